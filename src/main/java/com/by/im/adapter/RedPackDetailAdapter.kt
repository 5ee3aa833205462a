package com.by.im.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** One row per receiver of a red packet: avatar, name and the diamonds received. */
class RedPackDetailAdapter : RecyclerView.Adapter<RedPackDetailAdapter.Holder>() {

    /**
     * Callers fill and change this list directly and must notify the adapter themselves, since
     * rows read it by position.
     */
    val list: MutableList<RedPackInfoBean.RedPacketsDetail> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_red_pack_detail, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        ImageLoader.loadImage(item.userheads, holder.ivAvatar)
        holder.tvName.text = item.nick
        // The price is followed by the diamond suffix, so a price of 5 shows as "5钻".
        holder.tvPrice.text = "${item.price}钻"
    }

    override fun getItemCount() = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes the holder throw when the item layout lacks one of these views.
         */
        val ivAvatar = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvName = view.findViewById<TextView>(R.id.tv_name)!!
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)!!
    }
}
