/*
 * Creates a new IM1V1GiftFragment for the card's user and shows it through the support fragment
 * manager. It passes the detail's id, its tengxuncode and the tag "audience". The fragment is
 * stored in activity.giftFragment, replacing any earlier reference.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

final class CardGiftClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    CardGiftClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A new fragment is built on every tap rather than reusing the stored one.
        activity.giftFragment = new IM1V1GiftFragment();
        activity.giftFragment.setUserid("" + activity.roomDetail.getData().getId(), "" + activity.roomDetail.getData().getTengxuncode(), "audience");
        activity.giftFragment.show(activity.getSupportFragmentManager());
    }
}
