package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.room.bean.UserProfile;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model.SeatItem;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

final class SeatProfilesCallback implements V2TIMValueCallback {
	final SeatAttributesCallback parent;

	SeatProfilesCallback(SeatAttributesCallback paramSeatAttributesCallback) {
		this.parent = paramSeatAttributesCallback;
	}

	@Override
	public final void onSuccess(Object paramObject) {
		Object localObject1 = (List) paramObject;
		// A null or empty profile list leaves the seats as they are, so names keep their loading
		// text.
		if ((localObject1 != null) && (((List) localObject1).size() != 0)) {
			// Copy each fetched profile onto the seat held by the same user
			for (int index = 0; index < ((List) localObject1).size(); index++) {
				// Every profile is compared against every seat, so one user sitting in two seats
				// gets both seats filled.
				for (int position = 0; position < this.parent.activity.seatItems.size(); position++) {
					SeatItem localObject2 = this.parent.activity.seatItems.get(position);
					Object localObject3 = new UserProfile();
					((UserProfile) localObject3).userName = ((V2TIMUserFullInfo) ((List) localObject1).get(index)).getNickName();
					((UserProfile) localObject3).userId = ((V2TIMUserFullInfo) ((List) localObject1).get(index)).getUserID();
					((UserProfile) localObject3).avatarURL = ((V2TIMUserFullInfo) ((List) localObject1).get(index)).getFaceUrl();
					((UserProfile) localObject3).userDefined = ((V2TIMUserFullInfo) ((List) localObject1).get(index)).getSelfSignature();
					// The profile user ID must be non-null here, or equals throws; seats with no
					// match keep their current name and avatar.
					if (((UserProfile) localObject3).userId.equals(localObject2.userId)) {
						localObject2.userName = ((UserProfile) localObject3).userName;
						localObject2.userAvatar = ((UserProfile) localObject3).avatarURL;
						localObject2.userDefined = ((UserProfile) localObject3).userDefined;
					}

					// Runs once per profile and per seat pair, for example 3 profiles and 9 seats
					// make 27 refreshes; one refresh after the loops would show the same result.
					this.parent.activity.seatAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public final void onError(int paramInt, String paramString) {
		android.util.Log.e("===获取最新麦位信息==", "onError：===" + paramInt + "====" + paramString);
	}
}
