package com.torteren.secondmoveliveproject.bean.circle

/** Tells the circle screens that a circle's settings changed. */
class CircleInfoChangeEvent
