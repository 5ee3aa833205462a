package com.torteren.secondmoveliveproject.activity.videolive

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** The room's admins (extras SeatEntityList, positionWheat, isSeat, userRoomId, identity). */
class RoomAdminAllListActivity : BaseActivityNew()
