/*
 * Binds each city row from the activity's cityList, coloring the row at selectedCityIndex black
 * and the rest muted. A click on a row goes to CityItemClickListener, which also rebuilds the area
 * list for that city.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder

/**
 * 城市列表
 */
class CityListAdapter(val activity: EditDataActivity, context: Context?, list: List<*>?)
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
        if (activity.selectedCityIndex == i) {
            view.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            view.setTextColor(activity.resources.getColor(R.color.main_text9))
        }

        // The text is taken from activity.cityList by this position, and the empty-string prefix
        // turns the value into text.
        view.text = "" + activity.cityList[i].city
        view.setOnClickListener(CityItemClickListener(this, i))

    }

}
