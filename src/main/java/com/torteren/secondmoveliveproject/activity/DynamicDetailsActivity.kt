package com.torteren.secondmoveliveproject.activity

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** A post's details (extras dongtaiId, guizu, toushi, isBreaking). */
class DynamicDetailsActivity : BaseActivityNew()
