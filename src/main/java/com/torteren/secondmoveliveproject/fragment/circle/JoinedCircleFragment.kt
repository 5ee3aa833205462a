/*
 * Shows the circles the user has joined in a three-column grid and reloads them on pull-down or
 * when an EventBus event arrives. loadData asks CircleManageViewModel for one page, and the answer
 * comes back through joinedCircleListData. onJoinResult observes that answer: it ends the refresh
 * spinners, fills the adapter and switches load-more and the empty view. page is only ever set to
 * 1 here, so each load goes through the replace branch. A tap on the empty view opens circle
 * search.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.adapter.circle.JoinedCircleAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.FragmentMsgCircleUpdateBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleManageViewModel
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 已加入
 */
class JoinedCircleFragment : BaseFragment2() {
    private lateinit var binding: FragmentMsgCircleUpdateBinding
    private lateinit var viewModel: CircleManageViewModel
    private lateinit var adapterJoin: JoinedCircleAdapter

    // 当前页码
    private var page = 1

    // 每页数量
    private val pageSize = 200

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_msg_circle_update, container, false)

        binding = FragmentMsgCircleUpdateBinding.bind(rootView)

        // Registered with each view and unregistered when that view is torn down, so a view made
        // again registers again.
        EventBus.getDefault().register(this)

        // A new view model is made each time the view is created. Observing with
        // viewLifecycleOwner ties delivery to this view's lifetime.
        viewModel = CircleManageViewModel()
        viewModel.joinedCircleListData.observe(viewLifecycleOwner) {
            onJoinResult(it)
        }

        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both spinners are finished first, so the layout is never left busy, even after an error
     * response.
     */
    private fun onJoinResult(wrapperBean: WrapperBean<ArrayList<CircleBean>>) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (wrapperBean.code == 0) {
            if (page == 1) {
                adapterJoin.setData(wrapperBean.data)
            } else {
                adapterJoin.list.addAll(wrapperBean.data)
            }
            adapterJoin.notifyDataSetChanged()
            // Load-more is turned on only for a full page: 200 items turn it on, and 37 turn it
            // off.
            if (wrapperBean.data.size == pageSize) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            // On error, load-more is turned off and the server message is shown. Any list already
            // shown is kept.
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.showToast(wrapperBean.msg)
        }
        // This check runs after either branch, so an error with nothing loaded still shows the
        // empty view, which leads to search.
        if (adapterJoin.list.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE)
        } else {
            binding.emptyView.setVisibility(View.GONE)
        }
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            page = 1
            loadData()
        })

        binding.emptyView.setOnClickListener {
            startActivity(Intent(requireActivity(), CircleSearchActivity::class.java))
        }
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        // onJoinResult uses adapterJoin, so this must run before the first result is delivered.
        adapterJoin = JoinedCircleAdapter(requireActivity())
        adapterJoin.joinedMode = true
        binding.recyclerView.setLayoutManager(GridLayoutManager(requireActivity(), 3))
        binding.recyclerView.setAdapter(adapterJoin)
    }

    private fun loadData() {
        viewModel.loadJoinedCircles(page, pageSize)
    }

    /**
     * 获取eventbus 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // Only quits with owner false refresh this list. MyCreateCircleFragment handles owner
        // true.
        if (!event.owner) {
            // autoRefresh fires the refresh listener, which resets page to 1 and reloads.
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * 获取eventbus 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleRefreshListEvent) {
        binding.refreshLayout.autoRefresh()
    }
}
