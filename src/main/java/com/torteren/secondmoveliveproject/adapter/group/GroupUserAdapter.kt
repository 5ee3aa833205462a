package com.torteren.secondmoveliveproject.adapter.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.group.GroupUserBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** A group's users: avatar and name. */
open class GroupUserAdapter : RecyclerView.Adapter<GroupUserAdapter.Holder>() {

    /**
     * Callers fill this list in place. The rows follow it only once the adapter is notified.
     */
    val list: MutableList<GroupUserBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_group_user, parent, false))

    /**
     * Each row reads the list at its position, so the list must not shrink between notify and
     * bind.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        ImageLoader.loadImage(list[position].pic, holder.ivAvatar)
        holder.tvName.text = list[position].nick
    }

    override fun getItemCount() = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout must hold these ids. A missing view fails when the holder is made, not on
         * bind.
         */
        val ivAvatar = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvName = view.findViewById<TextView>(R.id.tv_name)!!
    }
}
