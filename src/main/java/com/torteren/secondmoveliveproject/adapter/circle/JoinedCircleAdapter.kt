package com.torteren.secondmoveliveproject.adapter.circle

import android.content.Context
import android.content.Intent
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleBean

/** Circles; a tap opens the circle, or its join screen unless [joinedMode]. */
class JoinedCircleAdapter(private val context: Context) : TextRowAdapter<CircleBean>(ArrayList()) {

    /**
     * False at start, so taps open the join screen until this is set.
     */
    var joinedMode = false

    override fun text(item: CircleBean) = item.name

    override fun onClick(item: CircleBean) {
        val screen = if (joinedMode) CircleDetailActivity::class.java else CircleJoinActivity::class.java
        // circle_id is put as a String, so the screen must read it with getStringExtra. No
        // new-task flag is added, so the context must be an Activity.
        context.startActivity(Intent(context, screen).putExtra("circle_id", item.id.toString()))
    }
}
