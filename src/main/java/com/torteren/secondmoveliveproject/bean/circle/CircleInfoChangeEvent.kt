package com.torteren.secondmoveliveproject.bean.circle

/** A circle's settings changed; bean is the changed circle. */
class CircleInfoChangeEvent(val bean: CircleBean?)
