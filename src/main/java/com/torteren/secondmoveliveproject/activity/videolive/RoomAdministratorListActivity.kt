package com.torteren.secondmoveliveproject.activity.videolive

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** The room's administrators. */
class RoomAdministratorListActivity : BaseActivityNew()
