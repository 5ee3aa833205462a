package com.torteren.secondmoveliveproject.bean

/** The outcome of a WeChat payment: true when paid. */
class WxPayEvent(val isResult: Boolean)
