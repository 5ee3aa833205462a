/*
 * A group management screen that keeps the GroupInfoBean passed in the "data" extra and forwards
 * it to GroupNoticeActivity when the notice row is tapped. The back icon finishes the activity.
 * The activity registers itself with EventBus in onCreate and unregisters in onDestroy.
 * messageEvent receives CircleInfoChangeEvent on the main thread while the activity is registered.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.databinding.ActivityGroupManageBinding
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupManageActivity : BaseActivityNew() {

    private var selectedPosition = -1
    private lateinit var binding: ActivityGroupManageBinding
    private lateinit var viewModel: GroupViewModel
    private var groupInfo: GroupInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupManageBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)
        // EventBus requires a @Subscribe method on the registered object, which messageEvent
        // provides, and the registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)

        viewModel = GroupViewModel()
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.llNotice.setOnClickListener { onNoticeClicked(it) }
        // If the extra is missing, groupInfo stays null and the notice click passes a null "data"
        // extra.
        val data: Serializable = intent.getSerializableExtra("data") ?: return
        groupInfo = data as GroupInfoBean
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override val isImmersiveMode: Boolean = false


    private fun onBackClicked(view: View?) {
        finish()
    }

    private fun onNoticeClicked(view: View?) {
        // Forwards the same GroupInfoBean under the "data" key that this activity reads.
        startActivity(Intent(this, GroupNoticeActivity::class.java).putExtra("data", groupInfo))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleInfoChangeEvent) {
    }
}
