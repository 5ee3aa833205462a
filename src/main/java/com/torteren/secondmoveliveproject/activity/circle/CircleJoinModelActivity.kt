package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** Sets how users join a circle (extra data, the CircleBean). */
class CircleJoinModelActivity : BaseActivityNew()
