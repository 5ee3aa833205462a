/*
 * Switching city resets the area choice to index 0 and refills the shared areaList with that
 * city's areas. It then redraws both the city list and the area list so that both highlights
 * match.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class CityItemClickListener(private var adapter: CityListAdapter, private var position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.activity.selectedCityIndex = position
        adapter.activity.selectedAreaIndex = 0
        adapter.activity.areaList.clear()
        adapter.activity.areaList.addAll((adapter.activity.cityList[adapter.activity.selectedCityIndex]).areaList)
        adapter.notifyDataSetChanged()
        adapter.activity.areaAdapter.notifyDataSetChanged()
        adapter.activity.cityAdapter.notifyDataSetChanged()
    }
}
