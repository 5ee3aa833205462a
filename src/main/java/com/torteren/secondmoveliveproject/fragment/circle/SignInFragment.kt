package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/** A member's sign-in page of a circle, from the info in the "data" argument or the latest one set. */
open class SignInFragment : Fragment() {

    private var info: CircleSignInInfoBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        info = info ?: arguments?.getSerializable("data") as CircleSignInInfoBean?
        return TextView(inflater.context).also { show(it) }
    }

    fun setSignInInfo(data: CircleSignInInfoBean) {
        info = data
        (view as TextView?)?.let { show(it) }
    }

    private fun show(view: TextView) {
        info?.let { view.text = text(it) }
    }

    open fun text(info: CircleSignInInfoBean) =
        (if (info.isSignIn == 1) "今日已签到" else "今日未签到") + "，已有${info.signInNum}人签到"
}
