package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol.RoomAttrCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model.SeatItem;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

final class FreeSeatClickListener implements android.view.View.OnClickListener {
	final VoiceRoomMasterActivity activity;
	final int position;

	FreeSeatClickListener(VoiceRoomMasterActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(android.view.View view) {
		// Reads the seat at click time, so the mute flag copied below is the current one, not the
		// one from when the menu was built.
		SeatItem seatItem = this.activity.seatItems.get(this.position);
		// Free the seat while keeping its mute state
		SeatAttributes attributes = new SeatAttributes();
		attributes.status = 0;
		attributes.mute = seatItem.isMute;
		attributes.user = "";
		// Only this seat's attribute entry is rebuilt; status 0 with an empty user marks it free
		// while the mute flag is carried over unchanged.
		HashMap<String, String> seatAttributeMap = RoomAttrCodec.encode(position, attributes);
		// The seat is freed by writing group attributes under the room's group ID; other members
		// see the change through the attribute update.
		V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, seatAttributeMap, new V2TIMCallback() {
			@Override
			public final void onError(int code, String desc) {
				new StringBuilder("====onError===").append(code).append("==msg===").append(desc);
			}

			@Override
			public final void onSuccess() {
			}
		});
		// The menu closes right away, before the write is confirmed; a failed write only builds a
		// string and is not shown to the user.
		this.activity.seatMenuPopup.dismiss();
	}
}
