/*
 * Shows one circle's sign-in posts as a paged, refreshable list, with a pager above it that holds
 * a sign-in card or a rank card chosen by the user's role. onCreate links each LiveData in the two
 * view models to one handler, then requests the sign-in info and the first page. Refresh and
 * load-more change `page` before calling loadSignInList, and onListLoaded uses that same `page` to
 * decide whether to replace or append rows. Like and unlike taps store the row index in
 * selectedPosition before the request, so the result handlers know which row to update.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleSignInAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.ActivityCircleSignInListBinding
import com.torteren.secondmoveliveproject.dialog.MoreMenuDialog
import com.torteren.secondmoveliveproject.fragment.circle.SignInFragment
import com.torteren.secondmoveliveproject.fragment.circle.SignInRankFragment
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.viewmodel.CircleManageViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper

/**
 * 签到列表页
 */
class CircleSignInListActivity : BaseActivityNew() {

    private lateinit var binding: ActivityCircleSignInListBinding
    private lateinit var adapter: CircleSignInAdapter
    private lateinit var signInViewModel: CircleManageViewModel
    private lateinit var circleViewModel: CircleViewModel

    /**
     * Set from the "data" intent extra; loadSignInList dereferences it with !!, so the activity
     * must be started with that extra.
     */
    private var circle: CircleBean? = null
    /**
     * One-based page number; its value when a result arrives decides between replacing and
     * appending rows.
     */
    private var page = 1
    /**
     * Also the test for more pages: a result shorter than this disables load-more.
     */
    private var pageSize = 10
    /**
     * Index of the row whose like or unlike is in flight; it stays -1 until the first tap.
     */
    private var selectedPosition = -1

    private var signInFragment: SignInFragment? = null
    private var signInRankFragment: SignInRankFragment? = null
    /**
     * Backing list for TabPagerAdapter; it is filled only in onSignInInfoLoaded.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleSignInListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupRootLayout(binding.llRoot)

        signInViewModel = CircleManageViewModel()
        circleViewModel = CircleViewModel()

        // Each response stream goes to exactly one handler below; results come back asynchronously
        // through these observers, not as return values.
        signInViewModel.listLiveData.observe(this) { onListLoaded(it) }
        signInViewModel.likeLiveData.observe(this) { onLikeResult(it) }
        signInViewModel.unlikeLiveData.observe(this) { onUnlikeResult(it) }
        signInViewModel.refreshLiveData.observe(this) { onRefreshResult(it) }
        circleViewModel.signInInfoLiveData.observe(this) { onSignInInfoLoaded(it) }

        binding.ivBack.setOnClickListener { finish() }

        // Resetting to page 1 makes onListLoaded replace the list instead of appending.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadSignInList()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request, so the response is treated as a later page and
            // appended.
            page++
            loadSignInList()
        }

        binding.viewPager.addOnPageChangeListener(IndicatorPageListener(this))

        adapter = CircleSignInAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter.listener = SignInItemListener(this)

        // The extra is cast to a nullable type; sign-in info is fetched only when it is present.
        val extra = intent.getSerializableExtra("data") as CircleBean?
        if (extra != null) {
            circle = extra
            val params = HashMap<String, Any>()
            params["userId"] = UserInfoHelper.getUserInfo(this).data.id
            params["groupId"] = extra.id
            circleViewModel.fetchSignInInfo(params)
        }

        loadSignInList()
    }

    /**
     * Sends the current user id, the circle id, the fixed trendsLabel value, and the current page
     * and pageSize values.
     */
    private fun loadSignInList() {
        val params = HashMap<String, Any>()
        params["userId"] = UserInfoHelper.getUserInfo(this).data.id
        params["groupId"] = circle!!.id
        params["trendsLabel"] = "签到"
        params["page"] = page
        params["pageSize"] = pageSize
        signInViewModel.fetchSignInList(params)
    }

    private fun onListLoaded(bean: WrapperBean<*>) {
        // Both spinners are stopped on success and on error, so neither stays stuck after a failed
        // request.
        hideLoading()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // On error the existing rows are kept, and load-more is turned off until a later full page
        // turns it back on.
        if (bean.code != 0) {
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.showToast(bean.msg)
            return
        }

        if (page == 1) {
            adapter.setData(bean.data as ArrayList<CircleDynamicBean>)
        } else {
            adapter.list.addAll(bean.data as ArrayList<CircleDynamicBean>)
        }
        adapter.notifyDataSetChanged()
        // For example, 10 rows with pageSize 10 means another page may exist; 7 rows means this
        // was the last page.
        if ((bean.data as ArrayList<*>).size == pageSize) {
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    private fun onLikeResult(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            // The server's data is parsed from its string form to an Int and becomes the row's
            // action; the like count goes up by one.
            adapter.list[selectedPosition].action = bean.data.toString().toInt()
            adapter.list[selectedPosition].laudCount++
            adapter.notifyItemChanged(selectedPosition)
        } else {
            ToastUtils.showToast(bean.msg)
        }
    }

    private fun onUnlikeResult(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            // A successful unlike sets action to 0 and lowers the count by one, the mirror of
            // onLikeResult.
            adapter.list[selectedPosition].action = 0
            adapter.list[selectedPosition].laudCount--
            adapter.notifyItemChanged(selectedPosition)
        } else {
            ToastUtils.showToast(bean.msg)
        }
    }

    /**
     * On success the whole list is reloaded from page 1 rather than patched locally.
     */
    private fun onRefreshResult(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            page = 1
            loadSignInList()
        } else {
            ToastUtils.showToast(bean.msg)
        }
    }

    private fun onSignInInfoLoaded(bean: WrapperBean<*>) {
        // Failures are ignored here, with no toast.
        if (bean.code != 0) return
        val data = bean.data as CircleSignInInfoBean

        // New info is pushed into the existing fragments only when both are set; otherwise a
        // fragment is built and appended.
        if (signInFragment != null && signInRankFragment != null) {
            signInFragment?.setSignInInfo(data)
            signInRankFragment?.setSignInInfo(data)
        } else {
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            // Role 2 gets the rank fragment and any other role gets the sign-in fragment; in both
            // cases the info is passed as the "data" argument.
            if (circle?.role == 2) {
                signInRankFragment = SignInRankFragment()
                signInRankFragment!!.arguments = bundle
                fragments.add(signInRankFragment!!)
            } else {
                signInFragment = SignInFragment()
                signInFragment!!.arguments = bundle
                fragments.add(signInFragment!!)
            }
            binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager)
            // The off-screen limit equals the page count, so every page fragment stays alive while
            // the user swipes.
            binding.viewPager.offscreenPageLimit = fragments.size
        }
    }

    /**
     * Nested in the activity, so it can reach the activity's private view models, adapter and
     * selectedPosition.
     */
    class SignInItemListener(private val activity: CircleSignInListActivity) :
        CircleSignInAdapter.SignInAdapterListener {

        override fun onItemClick(position: Int, bean: CircleDynamicBean) {
        }

        /**
         * isLiked true sends likeTrend and false sends unlikeTrend; both send the row's trend id
         * and the user id as strings.
         */
        override fun onLikeClick(position: Int, isLiked: Boolean) {
            activity.selectedPosition = position
            val vm = activity.signInViewModel
            if (isLiked) {
                vm.likeTrend(
                    activity.adapter.list[position].id.toString(),
                    UserInfoHelper.getUserInfo(activity).data.id.toString()
                )
            } else {
                vm.unlikeTrend(
                    activity.adapter.list[position].id.toString(),
                    UserInfoHelper.getUserInfo(activity).data.id.toString()
                )
            }
        }

        /**
         * Builds a menu titled with a single option and attaches a listener bound to this post.
         */
        override fun onMoreClick(bean: CircleDynamicBean) {
            val dialog = MoreMenuDialog(activity)
            dialog.binding.tvTitle.text = "更多"
            val list = ArrayList<String>()

            list.add("删除")
            dialog.setData(list)
            dialog.listener = MoreMenuClickListener(activity, bean)
        }

        class MoreMenuClickListener(
            private val activity: CircleSignInListActivity,
            private val bean: CircleDynamicBean
        ) : MoreMenuDialog.MoreDialogListener {
            /**
             * Dispatches on the option's exact title text; a title with no match does nothing.
             */
            override fun onMenuSelected(title: String) {
                when (title) {
                    "删除" -> {
                        activity.signInViewModel.deleteTrend(
                            bean.id.toString(),
                            UserInfoHelper.getUserInfo(activity).data.id.toString()
                        )
                    }
                    "置顶", "取消置顶" -> {
                        // Flips the flag: if isTop is 2 it sends 1, and any other value sends 2.
                        // setEssence below flips isEssence the same way.
                        activity.signInViewModel.setTop(
                            bean.id.toString(),
                            UserInfoHelper.getUserInfo(activity).data.id.toString(),
                            if (bean.isTop != 2) 2 else 1
                        )
                    }
                    "精华", "取消精华" -> {
                        activity.signInViewModel.setEssence(
                            bean.id.toString(),
                            UserInfoHelper.getUserInfo(activity).data.id.toString(),
                            if (bean.isEssence != 2) 2 else 1
                        )
                    }
                }
            }
        }
    }

    class IndicatorPageListener(private val activity: CircleSignInListActivity) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * Page 0 highlights the left dot; any other position highlights the right dot.
         */
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                activity.binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator_select)
                activity.binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator)
            } else {
                activity.binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator)
                activity.binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator_select)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Declared inner so it reads the activity's live fragments list for its item count and items.
     */
    inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getCount(): Int = fragments.size
    }
}
