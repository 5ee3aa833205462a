package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** Edits a circle's notice (extra data, the CircleBean). */
class CircleNoticeActivity : BaseActivityNew()
