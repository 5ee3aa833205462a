package com.torteren.secondmoveliveproject.adapter.circle

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.adapter.DynamicAdapter.PostHolder
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean

/** A circle's sign-in posts: the text, the like button with the count, and the more menu. */
class CircleSignInAdapter(context: Context) : RecyclerView.Adapter<PostHolder>() {

    var list: MutableList<CircleDynamicBean> = ArrayList()
    var listener: SignInAdapterListener? = null

    fun setData(list: ArrayList<CircleDynamicBean>) {
        // Copies the list, so later changes to the caller's list don't show here. Nothing is
        // redrawn; the caller must notify.
        this.list = ArrayList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PostHolder(parent)

    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        val bean = list[position]
        holder.tvContent.text = "${bean.nick}：${bean.content}"
        // Any nonzero action counts as liked, shown with laudCount.
        holder.tvLike.text = "${if (bean.action != 0) "已赞" else "赞"} ${bean.laudCount}"
        holder.tvAction.text = "更多"
        // Passes action == 0, the state to switch to, which is the opposite of DynamicAdapter's
        // flag. The position is read at tap time and is -1 once the row is gone.
        holder.tvLike.setOnClickListener { listener?.onLikeClick(holder.adapterPosition, bean.action == 0) }
        holder.tvAction.setOnClickListener { listener?.onMoreClick(bean) }
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.adapterPosition, bean) }
    }

    override fun getItemCount() = list.size

    interface SignInAdapterListener {
        fun onItemClick(position: Int, bean: CircleDynamicBean)
        /** isLiked: the state asked for, true to like. */
        fun onLikeClick(position: Int, isLiked: Boolean)
        fun onMoreClick(bean: CircleDynamicBean)
    }
}
