/*
 * Confirms the job picker: it closes the popup and, when workList is non-empty and a job index is
 * set, shows the chosen job's name and submits the edit with saveType 8.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.utils.ToastUtils

class ConfirmWorkListener(private var activity: EditDataActivity, private var popup: PopupWindow) : View.OnClickListener {


    override fun onClick(v: View?) {
        popup.dismiss()
        if (activity.workList.size > 0) {
            if (activity.selectedJobIndex >= 0) {

                activity.saveType = 8
                activity.tv_work.text = "" + activity.jobList[activity.selectedJobIndex].name
                activity.submitEditData()
            }

        } else {
            ToastUtils.showToast("请选择职业")
        }
    }


}
