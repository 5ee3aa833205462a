package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** A circle's page (extra circle_id). */
class CircleDetailActivity : BaseActivityNew()
