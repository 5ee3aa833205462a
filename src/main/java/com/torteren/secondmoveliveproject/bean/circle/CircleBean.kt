package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/** A circle as the backend returns it; role is the signed-in user's role in it (2 owner). */
class CircleBean : Serializable {
    var id: Int = 0
    var name: String? = null
    var role: Int = 0
    /** 2 paid join, else free. */
    var isMoney: Int = 0
    /**
     * These three start at 2, not 0, so a new instance reads them as 2 until they are set.
     */
    var isShare: Int = 2
    var isExplicit: Int = 2
    var isOnlineLook: Int = 0
    var isSignLook: Int = 0
    var guardState: Int = 2
    var vipMonth: String? = null
    var vipYear: String? = null
    var vipEternity: String? = null
    /** The "create a circle" item at the end of the created list. */
    var isCreate: Boolean = false
}
