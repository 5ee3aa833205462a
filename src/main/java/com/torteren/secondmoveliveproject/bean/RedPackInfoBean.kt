package com.torteren.secondmoveliveproject.bean

import java.io.Serializable

/** A red packet with the receivers who have opened it. */
class RedPackInfoBean : Serializable {
    var id: String = ""
    var userheads: String? = null
    var nick: String = ""
    var content: String = ""
    var packetsType: Int = 0
    var num: Int = 0
    var price: Int = 0
    var receiveNum: Int = 0
    var receivePrice: Int = 0
    /**
     * RedPacketsDetail is Serializable too, or serializing the whole packet would fail.
     */
    var redPacketsDetails: ArrayList<RedPacketsDetail> = ArrayList()

    /** One receiver's share. */
    class RedPacketsDetail : Serializable {
        var nick: String = ""
        var userheads: String? = null
        // This receiver's share, in the same unit as price above.
        var price: Int = 0
    }
}
