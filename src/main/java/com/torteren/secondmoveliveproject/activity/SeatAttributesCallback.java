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

final class SeatAttributesCallback implements V2TIMValueCallback {
	final VoiceRoomMasterActivity activity;

	SeatAttributesCallback(VoiceRoomMasterActivity paramVoiceRoomMasterActivity) {
		this.activity = paramVoiceRoomMasterActivity;
	}

	@Override
	public final void onSuccess(Object paramObject) {
		Object localObject1 = (Map) paramObject;
		// If decoding gives no room data, the seat state is left untouched and no profiles are
		// requested.
		this.activity.roomData = RoomAttrCodec.decodeRoomData((Map) localObject1);
		if (this.activity.roomData != null) {
			// Seats are decoded from the same attribute map, up to the seat count the room data
			// declares.
			this.activity.seatAttributes = RoomAttrCodec.decodeSeats((Map) localObject1, this.activity.roomData.seatSize);
			// The room ID is set to the group ID because the decoded attributes do not provide it.
			this.activity.roomData.roomId = this.activity.tengxunCode;
			this.activity.refreshSeatList();
			List<RoomData.RoomSeat> roomSeatList  = new ArrayList();
			List<String> userLists = new ArrayList();
			Iterator<SeatAttributes> localIterator = this.activity.seatAttributes.iterator();
			while (localIterator.hasNext()) {
				localObject1 = (SeatAttributes) localIterator.next();
				RoomData.RoomSeat localRoomSeat = new RoomData.RoomSeat();
				localRoomSeat.userId = ((SeatAttributes) localObject1).user;
				localRoomSeat.mute = ((SeatAttributes) localObject1).mute;
				localRoomSeat.status = ((SeatAttributes) localObject1).status;
				roomSeatList.add(localRoomSeat);
			}
			for (int i = 0; i < roomSeatList.size(); i++) {
				localObject1 = (RoomData.RoomSeat) roomSeatList.get(i);
				// Only null IDs are skipped; an empty seat ID is still added to the lookup list.
				if (((RoomData.RoomSeat) localObject1).userId != null) {
					userLists.add(((RoomData.RoomSeat) localObject1).userId);
				}
			}
			// Fetch the profiles of all seated users to fill in the seat list
			V2TIMManager.getInstance().getUsersInfo(userLists, new SeatProfilesCallback(this));
			// The flag is set when the profile request is made, not when it finishes.
			this.activity.needSeatSync = true;
		}
	}

	@Override
	public final void onError(int paramInt, String paramString) {
		android.util.Log.e("===麦位列表==", "onError：" + paramInt + "==" + paramString);
	}
}
