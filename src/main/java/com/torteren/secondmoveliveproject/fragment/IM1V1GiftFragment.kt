package com.torteren.secondmoveliveproject.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** The gift panel for one receiver: the user id, the IM id and the side that opened it. */
class IM1V1GiftFragment : DialogFragment() {

    var userId: String = ""
        private set
    var imCode: String = ""
        private set
    var identity: String = ""
        private set

    fun setUserid(userId: String, imCode: String, identity: String) {
        this.userId = userId
        this.imCode = imCode
        this.identity = identity
    }

    fun show(manager: FragmentManager) {
        show(manager, "IM1V1GiftFragment")
    }
}
