package com.torteren.secondmoveliveproject.activity

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/**
 * Has no members of its own; everything comes from BaseActivityNew.
 */
class TaskCenterActivity : BaseActivityNew()
