package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** Sets who may post in a circle (extra data, the CircleBean). */
class CircleReleasePermissionsActivity : BaseActivityNew()
