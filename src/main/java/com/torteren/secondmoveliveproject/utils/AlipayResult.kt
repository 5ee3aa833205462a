package com.torteren.secondmoveliveproject.utils

/** Alipay's payV2 answer: resultStatus "9000" means paid. */
class AlipayResult(rawResult: Map<String?, String?>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
    val memo: String? = rawResult["memo"]

    override fun toString() = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
