/*
 * Shows a horizontal row of recommended users above a paged vertical list of dynamics, with a
 * back-to-top button, and keeps that list in step with like clicks and EventBus events.
 * onCreateView binds the layout, creates both view models and observes their LiveData. userAdapter
 * and adapter are lateinit and built only in initView, so initView must run before initListener
 * and before any result arrives. The refresh and load-more listeners change the page counters and
 * ask CircleManageViewModel for data. handleDynamicList then uses page to choose between replacing
 * and appending.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.adapter.DynamicAdapter
import com.torteren.secondmoveliveproject.adapter.circle.UserAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.FindDynamicBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.databinding.MsgCircleFindBinding
import com.torteren.secondmoveliveproject.event.DynamicEvent
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleManageViewModel
import com.torteren.secondmoveliveproject.viewmodel.DynamicViewModel
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.model.HttpParams

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MsgCircleFindFragment : BaseFragment2() {
    private lateinit var binding: MsgCircleFindBinding
    private lateinit var userAdapter: UserAdapter
    private lateinit var adapter: DynamicAdapter
    private lateinit var dynamicViewModel: DynamicViewModel
    private lateinit var viewModel: CircleManageViewModel

    /**
     * Page of recommended users to request. It only grows on refresh and falls back to 1 when a
     * page comes back empty. For example, userPage 3 becomes 4 on refresh; if page 4 is empty it
     * becomes 1, and the next refresh asks for page 2.
     */
    private var userPage = 1
    /**
     * Page of dynamics last requested. A value of 1 makes handleDynamicList replace the list, and
     * any larger value makes it append.
     */
    private var page = 1
    /**
     * A response holding exactly this many items is taken as a sign that more pages may follow.
     */
    private var pageSize = 10

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_msg_circle_find, container, false)
        binding = MsgCircleFindBinding.bind(view)
        
        // Registered with each view and unregistered when that view is gone, so a view made again
        // registers again.
        EventBus.getDefault().register(this)
        // Both view models are built directly with their constructors, so a recreated view starts
        // with fresh ones and no earlier data.
        dynamicViewModel = DynamicViewModel()
        viewModel = CircleManageViewModel()
        
        // Observers live as long as this view.
        viewModel.userListData.observe(viewLifecycleOwner) { bean ->
            if (bean.code == 0) {
                // An empty page keeps the users already shown and resets userPage, so paging
                // through users wraps around.
                if (bean.data.isNotEmpty()) {
                    userAdapter.list = bean.data
                } else {
                    userPage = 1
                }
            } else {
                ToastUtils.showToast(bean.msg)
            }
            // Runs on failure too, which redraws the unchanged list.
            userAdapter.notifyDataSetChanged()
        }
        viewModel.dynamicListData.observe(viewLifecycleOwner) { bean -> handleDynamicList(bean) }
        dynamicViewModel.likeResultData.observe(viewLifecycleOwner) { bean -> handleLikeResult(bean) }
        
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun handleDynamicList(bean: WrapperBean<ArrayList<FindDynamicBean>>) {
        if (bean.code == 0) {
            // Page 1 swaps in the whole response. Later pages append to that same list and notify
            // only the new range.
            if (page == 1) {
                binding.rvRefreshLayout.finishRefresh()
                adapter.list = bean.data
                adapter.notifyDataSetChanged()
            } else {
                val oldSize = adapter.list.size
                adapter.list.addAll(bean.data)
                // For example, with 10 items shown and 4 returned, this notifies positions 10 to
                // 13.
                adapter.notifyItemRangeInserted(oldSize, bean.data.size)
                binding.rvRefreshLayout.finishLoadMore()
            }
            // A short page, such as 4 of 10, turns load-more off, and this holds after page 1 as
            // well.
            if (bean.data.size == pageSize) {
                binding.rvRefreshLayout.setEnableLoadMore(true)
            } else {
                binding.rvRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            // A failed page ends the spinner and is asked for again by the next load-more.
            binding.rvRefreshLayout.finishRefresh()
            binding.rvRefreshLayout.finishLoadMore()
            // Only pages above 1 are rolled back, so page never drops below 1.
            if (page > 1) page--
            ToastUtils.showToast(bean.msg)
        }
    }

    /**
     * Applies a like result to the item at the position captured when it was clicked. likeState 1
     * adds one to givenum, and any other state subtracts one; for example, 5 likes become 6 after
     * liking.
     */
    private fun handleLikeResult(bean: WrapperBean<DynamicViewModel.DynamicLikeResult>) {
        if (bean.code == 0) {
            val result = bean.data
            adapter.list[result.position].dzstate = result.likeState
            if (result.likeState == 1) {
                adapter.list[result.position].givenum++
            } else {
                adapter.list[result.position].givenum--
            }
            adapter.notifyItemChanged(result.position)
        } else {
            ToastUtils.showToast(bean.msg)
        }
    }

    override fun initListener() {
        // Each pull-to-refresh moves on to the next page of recommended users
        binding.rvRefreshLayout.setOnRefreshListener {
            userPage++
            loadFirstPage()
        }

        binding.rvRefreshLayout.setOnLoadMoreListener {
            page++
            viewModel.loadDynamicList(page, pageSize)
        }

        adapter.clickListener = object : DynamicAdapter.OnDynamicClickListener {
            // Posts the like change directly. isLike true sends type "2" and false sends "1". The
            // callback gets dynamicViewModel, the id, the position and the type, and
            // handleLikeResult reads position and likeState back from likeResultData.
            override fun onLikeClick(position: Int, isLike: Boolean) {
                val dongtaiId = adapter.list[position].id.toString()
                val type: String = if (isLike) "2" else "1"
                val params = HttpParams()
                params.put("dongtaiId", dongtaiId)
                params.put("type", type)
                EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike)
                    .params(params)
                    .execute(DynamicViewModel.DynamicLikeCallback(dynamicViewModel, dongtaiId, position, type))
            }

            override fun onItemClick(bean: FindDynamicBean) {
                // Opens the detail screen with the id as a string plus medal, toushi and
                // isBeckoning under the keys guizu, toushi and isBreaking.
                startActivity(
                    Intent(requireActivity(), DynamicDetailsActivity::class.java)
                        .putExtra("dongtaiId", bean.id.toString())
                        .putExtra("guizu", bean.medal)
                        .putExtra("toushi", bean.toushi)
                        .putExtra("isBreaking", bean.isBeckoning)
                )
            }

            override fun onCircleClick(bean: FindDynamicBean) {
                // isJoin 2 opens the circle's detail screen, and every other value opens the join
                // screen. Both receive bean.lon as the circle_id string.
                if (bean.isJoin == 2) {
                    startActivity(
                        Intent(requireActivity(), CircleDetailActivity::class.java)
                            .putExtra("circle_id", bean.lon.toString())
                    )
                } else {
                    startActivity(
                        Intent(requireActivity(), CircleJoinActivity::class.java)
                            .putExtra("circle_id", bean.lon.toString())
                    )
                }
            }
        }

        // The button appears past 500 px of scroll and hides below it; at exactly 500 it keeps its
        // state. The isShown checks skip setting a visibility it already has.
        binding.nsView.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > 500) {
                if (!binding.tvBackToTop.isShown) {
                    binding.tvBackToTop.visibility = View.VISIBLE
                }
            }
            if (scrollY < 500) {
                if (binding.tvBackToTop.isShown) {
                    binding.tvBackToTop.visibility = View.GONE
                }
            }
        }

        // Scrolling the inner view alone would leave the parent's header collapsed, so the
        // AppBarLayout offset is reset too. This fragment must sit inside MsgCircleParentFragment,
        // or the cast throws.
        binding.tvBackToTop.setOnClickListener { 
            binding.nsView.scrollTo(0, 0)
            val parentMsgCircleFragment = requireParentFragment() as MsgCircleParentFragment
            val appBarLayout = parentMsgCircleFragment.binding.appBarLayout
            if (appBarLayout.layoutParams is CoordinatorLayout.LayoutParams) {
                val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                if (behavior is AppBarLayout.Behavior) {
                    // The offset is written only when it differs from 0.
                    if (behavior.topAndBottomOffset != 0) {
                        behavior.setTopAndBottomOffset(0)
                    }
                }
            }
        }
    }

    override fun initData() {
        loadFirstPage()
    }

    override fun initView() {
        // 用户列表设置
        userAdapter = UserAdapter(requireActivity())
        binding.rvRecommend.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvRecommend.adapter = userAdapter
        
        // 动态列表设置
        adapter = DynamicAdapter(requireActivity())
        binding.rvUser.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvUser.adapter = adapter
    }

    /**
     * Resets only page, not userPage, so the first load asks for user page 1 while each refresh
     * asks for the page the refresh listener just advanced to.
     */
    private fun loadFirstPage() {
        page = 1
        viewModel.loadUserList(userPage)
        viewModel.loadDynamicList(page, pageSize)
    }

    /**
     * Runs on the main thread. It updates only the first item whose id matches, and nothing
     * changes if none matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: DynamicEvent) {
        if (message.isDel) {
            for (index in adapter.list.indices) {
                if (adapter.list[index].id == message.bean.id) {
                    // The break is needed because indices was taken before the removal, so
                    // carrying on would read past the shortened list.
                    adapter.list.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    break
                }
            }
        } else {
            for (index in adapter.list.indices) {
                if (adapter.list[index].id == message.bean.id) {
                    // Copies comment count, like state and like count, then redraws the row with
                    // the "refresh" payload so the adapter can update it partially.
                    adapter.list[index].commentnum = message.bean.commentnum
                    adapter.list[index].dzstate = message.bean.dzstate
                    adapter.list[index].givenum = message.bean.givenum
                    adapter.notifyItemChanged(index, "refresh")
                    break
                }
            }
        }
    }
}
