/*
 * Shows a list of CircleBean items in a RecyclerView inside an AlertDialog. The caller receives
 * picks through the adapter's listener. The view, dialog, adapter and layout manager are all built
 * once in init, and the caller shows dialog.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.CircleListBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper

class CircleListDialog(private val context:AppCompatActivity,arrayList:ArrayList<CircleBean>) {

    private val binding: CircleListBinding
    val dialog: AlertDialog
    private val adapter: CircleListAdapter

    init {
        val view = context.layoutInflater.inflate(R.layout.dialog_circle_list, null, false)
        //绑定控件
        binding = CircleListBinding.bind(view)
        //创建dialog
        dialog = DialogHelper.createAlertDialog(context, binding.rootView, 20, true)
        //创建Adapter
        adapter = CircleListAdapter(context, arrayList)
        //创建LayoutManager，并绑定Adapter
        val layoutManager = LinearLayoutManager(context)
        binding.rvCircle.layoutManager = layoutManager
        binding.rvCircle.adapter = adapter


    }

    /**
     * 设置监听
     */
    fun setCircleSelectListener(listener:CircleListAdapter.OnCircleSelectListener){
        // Selection events come from CircleListAdapter. This method only passes the listener to
        // the adapter that init created.
        adapter.circleSelectListener = listener
    }

}
