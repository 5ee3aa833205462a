package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R

/** Rows of one text each over [list]. */
abstract class TextRowAdapter<T>(var list: ArrayList<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row's label; null leaves the row's TextView empty.
     */
    abstract fun text(item: T): String?

    /** A tap on a row. */
    open fun onClick(item: T) {}

    fun setData(data: ArrayList<T>) {
        // Copies data, so later edits to the caller's list do not show here. The rows change only
        // once the adapter is notified.
        list = ArrayList(data)
    }

    /**
     * The row layout's root must itself be a TextView, because binding casts itemView to one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_circle_name, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        (holder.itemView as TextView).text = text(item)
        // Each bind replaces the listener, so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = list.size
}
