package com.torteren.secondmoveliveproject.adapter.circle

import android.content.Context
import com.torteren.secondmoveliveproject.bean.MinePersonalBean

/** Recommended users by nick. */
class UserAdapter(context: Context) : TextRowAdapter<MinePersonalBean.DataBean>(ArrayList()) {

    /**
     * Shows the nick alone; an empty nick gives an empty row.
     */
    override fun text(item: MinePersonalBean.DataBean) = item.nick
}
