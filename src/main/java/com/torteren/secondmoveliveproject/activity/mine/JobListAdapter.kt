/*
 * Binds each job row from the activity's jobList, which WorkItemClickListener refills whenever a
 * work category is picked. The row at selectedJobIndex is drawn black and the rest muted. Each row
 * gets a JobItemClickListener bound to its position.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder

class JobListAdapter(val activity: EditDataActivity, context: Context?, list: List<*>?)
    : BaseRecyclerAdapter(context, list) {
    override fun getLayoutId(i: Int): Int {
        return R.layout.recy_left_item_layout
    }

    override fun onBind(viewHolder: BaseViewHolder, i: Int) {
        var view: TextView = viewHolder.getTextView(R.id.tv_sf_or_City)
        // Only row 0 shows the divider.
        if (i == 0) {
            viewHolder.getView(R.id.view_line).visibility = View.VISIBLE
        } else {
            viewHolder.getView(R.id.view_line).visibility = View.GONE
        }
        if (activity.selectedJobIndex == i) {
            view.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            view.setTextColor(activity.resources.getColor(R.color.main_text9))
        }

        // The text comes from activity.jobList at this position, not from the list passed to the
        // constructor.
        view.text = "" + activity.jobList[i].name
        view.setOnClickListener(JobItemClickListener(this, i))

    }

}
