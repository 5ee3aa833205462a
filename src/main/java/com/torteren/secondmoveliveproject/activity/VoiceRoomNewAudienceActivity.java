package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.BaseActivityNew;

/** Declared here; its own issue completes it. */
public class VoiceRoomNewAudienceActivity extends BaseActivityNew {
}
