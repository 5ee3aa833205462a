/*
 * Lists the circles the current user created, with a trailing create entry that stays the last
 * row. loadData sends the user id, page and pageSize to CircleManageViewModel, and onCreateResult
 * receives the answer through createdCircleListData. Pull-down resets page to 1, and load-more
 * increments it. A result for page 1 rebuilds the list plus the create entry, while later pages
 * are inserted just before that entry. A failed load-more rolls page back, and an owned-circle
 * CircleQuitEvent triggers a refresh.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.MyCreateCircleAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.FragmentMyCreateCircleBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleManageViewModel
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class MyCreateCircleFragment : BaseFragment2() {
    private lateinit var binding: FragmentMyCreateCircleBinding
    private lateinit var viewModel: CircleManageViewModel
    private lateinit var adapter: MyCreateCircleAdapter

    // 当前页码
    private var page = 1

    // 每页数量
    private val pageSize = 20
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_my_create_circle, container, false)

        binding = FragmentMyCreateCircleBinding.bind(rootView)

        EventBus.getDefault().register(this)

        viewModel = CircleManageViewModel()
        // Observing with viewLifecycleOwner stops delivery once this view is destroyed.
        viewModel.createdCircleListData.observe(viewLifecycleOwner) {
            onCreateResult(it)
        }

        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both spinners are finished first, so neither stays running after success or failure.
     */
    private fun onCreateResult(wrapperBean: WrapperBean<ArrayList<CircleBean>>) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (wrapperBean.code == 0) {
            // Example: page 1 returns 20 circles, so the list holds 20 circles plus the create
            // entry (size 21). Page 2 is then inserted at index 20, and the create entry stays
            // last.
            if (page == 1) {
                adapter.setData(wrapperBean.data)
                // After setData, a fresh create entry is appended so the first page also ends with
                // the create row.
                val circleBean = CircleBean()
                circleBean.isCreate = true
                adapter.list.add(circleBean)
            } else {
                // 新数据插在末尾的"创建"项之前
                adapter.list.addAll(adapter.list.size - 1, wrapperBean.data)
            }
            adapter.notifyDataSetChanged()
            // A full page of 20 keeps load-more on. A shorter page means nothing is left, so it is
            // turned off.
            if (wrapperBean.data.size == pageSize) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            // On failure page is rolled back, so a later load-more asks for the failed page again.
            if (page > 1) page--
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.showToast(wrapperBean.msg)
        }
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            page = 1
            loadData()
        })

        binding.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            // page is raised before the request, for example from 1 to 2. onCreateResult lowers it
            // again if the request fails.
            ++page
            loadData()
        })
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        adapter = MyCreateCircleAdapter(requireActivity())
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireActivity()))
        binding.recyclerView.setAdapter(adapter)

        // The create entry is shown before any data arrives. The page-1 branch of onCreateResult
        // adds it again after setData.
        val circleBean = CircleBean()
        circleBean.isCreate = true
        adapter.list.add(circleBean)
        adapter.notifyDataSetChanged()
    }

    private fun loadData() {
        val dataMap = HashMap<String, Any>()
        // The user id is read on every load, so each request uses the user stored at that moment.
        dataMap["userId"] = UserInfoHelper.getUserInfo(requireActivity()).data.id
        dataMap["page"] = page
        dataMap["pageSize"] = pageSize
        dataMap["type"] = 2

        viewModel.loadCircleList(dataMap)
    }

    /**
     * 获取eventbus 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // Only quits of circles the user owns reload this list. JoinedCircleFragment reloads on
        // the other case. autoRefresh runs the refresh listener, which resets page to 1.
        if (event.owner) {
            binding.refreshLayout.autoRefresh()
        }
    }
}
