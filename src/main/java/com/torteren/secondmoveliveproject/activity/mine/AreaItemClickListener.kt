/*
 * Marks the clicked area row as selected in the activity and redraws the area list.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class AreaItemClickListener(private var adapter: AreaListAdapter, private var position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.activity.selectedAreaIndex = position
        adapter.notifyDataSetChanged()
    }
}
