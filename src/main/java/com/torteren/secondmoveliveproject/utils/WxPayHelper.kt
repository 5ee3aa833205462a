package com.torteren.secondmoveliveproject.utils

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Hands a WeChat pay order to WeChat; its answer comes back as a WxPayEvent. */
class WxPayHelper(private val activity: Activity) {

    fun pay(appId: String, prepayId: String, packageValue: String, nonceStr: String, timeStamp: String, sign: String) {
        val api = WXAPIFactory.createWXAPI(activity, appId)
        api.registerApp(appId)
        val req = PayReq()
        // The order carries the merchant id only; it also serves as the app id
        req.appId = appId
        req.partnerId = appId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        api.sendReq(req)
    }
}
