package com.torteren.secondmoveliveproject.event

import com.torteren.secondmoveliveproject.bean.FindDynamicBean

/** A post changed elsewhere (its counters and like state), or was deleted when isDel. */
class DynamicEvent(val isDel: Boolean, val bean: FindDynamicBean)
