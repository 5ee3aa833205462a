package com.torteren.secondmoveliveproject.bean.circle

/** The pay part of a new circle post: 1 means on; isMoneyimageNum is how many images show free. */
class CircleDynamicRequest {
    var isMoney: Int = 0
    /**
     * moneyNum and isMoneyimageNum are strings, neither checked nor parsed here.
     */
    var moneyNum: String? = null
    var isMoneyVideo: Int = 0
    var isMoneyimage: Int = 0
    var isMoneyvoice: Int = 0
    var isMoneyimageNum: String? = null
}
