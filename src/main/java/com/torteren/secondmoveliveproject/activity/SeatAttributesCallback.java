/*
 * Receives the room's group attributes from the Tencent IM SDK and rebuilds the host's seat state
 * from them. Room data is decoded first, and its seat count drives the seat decoding. The room id
 * is then replaced with the activity's tengxunCode and the seat list is refreshed. Finally the
 * user id of every occupied seat is gathered, and the profile lookup is handed to
 * SeatProfilesCallback, which fills names and avatars into the activity's seat items.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol.RoomAttrCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomData;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class SeatAttributesCallback implements V2TIMValueCallback<Map<String, String>> {
	final VoiceRoomMasterActivity activity;

	SeatAttributesCallback(VoiceRoomMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Map<String, String> attributeMap) {
		this.activity.roomData = RoomAttrCodec.decodeRoomData(attributeMap);
		// A null result means no usable room data was found, so seats, profiles and the sync flag
		// are all left as they were.
		if (this.activity.roomData != null) {
			this.activity.seatAttributes = RoomAttrCodec.decodeSeats(attributeMap, this.activity.roomData.seatSize);
			this.activity.roomData.roomId = this.activity.tengxunCode;
			this.activity.refreshSeatList();
			List<RoomData.RoomSeat> roomSeatList  = new ArrayList();
			List<String> userLists = new ArrayList();
			Iterator<SeatAttributes> iterator = this.activity.seatAttributes.iterator();
			while (iterator.hasNext()) {
				SeatAttributes attributes = iterator.next();
				RoomData.RoomSeat roomSeat = new RoomData.RoomSeat();
				roomSeat.userId = attributes.user;
				roomSeat.mute = attributes.mute;
				roomSeat.status = attributes.status;
				roomSeatList.add(roomSeat);
			}
			// Seats with a null userId are empty and are skipped, so only occupied seats are
			// looked up.
			for (int i = 0; i < roomSeatList.size(); i++) {
				RoomData.RoomSeat roomSeat = roomSeatList.get(i);
				if (roomSeat.userId != null) {
					userLists.add(roomSeat.userId);
				}
			}
			// Fetch the profiles of all seated users to fill in the seat list
			V2TIMManager.getInstance().getUsersInfo(userLists, new SeatProfilesCallback(this));
			// needSeatSync is set as soon as the profile request is sent, before its answer
			// arrives.
			this.activity.needSeatSync = true;
		}
	}

	@Override
	public final void onError(int code, String desc) {
		android.util.Log.e("===麦位列表==", "onError：" + code + "==" + desc);
	}
}
