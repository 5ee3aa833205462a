/*
 * Span rule for the task grid: the item at position 6 spans 2 columns and every other item spans
 * 1.
 */
package com.torteren.secondmoveliveproject.activity

import androidx.recyclerview.widget.GridLayoutManager

/** 任务跨度大小查找类 */
internal class TaskSpanSizeLookup(private val activity: MainActivity) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (position == 6) {
            2
        } else {
            1
        }
    }
}
