package com.torteren.secondmoveliveproject.dialog

import android.app.Activity
import android.widget.TextView
import com.torteren.secondmoveliveproject.databinding.DialogMoreMenuBinding

/** A menu of items under a title; picking one closes it and tells [listener]. */
class MoreMenuDialog(activity: Activity) {

    val binding: DialogMoreMenuBinding = DialogMoreMenuBinding.inflate(activity.layoutInflater)
    private val dialog = DialogHelper.createDialog(binding.root)
    var listener: MoreDialogListener? = null

    /** Fills the menu with list and shows it. */
    fun setData(list: ArrayList<String>) {
        // Clears earlier items, so repeated setData calls replace the menu rather than append to
        // it.
        binding.llMenu.removeAllViews()
        for (title in list) {
            val item = TextView(dialog.context)
            item.text = title
            // Padding is in pixels, not dp, so the items get smaller on denser screens.
            item.setPadding(40, 30, 40, 30)
            item.setOnClickListener {
                // Dismissed first. With no listener set, a pick only closes the menu.
                dialog.dismiss()
                listener?.onMenuSelected(title)
            }
            binding.llMenu.addView(item)
        }
        dialog.show()
    }

    interface MoreDialogListener {
        fun onMenuSelected(title: String)
    }
}
