/*
 * Shows a paged list of a group's users and lets each one be agreed or refused, with the group
 * taken from the intent's "data" extra. GroupViewModel does the loading and the actions, and the
 * activity observes three of its results. The agree and refuse clicks call joinAction, and a
 * success from either result stream reloads page 1. The page field is shared by the refresh,
 * load-more and result handlers, and updateList reads it to choose between replacing and appending
 * rows.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.adapter.group.GroupUserAdapter2
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupUserBean
import com.torteren.secondmoveliveproject.databinding.GroupCheckJoinBinding
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.io.Serializable

class GroupCheckJoinActivity : BaseActivityNew() {

    private lateinit var binding: GroupCheckJoinBinding
    private lateinit var viewModel: GroupViewModel

    /**
     * Must be set before each loadUsers call, because updateList checks it when the response
     * arrives to decide whether to replace or append.
     */
    private var page = 1
    private var groupInfo: GroupInfoBean? = null

    private lateinit var adapter: GroupUserAdapter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupCheckJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)

        viewModel = GroupViewModel()
        // Observers are registered before the first loadUsers call in this method, so the first
        // response reaches updateList.
        viewModel.userList.observe(this) { updateList(it) }
        viewModel.joinResult.observe(this) { handleJoinResult(it) }
        viewModel.actionResult.observe(this) { handleActionResult(it) }

        adapter = GroupUserAdapter2(this)
        adapter.onItemClickListener =
            object : GroupUserAdapter2.OnItemClickListener {
                override fun refuse(item: GroupUserBean?) {
                    // A null item or id throws NullPointerException here.
                    val id = item!!.id!!
                    // The refuse path sends 2 to joinAction, and the agree path below sends 1.
                    viewModel.joinAction(id, 2)
                }

                override fun agree(item: GroupUserBean?) {
                    val id = item!!.id!!
                    viewModel.joinAction(id, 1)
                }
            }
        binding.rvUser.adapter = adapter
        binding.rvUser.layoutManager = LinearLayoutManager(this)
        initRefresh()
        // Without the extra, onCreate returns here: groupInfo stays null, nothing is loaded, and
        // the refresh and load-more handlers return without a request.
        val data: Serializable = intent.getSerializableExtra("data") ?: return
        groupInfo = data as GroupInfoBean
        viewModel.loadUsers(groupInfo!!.id!!, page)
    }

    private fun updateList(wrapper: WrapperBean<GroupUserBean>) {
        // Both indicators are stopped before the code check, so they stop on a failed response
        // too.
        binding.srView.finishLoadMore()
        binding.srView.finishRefresh()
        if (wrapper.code == 0) {
            // On page 1 the rows are replaced, and on later pages they are appended. For example,
            // the page 3 rows go after those of pages 1 and 2.
            if (page == 1) {
                adapter.list = wrapper.data as ArrayList<GroupUserBean>
            } else {
                adapter.list.addAll((wrapper.data as Collection<GroupUserBean>))
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun handleJoinResult(wrapperBean: WrapperBean<GroupUserBean?>) {
        if (wrapperBean.code == 0) {
            val groupId = groupInfo!!.id
            // On success the list is loaded again from page 1, so it shows the change once.
            page = 1
            viewModel.loadUsers(groupId!!, page)
        } else {
            ToastUtils.showToast(wrapperBean.msg)
        }
    }

    /**
     * Mirrors handleJoinResult for the actionResult stream: success reloads from page 1, and
     * failure shows the message.
     */
    private fun handleActionResult(wrapperBean: WrapperBean<Boolean?>) {
        if (wrapperBean.code == 0) {
            val groupId = groupInfo!!.id
            page = 1
            viewModel.loadUsers(groupId!!, page)
        } else {
            ToastUtils.showToast(wrapperBean.msg)
        }
    }

    private fun initRefresh() {
        binding.srView.setOnRefreshListener(OnRefreshListener { refreshLayout: RefreshLayout ->
            page = 1
            if (groupInfo == null) {
                return@OnRefreshListener
            }
            val id = groupInfo!!.id ?: return@OnRefreshListener
            viewModel.loadUsers(id, page)
        })
        // page is incremented before the null checks and is not rolled back on a failed load, so
        // after a failed page 2 the next load-more asks for page 3.
        binding.srView.setOnLoadMoreListener(OnLoadMoreListener { refreshLayout: RefreshLayout ->
            page++
            if (groupInfo == null) {
                return@OnLoadMoreListener
            }
            val id = groupInfo!!.id ?: return@OnLoadMoreListener
            viewModel.loadUsers(id, page)
        })
    }
}
