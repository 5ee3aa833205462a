package com.torteren.secondmoveliveproject.activity.dongtai

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** Reports a room or a user (extras identity, leixing, JubaoID). */
class ReportActivity : BaseActivityNew()
