package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** Joining a circle (extra circle_id). */
class CircleJoinActivity : BaseActivityNew()
