package com.torteren.secondmoveliveproject.bean

/** The signed-in user's profile as the backend returns it. */
class MinePersonalBean {
    var code: Int = 0
    var msg: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var id: Int = 0
        var nick: String = ""
        var pic: String = ""
        var sex: Int = 0
        var address: String? = null
        var societyShortId: String? = null
        var vipMap: VipMap = VipMap()
    }

    class VipMap {
        @get:JvmName("getIsVip")
        @set:JvmName("setIsVip")
        var isVip: String = "0"
    }
}
