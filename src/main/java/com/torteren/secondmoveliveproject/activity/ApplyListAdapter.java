/*
 * Binds the rows of the seat application list, reading each row's data from the activity's
 * applyList by position. A row shows a 1-based number, the avatar, the name, the ID and a sex
 * icon. The accept and reject buttons are shown only when the activity's isAnchor is set. Each
 * bind attaches a new RejectApplyClickListener and AcceptApplyClickListener that carry that row's
 * position.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;

import java.util.List;

final class ApplyListAdapter extends BaseRecyclerAdapter {
    final VoiceRoomNewAudienceActivity activity;

    ApplyListAdapter(VoiceRoomNewAudienceActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.recy_wheatapplyfor_item;
    }

    @Override
    public final void onBind(BaseViewHolder h, int position) {
        // Rows are numbered from 1, so position 0 shows "1".
        h.getTextView(R.id.tv_itemNum).setText("" + (position + 1));
        View ll_isAnchorBt = h.getView(R.id.ll_isAnchorBt);
        // Both branches set the visibility, so a row never keeps a state from an earlier bind.
        if (this.activity.isAnchor) {
            ll_isAnchorBt.setVisibility(View.VISIBLE);
        } else {
            ll_isAnchorBt.setVisibility(View.GONE);
        }
        TextView consent = h.getTextView(R.id.tv_consent);
        ImageView headImage = h.getImageView(R.id.head_image_mine);
        TextView tv_NamePM = h.getTextView(R.id.tv_NamePM);
        ImageView iv_SexPM = h.getImageView(R.id.iv_SexPM);
        TextView tv_IDPM = h.getTextView(R.id.tv_IDPM);
        // Concatenating with "" turns a null pic, name or ID into the text "null" rather than
        // passing null on.
        ImageLoader2.loadImage(this.activity, "" + this.activity.applyList.get(position).getPic(), headImage);
        tv_NamePM.setText("" + this.activity.applyList.get(position).getName());
        tv_IDPM.setText("ID:" + this.activity.applyList.get(position).getTXuserId());
        // A null or empty sex shows the default icon, as any other unknown value does.
        if (!(this.activity.applyList.get(position).getSex() == null || this.activity.applyList.get(position).getSex().equals(""))) {
            // "1" selects the man icon and "2" the girl icon; any other non-empty value falls back
            // to the default icon.
            if (this.activity.applyList.get(position).getSex().equals("1")) {
                iv_SexPM.setImageResource(R.drawable.man_icon);
            } else if (this.activity.applyList.get(position).getSex().equals("2")) {
                iv_SexPM.setImageResource(R.drawable.girl_icon);
            } else {
                iv_SexPM.setImageResource(R.drawable.sex_icon_moren);
            }
        } else {
            iv_SexPM.setImageResource(R.drawable.sex_icon_moren);
        }
        // New listeners are made on every bind, so a tap acts on the position this row was last
        // bound to.
        h.getTextView(R.id.tv_jujueShang).setOnClickListener(new RejectApplyClickListener(this, position));
        consent.setOnClickListener(new AcceptApplyClickListener(this, position));
    }

}
