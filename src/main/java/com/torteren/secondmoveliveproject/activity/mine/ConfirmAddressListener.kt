/*
 * Confirms the address picker. It closes the popup, then checks that cities are loaded and a city
 * index is set. If so, it writes the city plus the area name into tv_address, or the city alone
 * when the area list is empty, and submits the edit.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.utils.ToastUtils

class ConfirmAddressListener(private var activity: EditDataActivity, private var popup: PopupWindow) : View.OnClickListener {

    override fun onClick(v: View?) {
        popup.dismiss()
        if (activity.cityList.size > 0) {
            if (activity.selectedCityIndex >= 0) {

                activity.saveType = 4
                if (activity.areaList.size > 0) {
                    activity.tv_address.text = (activity.cityList[activity.selectedCityIndex]).city +
                            activity.areaList[activity.selectedAreaIndex].name
                } else {
                    activity.tv_address.text = "" + (activity.cityList[activity.selectedCityIndex]).city
                }
                activity.submitEditData()
            }

        } else {
            // The popup is already closed by the time this toast shows.
            ToastUtils.showToast("请选择城市")

        }


    }
}
