/*
 * Marks the clicked job row as selected in the activity and redraws the job list.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class JobItemClickListener(private var adapter: JobListAdapter, private var position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.activity.selectedJobIndex = position
        adapter.notifyDataSetChanged()
    }
}
