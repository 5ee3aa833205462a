package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

/**
 * Opens the gift dialog aimed at the popup's user. The fragment is reused across clicks.
 */
final class GiftClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    GiftClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is created lazily once. setUserid then retargets it on every click before
        // it is shown.
        if (this.activity.giftFragment == null) {
            this.activity.giftFragment = new IM1V1GiftFragment();
        }
        this.activity.giftFragment.setUserid("" + this.activity.userInfo.getData().getId(), "" + this.activity.userInfo.getData().getTengxuncode(), "master");
        this.activity.giftFragment.show(this.activity.getSupportFragmentManager());
    }
}
