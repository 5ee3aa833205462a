package com.torteren.secondmoveliveproject.bean.circle

/** A post in a circle (a sign-in post in the sign-in list); action is 0 while the user has not liked it. */
class CircleDynamicBean {
    var id: Int = 0
    var nick: String? = null
    var content: String? = null
    var action: Int = 0
    var laudCount: Int = 0
    /**
     * isTop and isEssence start at 1, unlike the other flags.
     */
    var isTop: Int = 1
    var isEssence: Int = 1
}
