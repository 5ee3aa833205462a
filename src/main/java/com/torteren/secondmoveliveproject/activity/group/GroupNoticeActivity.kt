package com.torteren.secondmoveliveproject.activity.group

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/**
 * Declares nothing of its own; it behaves exactly as BaseActivityNew.
 */
class GroupNoticeActivity : BaseActivityNew()
