package com.torteren.secondmoveliveproject.bean.circle

/** Asks the circle lists to reload. */
class CircleRefreshListEvent
