package com.torteren.secondmoveliveproject.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.FindDynamicBean

/** Feed posts: the text, the like button with the count, and the post's circle. */
class DynamicAdapter(context: Context) : RecyclerView.Adapter<DynamicAdapter.PostHolder>() {

    /**
     * Replacing or changing this does not redraw any rows; the caller must notify the adapter.
     */
    var list = ArrayList<FindDynamicBean>()
    var clickListener: OnDynamicClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PostHolder(parent)

    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        val bean = list[position]
        holder.tvContent.text = "${bean.nick}：${bean.content}"
        // Only dzstate 1 counts as liked; every other value shows 赞.
        holder.tvLike.text = "${if (bean.dzstate == 1) "已赞" else "赞"} ${bean.givenum}"
        holder.tvAction.text = bean.circleName
        // adapterPosition is read at tap time, so it follows moved rows and is -1 once the row is
        // gone. Unlike CircleSignInAdapter, the flag is the current state.
        holder.tvLike.setOnClickListener { clickListener?.onLikeClick(holder.adapterPosition, bean.dzstate == 1) }
        holder.tvAction.setOnClickListener { clickListener?.onCircleClick(bean) }
        holder.itemView.setOnClickListener { clickListener?.onItemClick(bean) }
    }

    override fun getItemCount() = list.size

    interface OnDynamicClickListener {
        /** isLike: the post is liked now. */
        fun onLikeClick(position: Int, isLike: Boolean)
        fun onItemClick(bean: FindDynamicBean)
        fun onCircleClick(bean: FindDynamicBean)
    }

    /** A post row: its text, its like button and one more action. */
    class PostHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_circle_post, parent, false)) {
        val tvContent = itemView.findViewById<TextView>(R.id.tv_content)!!
        val tvLike = itemView.findViewById<TextView>(R.id.tv_like)!!
        val tvAction = itemView.findViewById<TextView>(R.id.tv_action)!!
    }
}
