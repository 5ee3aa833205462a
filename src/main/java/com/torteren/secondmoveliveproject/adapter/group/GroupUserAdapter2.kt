package com.torteren.secondmoveliveproject.adapter.group

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.group.GroupUserBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** A group's applicants, each with agree and refuse. */
class GroupUserAdapter2(private val context: Context) : RecyclerView.Adapter<GroupUserAdapter2.Holder>() {

    /**
     * Replaced or edited by the caller; rows follow only after a notify.
     */
    var list: ArrayList<GroupUserBean> = ArrayList()
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Gets the row's item on agree or refuse. With no listener set, both taps do nothing.
     */
    interface OnItemClickListener {
        fun refuse(item: GroupUserBean?)
        fun agree(item: GroupUserBean?)
    }

    /**
     * Inflates with the constructor's context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_group_apply, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        ImageLoader.loadImage(item.pic, holder.ivAvatar)
        holder.tvName.text = item.nick
        // The listeners capture this bind's item, so a recycled holder acts on the user it now
        // shows.
        holder.tvAgree.setOnClickListener { onItemClickListener?.agree(item) }
        holder.tvRefuse.setOnClickListener { onItemClickListener?.refuse(item) }
    }

    override fun getItemCount() = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvName = view.findViewById<TextView>(R.id.tv_name)!!
        /**
         * item_group_apply must hold all four ids, or the holder fails when made.
         */
        val tvAgree = view.findViewById<TextView>(R.id.tv_agree)!!
        val tvRefuse = view.findViewById<TextView>(R.id.tv_refuse)!!
    }
}
