package com.torteren.secondmoveliveproject.adapter.circle

import android.content.Context
import com.torteren.secondmoveliveproject.bean.circle.CircleBean

/** The user's circles and the "create" item. */
class MyCreateCircleAdapter(context: Context) : TextRowAdapter<CircleBean>(ArrayList()) {

    /**
     * The create item shows a fixed label in place of a circle name.
     */
    override fun text(item: CircleBean) = if (item.isCreate) "创建圈子" else item.name
}
