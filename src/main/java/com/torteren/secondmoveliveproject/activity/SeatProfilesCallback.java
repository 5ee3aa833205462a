/*
 * Copies nickname, avatar URL and self signature from fetched IM profiles onto those of the
 * activity's seat items whose userId matches. Each profile is compared with every seat, so a user
 * found on two seats updates both. A null or empty result changes nothing.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.room.bean.UserProfile;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model.SeatItem;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

final class SeatProfilesCallback implements V2TIMValueCallback<List<V2TIMUserFullInfo>> {
	final SeatAttributesCallback parent;

	SeatProfilesCallback(SeatAttributesCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onSuccess(List<V2TIMUserFullInfo> userInfos) {
		if ((userInfos != null) && (userInfos.size() != 0)) {
			// Copy each fetched profile onto the seat held by the same user
			for (int index = 0; index < userInfos.size(); index++) {
				for (int position = 0; position < this.parent.activity.seatItems.size(); position++) {
					SeatItem seatItem = this.parent.activity.seatItems.get(position);
					// A UserProfile is built for every profile and seat pair and is used only for
					// this comparison and copy.
					UserProfile profile = new UserProfile();
					profile.userName = userInfos.get(index).getNickName();
					profile.userId = userInfos.get(index).getUserID();
					profile.avatarURL = userInfos.get(index).getFaceUrl();
					profile.userDefined = userInfos.get(index).getSelfSignature();
					// profile.userId is the receiver, so a seat with a null userId simply fails to
					// match.
					if (profile.userId.equals(seatItem.userId)) {
						seatItem.userName = profile.userName;
						seatItem.userAvatar = profile.avatarURL;
						seatItem.userDefined = profile.userDefined;
					}

					// The adapter is notified once per profile and seat pair; for example, 2
					// profiles and 9 seats give 18 refreshes.
					this.parent.activity.seatAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public final void onError(int code, String desc) {
		android.util.Log.e("===获取最新麦位信息==", "onError：===" + code + "====" + desc);
	}
}
