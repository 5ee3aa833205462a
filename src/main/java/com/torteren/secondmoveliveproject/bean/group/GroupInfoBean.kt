package com.torteren.secondmoveliveproject.bean.group

import java.io.Serializable

/** A group as the signed-in user sees it: isJoin 2 = member; isMoney 1 = free, else the price by sex. */
class GroupInfoBean : Serializable {
    var id: String? = null
    /**
     * shortId is non-null and empty until set, unlike the other string fields.
     */
    var shortId: String = ""
    var isJoin: Int = 0
    var minGroupName: String? = null
    var groupHeads: String? = null
    var content: String? = null
    var isMoney: Int = 0
    var nanMoney: String? = null
    var nvMoney: String? = null
}
