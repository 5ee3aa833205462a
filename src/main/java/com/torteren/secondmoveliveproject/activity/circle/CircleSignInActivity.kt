package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** Signs in to a circle (extra signInData, the CircleSignInInfoBean). */
class CircleSignInActivity : BaseActivityNew()
