package com.torteren.secondmoveliveproject.adapter.circle

import android.content.Context
import com.torteren.secondmoveliveproject.bean.circle.CircleBean

/** Circles to pick one from. */
class CircleListAdapter(context: Context, list: ArrayList<CircleBean>) : TextRowAdapter<CircleBean>(list) {

    var circleSelectListener: OnCircleSelectListener? = null

    /**
     * A row shows only the circle's name.
     */
    override fun text(item: CircleBean) = item.name

    /**
     * A tap does nothing while circleSelectListener is null.
     */
    override fun onClick(item: CircleBean) {
        circleSelectListener?.onCircleSelected(item)
    }

    interface OnCircleSelectListener {
        fun onCircleSelected(bean: CircleBean)
    }
}
