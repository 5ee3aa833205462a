package com.torteren.secondmoveliveproject.activity

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** The video live room as an audience member sees it. */
class VideoLiveRoomAudienceActivity : BaseActivityNew()
