/*
 * Fills each row of a RecyclerView with one feed post: the author's avatar, frame, medal, sex
 * icon, tag, time, text, counters and an image grid. onBindViewHolder reads every value from the
 * public dataList by adapter position and attaches click handlers to the row's views. Most taps
 * open the post detail or profile screen, while the more and like taps go to the public listener
 * for the host to handle. The heart button calls the server itself and, on success, marks every
 * post by that author as beckoned and rebinds the whole list. The host fills dataList and sets
 * listener before the rows can be tapped.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter's only state is the context, the listener and dataList, and the heart callback edits
 * dataList in place, so a host that replaces or edits the list must call a notify method for the
 * rows to change.
 */
public final class DynamicListAdapter extends RecyclerView.Adapter {

    /**
     * The more and like handlers call this without a null check, so it has to be set before those
     * buttons can be tapped.
     */
    public OnDynamicActionListener listener;
    Context context;

    /**
     * Every bind and click handler indexes this directly by adapter position, so its order is the
     * on-screen order, and getItemCount reports its size.
     */
    public List<DyNamicListDataBean.DataBean> dataList = new ArrayList<>();

    /**
     * 动态点赞 回调
     */
    public interface OnDynamicActionListener {

        //更多
        void onMoreClick(int position);

        //点赞
        void onLikeClick(int position);
    }


    /**
     * The context inflates rows, loads images, reads the logged-in user and starts activities;
     * startActivity is called without FLAG_ACTIVITY_NEW_TASK, so it should be an Activity.
     */
    public DynamicListAdapter(Context context) {
        this.context = context;
    }



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use this one layout, and attachToRoot is false because RecyclerView adds the
        // row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_hotitem_dongtai, parent, false);
        return new DynamicViewHolder(view);

    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        // The cast holds because onCreateViewHolder only ever returns DynamicViewHolder.
        final DynamicViewHolder holder = (DynamicViewHolder) holder1;


        holder.nicknameView.setText("" + dataList.get(position).getNick());
        // The image count is read once here and picks the grid layout further down; zero hides the
        // grid.
        int imgSize = dataList.get(position).getImageList().size();
        ImageLoader.loadImage(dataList.get(position).getPic(), holder.avatarView);

        // Visibility is reset first because a rebound holder may still be GONE from a post whose
        // sex was neither 1 nor 2.
        holder.sex_image.setVisibility(View.VISIBLE);
        if (dataList.get(position).getSex() == 1) {
            holder.sex_image.setImageResource(R.drawable.man_icon);
        } else if (dataList.get(position).getSex() == 2) {
            holder.sex_image.setImageResource(R.drawable.girl_icon);
        } else {
            holder.sex_image.setVisibility(View.GONE);
        }

        // Concatenating with "" turns a null tag into the text "null", but setRecommendTag then
        // hides the whole tag row for a null or empty tag, so that text never shows.
        holder.tvType.setText(""+dataList.get(position).definition);
        setRecommendTag( holder.recommendLayout,holder.recommendIcon, holder.tvType,dataList.get(position).definition);

        holder.timeView.setText("" + dataList.get(position).getFabuTime());

        holder.messageView.setText("" + dataList.get(position).getMessage());
        holder.likeCount.setText("" + dataList.get(position).getGivenum());
        holder.tv_pinglunNum.setText("" + dataList.get(position).getCommentnum());
        holder.shareCount.setText("" + dataList.get(position).getZhuanfa());

        //加载头像框
        if (dataList.get(position).getToushi() == null || dataList.get(position).getToushi().equals("")) {
            // The head frame is shown only for a non-empty URL; setting GONE otherwise stops a
            // rebound row from keeping an earlier frame.
            holder.iv_headFram.setVisibility(View.GONE);
        } else {
            holder.iv_headFram.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(context, "" + dataList.get(position).getToushi(), holder.iv_headFram);
        }

        // The medal image follows the same rule as the head frame: hidden when null or empty,
        // loaded when not.
        if (dataList.get(position).getMedal() == null || dataList.get(position).getMedal().equals("")) {
            holder.iv_GuiZU_image.setVisibility(View.GONE);
        } else {
            holder.iv_GuiZU_image.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(context, "" + dataList.get(position).getMedal(), holder.iv_GuiZU_image);
        }


        //设置红心动态图
        if (dataList.get(position).getDzstate() == 1) {
            // A dzstate of 1 draws the red heart and any other value the grey one; the adapter
            // never changes dzstate itself, because likes go to the host through onLikeClick.
            holder.likeIcon.setImageResource(R.drawable.guanzhu_icon_red);
        } else {
            holder.likeIcon.setImageResource(R.drawable.guanzhu_icon_huise);
        }
        // The animated heart GIF is loaded again on every bind, whatever the post's state.
        Glide.with(context).asGif().
                load(R.drawable.heart_gif)
                .into(holder.ivHeartGif);

        //判断是否心动 显示不同按钮
        if (dataList.get(position).getIsBeckoning() == 1) {//已经心动了
            // An isBeckoning of 1 swaps the heart button for the chat button, and any other value
            // shows the heart button again.
            holder.rlHeart.setVisibility(View.GONE);
            holder.tvChat.setVisibility(View.VISIBLE);
        } else {//未心动
            holder.rlHeart.setVisibility(View.VISIBLE);
            holder.tvChat.setVisibility(View.GONE);
        }


        // A heart tap sends the request and changes the row's buttons only after the server
        // reports success.
        holder.rlHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The user is read at the tap, while position still names this row.
                int targetUserId = dataList.get(position).getUserid();
                // The target id is sent as a string parameter, and the reply is parsed as a JSON
                // string in which code 0 means success.
                EasyHttp.post(BaseNetWorkAllApi.APP_beckoningGift)
                        .params("userid", "" + targetUserId)
                        .execute(new SimpleCallBack() {
                            @Override
                            public final void onSuccess(Object s) {
                                String response = (String) s;
                                try {
                                    JSONObject object = new JSONObject(response);
                                    if (object.optInt("code") == 0) {
                                        // This holder switches to the chat button at once, before
                                        // the list is rebound.
                                        holder.rlHeart.setVisibility(View.GONE);
                                        holder.tvChat.setVisibility(View.VISIBLE);
                                        // Every post by the same author is marked, not just this
                                        // one; with posts by user 42 at indexes 2 and 5, a tap on
                                        // either sets isBeckoning to 1 on both.
                                        for (int i = 0; i < dataList.size(); i++) {
                                            if (targetUserId == dataList.get(i).getUserid()) {
                                                dataList.get(i).setIsBeckoning(1);
                                            }
                                        }
                                        // notifyDataSetChanged rebinds every row, so other visible
                                        // posts by that author switch to the chat button as well.
                                        notifyDataSetChanged();//要刷新 不然数据不会改变

                                        ToastUtil.toastShortMessage("心动成功");
                                    } else {
                                        // For a non-zero code, the server's msg field is shown and
                                        // the row keeps its heart button.
                                        ToastUtil.toastShortMessage(object.optString("msg"));
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only logged, so neither the row nor
                                    // dataList changes.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public final void onError(ApiException e) {
                                // A failed request only shows the exception message and leaves the
                                // row as it was.
                                ToastUtil.toastShortMessage(e.getMessage());
                            }
                        });
            }
        });

        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The chat screen opens with the author's tengxuncode and nickname from this row.
                ChatActivity.start(context, "" + dataList.get(position).getTengxuncode()
                        , dataList.get(position).getNick());
            }
        });


        //是否显示图片
        if (imgSize == 0) {
            // Posts without images hide the grid, so a rebound row doesn't show an earlier post's
            // grid.
            holder.imageListView.setVisibility(View.GONE);
        } else {
            holder.imageListView.setVisibility(View.VISIBLE);

            //三张及以上显示三列，否则显示两列
            if (imgSize >= 3) {
                // Three or more images use three columns and fewer use two; for example, 4 images
                // fill two rows of 3 and 1, while a single image takes one cell of a two-column
                // row.
                holder.imageListView.setLayoutManager(new GridLayoutManager(context, 3));
            } else {
                holder.imageListView.setLayoutManager(new GridLayoutManager(context, 2));
            }

            // Inside this adapter, position is the post's index in dataList and imagePosition is the
            // image's index within that post.
            holder.imageListView.setAdapter(new BaseRecyclerAdapter(context, dataList.get(position).getImageList()) {
                @Override
                public final void onBind(BaseViewHolder viewHolder, int imagePosition) {
                    ImageFilterView moveImage = (ImageFilterView) viewHolder.getView(R.id.circle_image);
                    // Each cell loads the URL at imagePosition from this post's image list.
                    ImageLoader2.loadImage(DynamicListAdapter.this.context, dataList.get(position).getImageList().get(imagePosition), moveImage);
                    viewHolder.getView(R.id.circle_image).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View v) {
                            // Tapping any image opens the detail screen for the whole post, with
                            // the same extras as the text, row and share taps.
                            DynamicListAdapter.this.context.startActivity(new Intent(DynamicListAdapter.this.context, DynamicDetailsActivity.class)
                                    .putExtra("dongtaiId", "" + dataList.get(position).getId())
                                    .putExtra("guizu", dataList.get(position).getMedal())
                                    .putExtra("toushi", dataList.get(position).getToushi())
                                    .putExtra("isBreaking", dataList.get(position).getIsBeckoning()));

                        }
                    });
                }

                @Override
                public final int getLayoutId(int viewType) {
                    return R.layout.image_look_show_item;
                }
            });

        }
        //判断是本人 则显示更多按钮 否则显示聊天区域
        int userId = UserInfoHelper.getUserInfo(context).getData().getId();
        // The logged-in user's id is read again on each bind and compared with the post's author.
        if (dataList.get(position).getUserid() == userId) {
            // On the user's own posts, the more button shows and the chat area hides; on anyone
            // else's posts it is the other way round.
            holder.rl_moreOnclick.setVisibility(View.VISIBLE);
            holder.chatLayout.setVisibility(View.GONE);
        } else {
            holder.rl_moreOnclick.setVisibility(View.GONE);
            holder.chatLayout.setVisibility(View.VISIBLE);
        }

        //更多 回调
        holder.rl_moreOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Only the bound position is passed, so the host looks the post up in dataList
                // itself.
                listener.onMoreClick(position);
            }
        });


        //点击文本跳转到详情页
        holder.messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The detail screen gets the post id as a string, the medal as guizu, the head
                // frame as toushi and isBeckoning as the int isBreaking.
                context.startActivity(new Intent(context, DynamicDetailsActivity.class)
                        .putExtra("dongtaiId", "" + dataList.get(position).getId())
                        .putExtra("guizu", dataList.get(position).getMedal())
                        .putExtra("toushi", dataList.get(position).getToushi())
                        .putExtra("isBreaking", dataList.get(position).getIsBeckoning()));

            }
        });
        //点击整个item跳转到详情页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A tap anywhere else on the row opens the same detail screen as the text tap.
                context.startActivity(new Intent(context, DynamicDetailsActivity.class)
                        .putExtra("dongtaiId", "" + dataList.get(position).getId())
                        .putExtra("guizu", dataList.get(position).getMedal())
                        .putExtra("toushi", dataList.get(position).getToushi())
                        .putExtra("isBreaking", dataList.get(position).getIsBeckoning()));
            }


        });
        //点击头像跳转到个人详情页
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The user's own avatar opens the personal page in "self" mode with no userid; any
                // other author's avatar passes their id as a string in "other" mode.
                if (dataList.get(position).getUserid() == userId) {
                    context.startActivity(new Intent(context, PersonalDetailsActivity.class)
                            .putExtra("isSelfOrOther", "self"));
                } else {

                    context.startActivity(new Intent(context, PersonalDetailsActivity.class)
                            .putExtra("userid", "" + dataList.get(position).getUserid())
                            .putExtra("isSelfOrOther", "other"));
                }
            }

        });
        //点赞 回调
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The adapter changes neither the like count nor the heart icon here, so both
                // change only after the host updates dataList and the row is rebound.
                listener.onLikeClick(position);

            }
        });


        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The share area opens the detail screen with the same extras as a row tap.
                context.startActivity(new Intent(context, DynamicDetailsActivity.class)
                        .putExtra("dongtaiId", "" + dataList.get(position).getId())
                        .putExtra("guizu", dataList.get(position).getMedal())
                        .putExtra("toushi", dataList.get(position).getToushi())
                        .putExtra("isBreaking", dataList.get(position).getIsBeckoning()));
            }
        });


    }

    @Override
    public final long getItemId(int position) {
        // The id equals the position, so a post's id shifts whenever posts are inserted or removed
        // above it.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, and RecyclerView pools holders by type, so the pool
        // never hands a holder made for one position to another.
        return position;
    }

    /**
     * 设置标签颜色
     */
    private void setRecommendTag(LinearLayout recommendLayout, ImageView recommendIcon, TextView tvType, String recommend) {

        // A null or empty tag hides the whole tag row, label and icon together.
        if (TextUtils.isEmpty(recommend)) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            tvType.setText(recommend);
            recommendLayout.setVisibility(View.VISIBLE);
            // Each of the four known labels picks its own icon, background and colour set,
            // numbered 1 to 4.
            switch (recommend) {
                case "小众搭子":
                    recommendIcon.setImageResource(R.drawable.ic_tag1);
                    recommendLayout.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg);
                    tvType.setTextColor(context.getResources().getColor(R.color.tag_1));
                    break;
                case "玩搭子":
                    recommendIcon.setImageResource(R.drawable.ic_tag2);
                    recommendLayout.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg2);
                    tvType.setTextColor(context.getResources().getColor(R.color.tag_2));
                    break;
                case "饭搭子":
                    recommendIcon.setImageResource(R.drawable.ic_tag3);
                    recommendLayout.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg3);
                    tvType.setTextColor(context.getResources().getColor(R.color.tag_3));
                    break;
                case "聊搭子":
                    recommendIcon.setImageResource(R.drawable.ic_tag4);
                    recommendLayout.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg4);
                    tvType.setTextColor(context.getResources().getColor(R.color.tag_4));
                    break;
                default:
                    // Any other non-empty label is still shown, styled like the first tag.
                    recommendIcon.setImageResource(R.drawable.ic_tag1);
                    recommendLayout.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg);
                    tvType.setTextColor(context.getResources().getColor(R.color.tag_1));
                    break;
            }

        }
    }
    @Override
    public final int getItemCount() {
        // The row count is always the current size of dataList.
        return dataList.size();
    }

    /**
     * The holder looks up its views only once, and onBindViewHolder fills them on each bind.
     */
    public final class DynamicViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_headFram;
        ImageView iv_GuiZU_image;
        RelativeLayout rl_moreOnclick;
        LinearLayout likeLayout;
        ImageView likeIcon;
        TextView likeCount, shareCount, tv_pinglunNum;
        private LinearLayout commentLayout,  headLayout;
        ImageFilterView avatarView;
        TextView nicknameView;
        TextView messageView;
        RecyclerView imageListView;
        final TextView tvChat;
        final RelativeLayout rlHeart;
        final ImageView ivHeartGif;
        final RelativeLayout chatLayout;
        final LinearLayout shareLayout;
        ImageView sex_image;
        TextView timeView;

        LinearLayout recommendLayout;
        TextView tvType;
        ImageView recommendIcon;

        LinearLayout llCircle;
        TextView circleName;
         /**
          * Each id must exist in recy_hotitem_dongtai, because findViewById returns null for a
          * missing id and the bind would then throw on that field.
          */
         public DynamicViewHolder(View itemView) {
            super(itemView);
             iv_headFram = itemView.findViewById(R.id.iv_headFram);
             iv_GuiZU_image = itemView.findViewById(R.id.iv_GuiZU_image);
             rl_moreOnclick = itemView.findViewById(R.id.rl_moreOnclick);
             likeLayout = itemView.findViewById(R.id.ll_dianZan);
            likeIcon = itemView.findViewById(R.id.iv_isDianZan);
             shareCount = itemView.findViewById(R.id.tv_shareNum);
             tv_pinglunNum = itemView.findViewById(R.id.tv_pinglunNum);

             likeCount = itemView.findViewById(R.id.tv_dianZan);


             commentLayout = itemView.findViewById(R.id.ll_pinglun);


             headLayout = itemView.findViewById(R.id.linyout_hread);
            avatarView = itemView.findViewById(R.id.image_heard);
            nicknameView = itemView.findViewById(R.id.nickname);
            messageView =  itemView.findViewById(R.id.message_item);

            imageListView = itemView.findViewById(R.id.recyc_image_view);
            tvChat = itemView.findViewById(R.id.tvChat);

            rlHeart = itemView.findViewById(R.id.rlHeart);
            ivHeartGif = itemView.findViewById(R.id.ivHeartGif);
            chatLayout = itemView.findViewById(R.id.rl_chatLL);
            shareLayout = itemView.findViewById(R.id.ll_shareFX);
            sex_image =  itemView.findViewById(R.id.sex_image);
            timeView =  itemView.findViewById(R.id.creationtime);

            recommendLayout = itemView.findViewById(R.id.ll_recommend);
             tvType = itemView.findViewById(R.id.tv_recommend);
             recommendIcon = itemView.findViewById(R.id.iv_reommend);


            llCircle = itemView.findViewById(R.id.ll_circle);
            circleName = itemView.findViewById(R.id.tv_circle_name);
        }
    }
}
