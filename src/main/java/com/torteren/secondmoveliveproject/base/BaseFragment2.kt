package com.torteren.secondmoveliveproject.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the view-binding fragments: once the subclass's view is made, it runs [initView],
 * [initListener] and [initData] in that order.
 */
abstract class BaseFragment2 : Fragment() {

    abstract fun initView()

    abstract fun initListener()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only once the subclass's view exists. Listeners are set before the first data load.
        initView()
        initListener()
        initData()
    }
}
