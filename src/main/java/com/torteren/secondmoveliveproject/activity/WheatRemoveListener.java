/*
 * Rejects a seat request by removing it from applyList at its row position, then refreshes the
 * pending-count badge and the list.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * 拒绝上麦
 */
final
class WheatRemoveListener implements View.OnClickListener {
	final WheatApplyAdapter adapter;
	private final int position;

	WheatRemoveListener( WheatApplyAdapter adapter, final int position ) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick( View view ) {
		// An int argument selects List.remove(int), which removes by index. The count is shown
		// while requests remain and hidden at zero.
		adapter.activity.applyList.remove( position );
		if ( adapter.activity.applyList.size() > 0 ) {
			adapter.activity.tv_textPMNum.setVisibility( View.VISIBLE );
			adapter.activity.tv_textPMNum.setText( "" + adapter.activity.applyList.size() );
		} else {
			adapter.activity.tv_textPMNum.setVisibility( View.GONE );
		}
		adapter.notifyDataSetChanged();
	}
}
