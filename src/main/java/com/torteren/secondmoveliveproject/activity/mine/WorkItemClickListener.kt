/*
 * Picking a work category resets the job choice to 0 and refills the shared jobList with that
 * category's zhiyeList. It then redraws both the work list and the job list.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class WorkItemClickListener(private var adapter: WorkListAdapter, private var position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.activity.jobList.clear()
        adapter.activity.selectedJobIndex = 0
        adapter.activity.selectedWorkIndex = position
        adapter.activity.jobList.addAll(adapter.activity.workList[position].zhiyeList)
        adapter.notifyDataSetChanged()
        adapter.activity.jobAdapter.notifyDataSetChanged()
    }
}
