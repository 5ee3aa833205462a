package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** Searches circles to join. */
class CircleSearchActivity : BaseActivityNew()
