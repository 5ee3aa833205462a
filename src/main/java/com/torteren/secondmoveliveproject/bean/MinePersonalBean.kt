package com.torteren.secondmoveliveproject.bean

/** The signed-in user's profile as the backend returns it. */
class MinePersonalBean {
    var code: Int = 0
    var msg: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var id: Int = 0
        // nick and pic start empty, not null, so they can be shown without a null check.
        var nick: String = ""
        var pic: String = ""
        var sex: Int = 0
        var address: String? = null
        var societyShortId: String? = null
        // Starts as a default VipMap, so isVip reads "0" when nothing sets it.
        var vipMap: VipMap = VipMap()
        var status: Int = 0
        var states: Int = 0
        var tengxuncode: Int = 0
        var issendimg: Int = 0
        var minimgmoney: String? = null
        var charmvalue: String? = null; var diamonds: String? = null; var dongtai: String? = null
        var dongtaiall: String? = null; var endonlinetime: String? = null; var fansnumall: String? = null
        var giftfunction: String? = null; var guanzhu: String? = null; var invitationcode: String? = null
        var jinbi: String? = null; var loginname: String? = null; var messagealert: String? = null
        var mi: String? = null; var nearfunction: String? = null; var onlinestatus: String? = null
        var shipinstate: String? = null; var shipinzb: String? = null; var teenagers: String? = null
        var usercode: String? = null; var yinpinzb: String? = null
        var code: String? = null; var createtime: String? = null; var xingxiang: String? = null
        var birthday: String? = null; var mysign: String? = null; var fansnum: String? = null
        var lat: String? = null; var lon: String? = null; var biaoqianname: String? = null
        var nianshouru: String? = null; var shengao: String? = null; var zhiyename: String? = null
        var tizhong: String? = null; var isguizu: String? = null; var medal: String? = null
        var guizutime: String? = null; var nobleid: String? = null; var headWear: String? = null
        var roomcollectnum: String? = null; var iswanshan: String? = null
        /** Verification states, e.g. authNameEn VOICE: status 2 passed, 1 under review. */
        var userAuthDtoList: List<UserAuthDto> = ArrayList()
        /** The voice signature; null when none was recorded. */
        var signatureDto: SignatureDto? = null
    }

    class UserAuthDto {
        var authNameEn: String? = null
        /**
         * Nullable, so a missing status is told apart from any number.
         */
        var status: Int? = null
    }

    class SignatureDto {
        var voiceUrl: String = ""
        /**
         * The recording's length in seconds; 0 by default.
         */
        var seconds: Int = 0
    }

    class VipMap {
        /**
         * JvmName keeps Java on getIsVip and setIsVip. Kotlin would otherwise name them isVip and
         * setVip.
         */
        @get:JvmName("getIsVip")
        @set:JvmName("setIsVip")
        var isVip: String = "0"
    }
}
