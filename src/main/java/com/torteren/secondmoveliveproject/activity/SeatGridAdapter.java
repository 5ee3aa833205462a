/*
 * Binds each seat cell of the host's seat grid, reading the item from the activity's seatItems
 * list by position. A seat is drawn as locked, empty or occupied, in that priority. An occupied
 * seat shows its avatar and name, and when its signature parses as JSON it also shows the charm
 * count, head frame and name color. For unlocked seats, mute state drives the mute icon and the
 * halo animation, and for the host's own seat it also drives the mic button.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model.SeatItem;
import com.torteren.secondmoveliveproject.drawable.HaloDrawable;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.UserDefinedSignatureBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;

import java.util.List;

final class SeatGridAdapter extends BaseRecyclerAdapter {
	final VoiceRoomMasterActivity activity;

	SeatGridAdapter(VoiceRoomMasterActivity activity, Context context, List list) {
		super(context, list);
		this.activity = activity;
	}

	@Override
	public final int getLayoutId(int viewType) {
		return R.layout.recyseat_privatechat_item;
	}

	@Override
	public final void onBind(BaseViewHolder holder, int position) {
		SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.seat_heard_imageview);
		TextView textView = holder.getTextView(R.id.tv_seatName);
		ImageView im1 = holder.getImageView(R.id.iv_wheatJM);
		TextView charmNumber = holder.getTextView(R.id.tv_meilizhi);
		ImageView im2 = holder.getImageView(R.id.iv_HeadHalo);
		ImageView headFrame = holder.getImageView(R.id.iv_headFram);
		// Position 0 is the host seat; any other position, e.g. 3, is labelled with its number
		// followed by the seat suffix.
		if (position > 0) {
			textView.setText("" + position + "号麦");
		} else {
			textView.setText("主持");
		}

		SeatItem bean = this.activity.seatItems.get(position);
		// A fresh listener is made on each bind so it captures this position and the item bound
		// now.
		holder.getView(R.id.rl_seatItem).setOnClickListener(new SeatItemClickListener(this, position, bean));
		// The user's signature may carry JSON with charm, head wear, halo and noble data
		UserDefinedSignatureBean dataBean = null;
		// Only text containing "{" is parsed as JSON; a plain signature, or one that isn't valid
		// JSON, leaves dataBean null, and then charm, head wear and name color keep their recycled
		// values.
		if (!TextUtils.isEmpty(bean.userDefined)) {
			Log.e("===seatuserDefined==", bean.userDefined + "==");
			if (bean.userDefined.contains("{")) {
				try {
					dataBean = new Gson().fromJson(bean.userDefined, UserDefinedSignatureBean.class);
				} catch (JsonSyntaxException ignored) {
				}
			}
		}

		// The halo is installed on the view before it is read back; a null drawable gives a null
		// haloDrawable, which every later use checks.
		this.activity.setHaloDrawable(this.activity, im2);
		HaloDrawable haloDrawable = (HaloDrawable) im2.getDrawable();
		// A locked seat overrides every other state: it shows the lock icon, replaces the seat
		// label and hides the halo and frame.
		if (bean.isClose) {
			simpleDraweeView.setImageResource(R.drawable.wheat_suo_icon);
			im2.setVisibility(View.GONE);
			headFrame.setVisibility(View.GONE);
			textView.setText("座位已锁定");
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else {
			// An empty seat resets the charm text to 0 and hides the halo and head frame.
			if (!bean.isUsed) {
				simpleDraweeView.setImageResource(R.drawable.room_wheat_moren_icon_new);
				charmNumber.setText("0");
				im2.setVisibility(View.GONE);
				headFrame.setVisibility(View.GONE);
				textView.setTextColor(Color.parseColor("#ffffff"));
			} else {
				im2.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(bean.userAvatar)) {
					ImageLoader2.loadImage(this.activity, bean.userAvatar, simpleDraweeView);
				} else {
					simpleDraweeView.setImageResource(R.mipmap.heard);
				}

				if (!TextUtils.isEmpty(bean.userName)) {
					textView.setText(bean.userName);
				} else {
					textView.setText("加载中...");
				}

				if (dataBean != null) {
					charmNumber.setText(dataBean.getCharmNum() + "");
					if (dataBean.getHeadWear() != null && !dataBean.getHeadWear().equals("")) {
						ImageLoader2.loadImage(this.activity, dataBean.getHeadWear(), headFrame);
						headFrame.setVisibility(View.VISIBLE);
					} else {
						headFrame.setVisibility(View.GONE);
					}

					// A noble level of 5 or more gives a yellow name; level 4, for example, stays
					// white.
					if (dataBean.getNobleid() >= 5) {
						textView.setTextColor(Color.parseColor("#ffde00"));
					} else {
						textView.setTextColor(Color.parseColor("#ffffff"));
					}
				}
			}

			// A muted seat shows the mute icon and stops the halo; if it is the host's own seat,
			// the mic button is deselected and disabled.
			if (bean.isMute) {
				im1.setVisibility(View.VISIBLE);
				if (this.activity.selfTxUserId != null && bean.userId.equals(this.activity.selfTxUserId)) {
					this.activity.btn_mic.setSelected(false);
					this.activity.btn_mic.setEnabled(false);
				}

				if (haloDrawable != null) {
					haloDrawable.stop();
				}
			} else {
				// The halo animates only for an unmuted seat whose signature sets headHalo to "0",
				// and only on that path is the host's mic button re-enabled.
				if (dataBean != null && dataBean.getHeadHalo() != null && dataBean.getHeadHalo().equals("0")) {
					if (haloDrawable != null) {
						haloDrawable.start();
						if (this.activity.selfTxUserId != null && bean.userId.equals(this.activity.selfTxUserId)) {
							this.activity.btn_mic.setSelected(true);
							this.activity.btn_mic.setEnabled(true);
						}
					}
				} else if (haloDrawable != null) {
					haloDrawable.stop();
				}

				im1.setVisibility(View.GONE);
			}
		}
	}
}
