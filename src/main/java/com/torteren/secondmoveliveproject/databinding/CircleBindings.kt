package com.torteren.secondmoveliveproject.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torteren.secondmoveliveproject.R

// The view bindings of the circle screens, written as the generated ones would be.

private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

/** View binding of circle_guard_modify. */
class CircleGuardModifyBinding private constructor(@JvmField val rootView: LinearLayout) : ViewBinding {
    /**
     * find throws NullPointerException for a missing id, and a view of another type fails the
     * cast. A layout that drifts from these fields fails when the binding is built, not when a
     * field is used. llRoot is the root itself.
     */
    @JvmField val llRoot = rootView
    @JvmField val ivBack: ImageView = rootView.find(R.id.iv_back)
    @JvmField val ivGuard: ImageView = rootView.find(R.id.iv_guard)
    @JvmField val tvSave: TextView = rootView.find(R.id.tv_save)
    @JvmField val etPriceMonth: EditText = rootView.find(R.id.et_price_month)
    @JvmField val etPriceYear: EditText = rootView.find(R.id.et_price_year)
    @JvmField val etPriceForever: EditText = rootView.find(R.id.et_price_forever)
    override fun getRoot() = rootView

    companion object {
        /**
         * Inflated without a parent, so the root's layout params are dropped until it is added to
         * one.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.circle_guard_modify, null, false))
        /**
         * bind requires a LinearLayout root, and any other root throws ClassCastException.
         */
        @JvmStatic fun bind(view: View) = CircleGuardModifyBinding(view as LinearLayout)
    }
}

/** View binding of circle_manage. */
class CircleManageBinding private constructor(@JvmField val rootView: LinearLayout) : ViewBinding {
    @JvmField val llRoot = rootView
    @JvmField val ivBack: ImageView = rootView.find(R.id.iv_back)
    /**
     * llNotice, llPermission and llGuard are typed TextView, so the layout must hold TextViews
     * under these ids or construction fails.
     */
    @JvmField val llNotice: TextView = rootView.find(R.id.ll_notice)
    /**
     * Each switch setting comes as its row, its icon and a v divider, and all three ids are
     * required.
     */
    @JvmField val vNotice: View = rootView.find(R.id.v_notice)
    @JvmField val llShareDynamic: LinearLayout = rootView.find(R.id.ll_share_dynamic)
    @JvmField val ivShareDynamic: ImageView = rootView.find(R.id.iv_share_dynamic)
    @JvmField val vShare: View = rootView.find(R.id.v_share)
    @JvmField val llJoinModel: LinearLayout = rootView.find(R.id.ll_join_model)
    @JvmField val tvJoinModel: TextView = rootView.find(R.id.tv_join_model)
    @JvmField val vJoinModel: View = rootView.find(R.id.v_join_model)
    @JvmField val llShow: LinearLayout = rootView.find(R.id.ll_show)
    @JvmField val ivShow: ImageView = rootView.find(R.id.iv_show)
    @JvmField val vShow: View = rootView.find(R.id.v_show)
    @JvmField val llOnline: LinearLayout = rootView.find(R.id.ll_online)
    @JvmField val ivOnline: ImageView = rootView.find(R.id.iv_online)
    @JvmField val vOnline: View = rootView.find(R.id.v_online)
    @JvmField val llSignIn: LinearLayout = rootView.find(R.id.ll_sign_in)
    @JvmField val ivSignIn: ImageView = rootView.find(R.id.iv_sign_in)
    @JvmField val vSignIn: View = rootView.find(R.id.v_sign_in)
    @JvmField val llPermission: TextView = rootView.find(R.id.ll_permission)
    @JvmField val llGuard: TextView = rootView.find(R.id.ll_guard)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.circle_manage, null, false))
        @JvmStatic fun bind(view: View) = CircleManageBinding(view as LinearLayout)
    }
}

/** View binding of activity_circle_sign_in_list. */
class ActivityCircleSignInListBinding private constructor(@JvmField val rootView: LinearLayout) : ViewBinding {
    @JvmField val llRoot = rootView
    @JvmField val ivBack: ImageView = rootView.find(R.id.iv_back)
    @JvmField val viewPager: ViewPager = rootView.find(R.id.view_pager)
    @JvmField val pointerLeft: ImageView = rootView.find(R.id.pointer_left)
    @JvmField val pointerRight: ImageView = rootView.find(R.id.pointer_right)
    @JvmField val refreshLayout: SmartRefreshLayout = rootView.find(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = rootView.find(R.id.recycler_view)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_circle_sign_in_list, null, false))
        @JvmStatic fun bind(view: View) = ActivityCircleSignInListBinding(view as LinearLayout)
    }
}

/** View binding of circle_dynamic_pay. */
class CircleDynamicPayBinding private constructor(@JvmField val rootView: LinearLayout) : ViewBinding {
    /**
     * There is no llRoot alias here, so use rootView for the root.
     */
    @JvmField val ivOpenPay: ImageView = rootView.find(R.id.iv_open_pay)
    @JvmField val etPrice: EditText = rootView.find(R.id.et_price)
    @JvmField val cbImage: CheckBox = rootView.find(R.id.cb_image)
    @JvmField val tvTextImage: TextView = rootView.find(R.id.tv_text_image)
    @JvmField val llImage: LinearLayout = rootView.find(R.id.ll_image)
    @JvmField val etTotal: EditText = rootView.find(R.id.et_total)
    @JvmField val tvCancel: TextView = rootView.find(R.id.tv_cancel)
    @JvmField val tvConfirm: TextView = rootView.find(R.id.tv_confirm)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.circle_dynamic_pay, null, false))
        @JvmStatic fun bind(view: View) = CircleDynamicPayBinding(view as LinearLayout)
    }
}

/** View binding of dialog_circle_list. */
class CircleListBinding private constructor(@JvmField val rootView: RecyclerView) : ViewBinding {
    /**
     * The layout is a bare RecyclerView, so rvCircle is the root itself and bind fails on any
     * other root.
     */
    @JvmField val rvCircle = rootView
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.dialog_circle_list, null, false))
        @JvmStatic fun bind(view: View) = CircleListBinding(view as RecyclerView)
    }
}

/** View binding of circle_pay_model. */
class CirclePayModelBinding private constructor(@JvmField val rootView: LinearLayout) : ViewBinding {
    @JvmField val llMonth: TextView = rootView.find(R.id.ll_month)
    @JvmField val llYear: TextView = rootView.find(R.id.ll_year)
    @JvmField val llForever: TextView = rootView.find(R.id.ll_forever)
    @JvmField val tvCancel: TextView = rootView.find(R.id.tv_cancel)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.circle_pay_model, null, false))
        @JvmStatic fun bind(view: View) = CirclePayModelBinding(view as LinearLayout)
    }
}

/** View binding of circle_set_more. */
class CircleSetMoreBinding private constructor(@JvmField val rootView: TextView) : ViewBinding {
    /**
     * The whole layout is one TextView, so tvCancel and the root are the same view.
     */
    @JvmField val tvCancel = rootView
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.circle_set_more, null, false))
        @JvmStatic fun bind(view: View) = CircleSetMoreBinding(view as TextView)
    }
}

/** View binding of dialog_circle_sign_in. */
class CircleSignInBinding private constructor(@JvmField val rootView: TextView) : ViewBinding {
    /**
     * tvConfirm is the root TextView itself, and there are no child lookups.
     */
    @JvmField val tvConfirm = rootView
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.dialog_circle_sign_in, null, false))
        @JvmStatic fun bind(view: View) = CircleSignInBinding(view as TextView)
    }
}

/** View binding of dialog_circle_sign_in_success. */
class CircleSignInSuccessBinding private constructor(@JvmField val rootView: TextView) : ViewBinding {
    /**
     * The root TextView is the diamond number view, so bind fails unless the layout is a single
     * TextView.
     */
    @JvmField val tvDiamondNumber = rootView
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.dialog_circle_sign_in_success, null, false))
        @JvmStatic fun bind(view: View) = CircleSignInSuccessBinding(view as TextView)
    }
}

/** View binding of fragment_msg_circle_update. */
class FragmentMsgCircleUpdateBinding private constructor(@JvmField val rootView: FrameLayout) : ViewBinding {
    /**
     * All three ids must be in the layout, or construction throws.
     */
    @JvmField val refreshLayout: SmartRefreshLayout = rootView.find(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = rootView.find(R.id.recycler_view)
    @JvmField val emptyView: TextView = rootView.find(R.id.empty_view)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.fragment_msg_circle_update, null, false))
        @JvmStatic fun bind(view: View) = FragmentMsgCircleUpdateBinding(view as FrameLayout)
    }
}

/** View binding of fragment_msg_circle_find. */
class MsgCircleFindBinding private constructor(@JvmField val rootView: FrameLayout) : ViewBinding {
    @JvmField val rvRefreshLayout: SmartRefreshLayout = rootView.find(R.id.rv_refresh_layout)
    @JvmField val nsView: NestedScrollView = rootView.find(R.id.ns_view)
    @JvmField val rvRecommend: RecyclerView = rootView.find(R.id.rv_recommend)
    @JvmField val rvUser: RecyclerView = rootView.find(R.id.rv_user)
    @JvmField val tvBackToTop: TextView = rootView.find(R.id.tv_back_to_top)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.fragment_msg_circle_find, null, false))
        @JvmStatic fun bind(view: View) = MsgCircleFindBinding(view as FrameLayout)
    }
}

/** View binding of fragment_my_create_circle. */
class FragmentMyCreateCircleBinding private constructor(@JvmField val rootView: SmartRefreshLayout) : ViewBinding {
    /**
     * The root is the SmartRefreshLayout itself, so bind fails if the layout wraps it in another
     * view.
     */
    @JvmField val refreshLayout = rootView
    @JvmField val recyclerView: RecyclerView = rootView.find(R.id.recycler_view)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.fragment_my_create_circle, null, false))
        @JvmStatic fun bind(view: View) = FragmentMyCreateCircleBinding(view as SmartRefreshLayout)
    }
}

/** View binding of fragment_msg_circle_parent. */
class FragmentMsgCircleParentBinding private constructor(@JvmField val rootView: CoordinatorLayout) : ViewBinding {
    /**
     * bind requires a CoordinatorLayout root, and each of the three ids must be present.
     */
    @JvmField val appBarLayout: AppBarLayout = rootView.find(R.id.app_bar_layout)
    @JvmField val tabLayout: TabLayout = rootView.find(R.id.tab_layout)
    @JvmField val viewPager: ViewPager = rootView.find(R.id.view_pager)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.fragment_msg_circle_parent, null, false))
        @JvmStatic fun bind(view: View) = FragmentMsgCircleParentBinding(view as CoordinatorLayout)
    }
}

/** View binding of dialog_more_menu. */
class DialogMoreMenuBinding private constructor(@JvmField val rootView: LinearLayout) : ViewBinding {
    @JvmField val tvTitle: TextView = rootView.find(R.id.tv_title)
    /**
     * MoreMenuDialog clears llMenu and refills it on every setData call, so anything placed in it
     * by the layout is removed.
     */
    @JvmField val llMenu: LinearLayout = rootView.find(R.id.ll_menu)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.dialog_more_menu, null, false))
        @JvmStatic fun bind(view: View) = DialogMoreMenuBinding(view as LinearLayout)
    }
}
