package com.torteren.secondmoveliveproject.activity.login

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/**
 * Adds no members; all its behaviour is inherited from BaseActivityNew.
 */
class QuickLoginActivity : BaseActivityNew()
