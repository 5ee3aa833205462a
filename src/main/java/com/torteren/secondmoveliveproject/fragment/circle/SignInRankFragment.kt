package com.torteren.secondmoveliveproject.fragment.circle

import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/** The owner's sign-in page of a circle: how many members signed in today. */
class SignInRankFragment : SignInFragment() {

    override fun text(info: CircleSignInInfoBean) = "今日签到人数：${info.signInNum}"
}
