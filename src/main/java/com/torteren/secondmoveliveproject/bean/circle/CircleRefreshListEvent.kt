package com.torteren.secondmoveliveproject.bean.circle

/** Asks the circle lists to reload; the group whose state changed. */
class CircleRefreshListEvent(val groupId: String)
