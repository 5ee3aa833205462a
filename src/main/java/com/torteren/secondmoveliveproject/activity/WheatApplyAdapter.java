/*
 * Binds each row of the seat-request list from the activity's applyList: avatar, name, IM user id,
 * a sex icon and a 1-based row number. The accept and reject buttons show only when the activity's
 * isAnchor is true. Each row's buttons get listeners that carry the row position.
 * WheatInviteListener places the requester on the seat named in its MaiId, and WheatRemoveListener
 * drops the request. Both read applyList by that position.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;

import java.util.List;

/**
 * 申请上麦适配器
 */
final
class WheatApplyAdapter extends BaseRecyclerAdapter {
	final VoiceRoomMasterActivity activity;

	WheatApplyAdapter( VoiceRoomMasterActivity activity, Context context, List list ) {
		super( context, list );
		this.activity = activity;
	}

	@Override
	public int getLayoutId( int viewType ) {
		return R.layout.recy_wheatapplyfor_item;
	}

	@Override
	public void onBind( BaseViewHolder holder, int RealPosition ) {
		// RealPosition is 0-based and the int addition runs before the string concatenation, so
		// position 2 shows "3".
		holder.getTextView( R.id.tv_itemNum ).setText( RealPosition + 1 + "" );
		LinearLayout llIsAnchorBt = ( LinearLayout ) holder.getView( R.id.ll_isAnchorBt );
		if ( activity.isAnchor ) {
			llIsAnchorBt.setVisibility( View.VISIBLE );
		} else {
			llIsAnchorBt.setVisibility( View.GONE );
		}
		TextView textView = holder.getTextView( R.id.tv_consent );
		SimpleDraweeView sdvUserOpening = ( SimpleDraweeView ) holder.getView( R.id.head_image_mine );
		TextView tvNamePM = holder.getTextView( R.id.tv_NamePM );
		ImageView ivSexPM = holder.getImageView( R.id.iv_SexPM );
		TextView tvIDPM = holder.getTextView( R.id.tv_IDPM );

		// Row data comes from activity.applyList by position, not from the list passed to the
		// constructor, so applyList must cover every bound position.
		ImageLoader2.loadImage( activity , activity.applyList.get( RealPosition ).getPic() + "", sdvUserOpening );
		tvNamePM.setText( activity.applyList.get( RealPosition ).getName() + "" );
		tvIDPM.setText( "ID:" + activity.applyList.get( RealPosition ).getTXuserId() );
		// Sex "1" and "2" pick their own icons, and any other value, null or empty too, gets the
		// default.
		if ( activity.applyList.get( RealPosition ).getSex() != null
				&& !activity.applyList.get( RealPosition ).getSex().equals( "" ) ) {
			if ( activity.applyList.get( RealPosition ).getSex().equals( "1" ) ) {
				ivSexPM.setImageResource( R.drawable.man_icon );
			} else if ( activity.applyList.get( RealPosition ).getSex().equals( "2" ) ) {
				ivSexPM.setImageResource( R.drawable.girl_icon );
			} else {
				ivSexPM.setImageResource( R.drawable.sex_icon_moren );
			}
		} else {
			ivSexPM.setImageResource( R.drawable.sex_icon_moren );
		}
		// Listeners are rebuilt on every bind, so after notifyDataSetChanged each one holds its
		// row's current position.
		holder.getTextView( R.id.tv_jujueShang ).setOnClickListener( new WheatRemoveListener( this, RealPosition ) );
		textView.setOnClickListener( new WheatInviteListener( this, RealPosition ) );
	}
}
