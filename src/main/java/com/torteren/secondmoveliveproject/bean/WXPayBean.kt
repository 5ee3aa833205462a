package com.torteren.secondmoveliveproject.bean

import com.google.gson.annotations.SerializedName

/** A WeChat pay order from the backend. */
class WXPayBean {
    class DataBean {
        var partnerid: String? = null
        var prepayid: String? = null
        /**
         * The JSON key is package, which is a Kotlin keyword, so the property has another name.
         */
        @SerializedName("package")
        var packageX: String? = null
        var noncestr: String? = null
        var timestamp: String? = null
        var sign: String? = null
    }
}
