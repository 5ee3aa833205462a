/*
 * Android settings screen for one live room: it edits the room's title, type, cover and background
 * images, its password, and its gift-effect and entry-tip switches, and it links to the admin,
 * mute, blacklist and notice screens. initData reads the room id and caller identity from the
 * launching Intent, and initView uses that room id in three requests (background images, room
 * detail, room types) that fill the shared lists and the roomInfo bean. Click handlers then send
 * one POST each with an access token and timestamp, treat a JSON "code" of 0 as success and toast
 * the server's "msg". Successful background, title and gift-effect changes also post a
 * RoomMessageDataBean on the default EventBus. Both the toolbar back button and the hardware back
 * key go through returnToRoom, which reopens the matching room screen and finishes this one.
 */
package com.torteren.secondmoveliveproject.activity.videolive;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomAudienceActivity;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomNewAudienceActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomBJDataBean;
import com.torteren.secondmoveliveproject.bean.RoomBJUpLoadBean;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomTypeDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.GlideImageEngine;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.RoundedCornersTransform;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.view.Round10ImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.ProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomSettingActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife from the layout named in getLayoutId; rl_back and tv_title are
     * resolved through com.qnian.qnapp.R, while every other id comes from this project's R class.
     */
    @BindView(com.qnian.qnapp.R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(com.qnian.qnapp.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_room_tilte)
    EditText et_room_tilte;
    @BindView(R.id.recy_room_type)
    RecyclerView recy_room_type;
    @BindView(R.id.iv_fengmian)
    ImageView iv_fengmian;
    @BindView(R.id.recyViewImage)
    RecyclerView recyViewImage;
    @BindView(R.id.iv_switch_Passview)
    ImageView iv_switch_Passview;
    @BindView(R.id.iv_switch_LWview)
    ImageView iv_switch_LWview;
    @BindView(R.id.iv_switch_JFview)
    ImageView iv_switch_JFview;
    @BindView(R.id.et_room_Pass)
    EditText et_room_Pass;
    @BindView(R.id.ll_room_bianqian)
    LinearLayout ll_room_bianqian;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;

    /**
     * Each adapter renders one shared list (roomTypes or bgImages) and is created once in
     * initView; the network callbacks change the list and then call notifyDataSetChanged on the
     * matching adapter to redraw.
     */
    BaseRecyclerAdapter roomTypeAdapter;
    BaseRecyclerAdapter bgImageAdapter;

    @Override
    public void initData() {
        tv_title.setText("房间设置");
        rl_back.setVisibility(View.VISIBLE);
        // identity is read only by returnToRoom, which uses it to choose the screen to go back to;
        // userRoomId is sent as the "roomid" parameter in most requests below and is passed on to
        // the sub-screens.
        identity = getIntent().getStringExtra("identity");
        userRoomId = getIntent().getStringExtra("userRoomId");
        // rl_right is the toolbar action whose click handler, rl_right(), saves the room title.
        rl_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        // Room types are laid out four per row.
        recy_room_type.setLayoutManager(new GridLayoutManager(this, 4));
        // The tile at selectedTypeIndex gets the filled background and white text, and every other
        // tile gets the outline background and black text; the index starts at 0 and is never set
        // from the room detail, so the first type is highlighted until the user changes it.
        roomTypeAdapter = new BaseRecyclerAdapter(RoomSettingActivity.this, roomTypes) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.rect_roomtype_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                final TextView tv_typeItem = holder.getTextView(R.id.tv_typeItem);
                tv_typeItem.setText(roomTypes.get(position).getName());
                if (selectedTypeIndex == position) {
                    tv_typeItem.setBackground(getResources().getDrawable(R.drawable.line_stely_15dp_bg));
                    tv_typeItem.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_typeItem.setBackground(getResources().getDrawable(R.drawable.ling_15dp_bg));
                    tv_typeItem.setTextColor(getResources().getColor(R.color.black));
                }
                // Tapping a type posts roomid and typeid; the highlight moves only when the answer
                // has code 0, and the server's msg is toasted whether the change worked or not.
                tv_typeItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpParams params = new HttpParams();
                        params.put("roomid", "" + userRoomId);
                        params.put("typeid", roomTypes.get(position).getId() + "");
                        showLoading();
                        EasyHttp.post(BaseNetWorkAllApi.APP_uproomtype)
                                .params(params)
                                .accessToken(true)
                                .timeStamp(true)
                                .execute(new SimpleCallBack() {

                                    @Override
                                    public void onError(ApiException e) {
                                        hideLoading();
                                    }

                                    @Override
                                    public void onSuccess(Object s) {
                                        // SimpleCallBack is used without a type argument, so the
                                        // body arrives as an Object and is cast to String before
                                        // it is parsed as JSON.
                                        String response = (String) s;
                                        hideLoading();
                                        new StringBuilder("==").append(response).append("==");
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            if (jsonObject.getInt("code") == 0) {
                                                // position is captured as final when the tile is
                                                // bound, so the callback marks the tile the user
                                                // tapped even if the request takes a while.
                                                selectedTypeIndex = position;
                                                roomTypeAdapter.notifyDataSetChanged();
                                            }
                                            ToastUtils.showToast(jsonObject.getString("msg"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
            }
        };
        recy_room_type.setAdapter(roomTypeAdapter);

        // Background images are laid out three per row.
        recyViewImage.setLayoutManager(new GridLayoutManager(this, 3));
        bgImageAdapter = new BaseRecyclerAdapter(RoomSettingActivity.this, bgImages) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_image_beijing_layout;
            }

            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                Round10ImageView iv_imageSD = (Round10ImageView) holder.getView(R.id.iv_imageSD);
                RelativeLayout rl_addimage = (RelativeLayout) holder.getView(R.id.rl_addimage);
                ImageView iv_image_xuanzhong1 = holder.getImageView(R.id.iv_image_xuanzhong1);
                RelativeLayout rl_itemImage = (RelativeLayout) holder.getView(R.id.rl_itemImage);
                ImageView ivRemove = holder.getImageView(R.id.iv_remove);

                // An entry whose url is the literal "add" is the placeholder tile: it shows the
                // add button in place of an image, and it has no remove icon.
                if (bgImages.get(position).getUrl().equals("add")) {
                    ivRemove.setVisibility(View.GONE);
                    rl_addimage.setVisibility(View.VISIBLE);
                    iv_imageSD.setVisibility(View.GONE);
                } else {
                    iv_imageSD.setVisibility(View.VISIBLE);
                    ivRemove.setVisibility(View.VISIBLE);
                    rl_addimage.setVisibility(View.GONE);

                    // getLeixing() of 1 hides the remove icon and 2 shows it; any other value
                    // keeps the VISIBLE state set just above.
                    if (bgImages.get(position).getLeixing() == 1) {
                        // 不显示删除按钮
                        ivRemove.setVisibility(View.GONE);
                    } else if (bgImages.get(position).getLeixing() == 2) {
                        // 显示删除按钮
                        ivRemove.setVisibility(View.VISIBLE);
                    }
                    ImageLoader2.loadImage(RoomSettingActivity.this, bgImages.get(position).getUrl(), iv_imageSD);
                }
                // The tile at selectedBgIndex gets the selected frame and check mark; this index
                // is set by selectRoomBackground, by a tap on a tile, or by a successful upload.
                if (selectedBgIndex == position) {
                    rl_itemImage.setBackground(getResources().getDrawable(R.drawable.room_beijing_line3));
                    iv_image_xuanzhong1.setVisibility(View.VISIBLE);
                } else {
                    rl_itemImage.setBackground(getResources().getDrawable(R.drawable.ling_10dp_bg));
                    iv_image_xuanzhong1.setVisibility(View.GONE);
                }
                // The remove icon posts the entry's id as "roomimgid". Only on code 0 is the entry
                // dropped from bgImages and the "add" placeholder put back at index 0. For
                // example, a full grid [a, b, c] with b deleted becomes [a, c], then ["add", a,
                // c].
                ivRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 创建网络请求参数
                        HttpParams params = new HttpParams();
                        params.put("roomimgid", "" + bgImages.get(position).getId());
                        showLoading();
                        EasyHttp.post(BaseNetWorkAllApi.APP_delroomimg)
                                .params(params)
                                .accessToken(true)
                                .timeStamp(true)
                                .execute(new SimpleCallBack() {

                                    @Override
                                    public void onError(ApiException e) {
                                        hideLoading();
                                    }

                                    @Override
                                    public void onSuccess(Object s) {
                                        String response = (String) s;
                                        hideLoading();
                                        new StringBuilder("==").append(response).append("==");
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            if (jsonObject.getInt("code") == 0) {
                                                bgImages.remove(position);
                                                // 已有添加项时不再重复添加
                                                if (bgImages.isEmpty() || !"add".equals(bgImages.get(0).getUrl())) {
                                                    RoomBJDataBean.DataBean dataBean1 = new RoomBJDataBean.DataBean();
                                                    dataBean1.setUrl("add");
                                                    bgImages.add(0, dataBean1);
                                                }
                                                bgImageAdapter.notifyDataSetChanged();
                                            }
                                            ToastUtils.showToast(jsonObject.getString("msg"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        // This rebinds the grid at once; bgImages itself changes only later,
                        // inside the success callback, which redraws again.
                        notifyDataSetChanged();
                    }
                });

                // Tapping a tile moves the highlight before the server answers, then posts roomid
                // and roombeijingid to make that image the room's background; the highlight is
                // left in place if the request fails.
                rl_itemImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedBgIndex = position;
                        notifyDataSetChanged();
                        // 创建网络请求参数
                        HttpParams params = new HttpParams();
                        params.put("roomid", "" + userRoomId);
                        params.put("roombeijingid", bgImages.get(position).getId() + "");
                        // The url is read before the request starts, so the message sent on
                        // success carries the image the user tapped even if bgImages changes while
                        // the request is in flight.
                        String bgUrl = bgImages.get(position).getUrl();
                        showLoading();
                        EasyHttp.post(BaseNetWorkAllApi.APP_uproombeijing)
                                .params(params)
                                .accessToken(true)
                                .timeStamp(true)
                                .execute(new SimpleCallBack() {

                                    @Override
                                    public void onError(ApiException e) {
                                        hideLoading();
                                    }

                                    @Override
                                    public void onSuccess(Object s) {
                                        String response = (String) s;
                                        hideLoading();
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            if (jsonObject.getInt("code") == 0) {
                                                // 发送消息
                                                RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
                                                // The value stored under "logincode" in shared
                                                // preferences, or "" if there is none, becomes the
                                                // message's TX user id; the other sender fields are
                                                // copied from userDataBean.
                                                String loginPeopleUserId = SharedPreferencesUtils.getString(RoomSettingActivity.this, "logincode", "");
                                                messageDataBean.setMessage(bgUrl);
                                                messageDataBean.setPic("" + userDataBean.pic);
                                                messageDataBean.setUserid("" + userDataBean.userId);
                                                // Message type 6 carries a background url as its
                                                // text; the upload path in onActivityResult sends
                                                // the same type after a new background is set.
                                                messageDataBean.setMessageType(6);
                                                messageDataBean.setName("" + userDataBean.nick);
                                                messageDataBean.setTXuserId(String.valueOf(loginPeopleUserId));
                                                messageDataBean.setSex("" + userDataBean.sex);
                                                EventBus.getDefault().post(messageDataBean);

                                            }
                                            ToastUtils.showToast(jsonObject.getString("msg"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
                // The add tile sets pickType to 2 so that onActivityResult treats the picked file
                // as a background. It opens the Matisse picker for one image, with the camera
                // enabled and files shared through the BaseConstants.APP_FileProvider authority.
                // Request code 1901 is shared with the cover picker in rl_roomFM.
                rl_addimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickType = 2;
                        if (requestPermission()) {
                            Matisse.from(RoomSettingActivity.this)
                                    .choose(MimeType.ofImage())
                                    .asb()
                                    .capture(true)
                                    .asa()
                                    .captureStrategy(new CaptureStrategy(BaseConstants.APP_FileProvider, "test"))
                                    .maxSelectable(1)
                                    .asf()
                                    .asg()
                                    .imageEngine(new GlideImageEngine())
                                    .arZ()
                                    .asc()
                                    .ase()
                                    .asd()
                                    .forResult(1901);
                        }
                    }
                });
            }
        };
        recyViewImage.setAdapter(bgImageAdapter);


        // 创建网络请求参数
        HttpParams params = new HttpParams();
        showLoading();
        // The background list request sends no parameters of its own; the server's list replaces
        // bgImages entirely.
        EasyHttp.post(BaseNetWorkAllApi.APP_getYuyinRoomImgList)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack() {

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object s) {
                        String response = (String) s;
                        hideLoading();
                        new StringBuilder("==").append(response).append("==");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                Gson gson = new Gson();
                                RoomBJDataBean dataBean = gson.fromJson(response, RoomBJDataBean.class);
                                List<RoomBJDataBean.DataBean> data = dataBean.getData();
                                bgImages.clear();
                                bgImages.addAll(data);
                                // The placeholder is added only when fewer than three images come
                                // back. For example, two images give ["add", x, y]; three images
                                // give no add tile, so no more can be uploaded until one is
                                // deleted.
                                if (bgImages.size() < 3) {
                                    RoomBJDataBean.DataBean dataBean1 = new RoomBJDataBean.DataBean();
                                    dataBean1.setUrl("add");
                                    bgImages.add(0, dataBean1);
                                }
                                // selectRoomBackground is called after both the list answer and
                                // the room detail answer, so the room's current background is
                                // highlighted whichever of the two arrives last.
                                selectRoomBackground();
                            } else {
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        showLoading();
        // The room detail answer replaces roomInfo; the switch handlers, the two permission checks
        // and selectRoomBackground all read it afterwards.
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomDetail)
                .params("roomid", "" + userRoomId)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack() {

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        new StringBuilder().append(e.getMessage()).append("==");
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject((String) response);
                            if (jsonObject.getInt("code") == 0) {
                                Gson gson = new Gson();
                                roomInfo = gson.fromJson((String) response, VoiceRoomDataBean.class);
                                // For the entry-tip switch, 1 shows the open image and 2 the
                                // closed one; any other value leaves the image from the layout.
                                if (roomInfo.getData().getIntoroomstate() == 1) {
                                    // 打开
                                    iv_switch_JFview.setImageResource(R.drawable.mine_switch_open);
                                } else if (roomInfo.getData().getIntoroomstate() == 2) {
                                    // 关闭
                                    iv_switch_JFview.setImageResource(R.drawable.mine_switch_close);
                                }

                                // passEnabled follows passstate here, and togglePassword later
                                // reads it to decide whether to turn the password on or off.
                                if (roomInfo.getData().getPassstate() == 1) {
                                    // 打开
                                    passEnabled = true;
                                    iv_switch_Passview.setImageResource(R.drawable.mine_switch_open);
                                } else if (roomInfo.getData().getPassstate() == 2) {
                                    // 关闭
                                    iv_switch_Passview.setImageResource(R.drawable.mine_switch_close);
                                    passEnabled = false;
                                }

                                if (roomInfo.getData().getGifteffects() == 1) {
                                    // 打开
                                    iv_switch_LWview.setImageResource(R.drawable.mine_switch_open);
                                } else if (roomInfo.getData().getGifteffects() == 2) {
                                    // 关闭
                                    iv_switch_LWview.setImageResource(R.drawable.mine_switch_close);
                                }

                                // A getXingzhi() of 1 hides the ll_room_bianqian row; any other
                                // value shows it.
                                if (roomInfo.getData().getXingzhi() == 1) {
                                    // 隐藏房间标签
                                    ll_room_bianqian.setVisibility(View.GONE);
                                } else {
                                    // 显示房间标签
                                    ll_room_bianqian.setVisibility(View.VISIBLE);
                                }

                                // Prefixing with "" turns a null room name into the text "null"
                                // rather than throwing.
                                et_room_tilte.setText("" + roomInfo.getData().getRoomname());

                                // The cover image from the detail answer is loaded with 10-pixel
                                // rounded corners.
                                Glide.with(RoomSettingActivity.this).load(roomInfo.getData().getRoomimg())
                                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(10)))
                                        .into(iv_fengmian);

                                selectRoomBackground();
                            } else {
                                com.blankj.utilcode.util.ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // 创建网络请求参数
        HttpParams params1 = new HttpParams();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomAllCat)
                .params(params1)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack() {

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object s) {
                        String response = (String) s;
                        hideLoading();
                        new StringBuilder("==").append(response).append("==");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                Gson gson = new Gson();
                                RoomTypeDataBean dataBean = gson.fromJson(response, RoomTypeDataBean.class);
                                List<RoomTypeDataBean.DataBean.ListBean> list = dataBean.getData().getList();
                                // Types are appended to roomTypes, not swapped in, so the list
                                // relies on this request running once per screen.
                                roomTypes.addAll(list);
                                roomTypeAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * The toolbar back button behaves the same as the hardware back key in onKeyDown.
     */
    @OnClick(R.id.rl_back)
    public void rl_back() {
        returnToRoom();
    }

    /**
     * Matches the room's current background id against the loaded list, called from both the list
     * and the room detail answers so that whichever comes last finds it; if several entries match,
     * the last one wins, and if none match the earlier index stays.
     */
    private void selectRoomBackground() {
        for (int i=0; i<bgImages.size();i++){
            if (roomInfo.getData().getRoombeiimgid() == bgImages.get(i).getId()){
                selectedBgIndex = i;
            }
        }
        bgImageAdapter.notifyDataSetChanged();
    }

    // 管理员列表
    @OnClick(R.id.ll_Guanliyuan)
    public void ll_Guanliyuan() {
        // Only room role 1 may open the admin list; any other role, or an unset roomInfo, gets the
        // "no permission" toast.
        if (roomInfo != null && roomInfo.getData().getRoomrole()==1){
            startActivity(new Intent(this, RoomAdministratorListActivity.class).putExtra("userRoomId", "" + userRoomId));
        }else {
            com.blankj.utilcode.util.ToastUtils.showLong("暂无权限！");
        }

    }
    // 禁言管理
    @OnClick(R.id.ll_jinyanGuanli)
    public void ll_jinyanGuanli() {
        // Mute management is reached by room roles 1 and 2, while the admin list above allows only
        // role 1.
        if (roomInfo != null && roomInfo.getData().getRoomrole()==1 || roomInfo.getData().getRoomrole()==2){
            startActivity(new Intent(this, BannedManagementActivity.class).putExtra("userRoomId", "" + userRoomId));
        }else {
            com.blankj.utilcode.util.ToastUtils.showLong("暂无权限！");
        }

    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that leaving always goes through returnToRoom and never
        // through the default finish; all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果是返回键
            returnToRoom();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 返回房间
    private void returnToRoom() {
        // Four identity strings are recognised, each mapped to its own room screen, and the
        // Intents carry no extras. A null identity or any other value starts nothing, and the
        // screen only finishes.
        if (identity != null) {
            if (identity.equals("audience")) {
                // 观众端
                startActivity(new Intent(this, VoiceRoomNewAudienceActivity.class));
            } else if (identity.equals("master")) {
                // 主播端
                startActivity(new Intent(this, VoiceRoomMasterActivity.class));
            } else if (identity.equals("VideoMaster")) {
                // 主播端
                startActivity(new Intent(this, VideoLiveRoomMasterActivity.class));
            } else if (identity.equals("VideoAudience")) {
                // 观众端
                startActivity(new Intent(this, VideoLiveRoomAudienceActivity.class));
            }
        }
        finish();
    }

    // 礼物特效开关
    @OnClick(R.id.ll_switch_LWTX)
    public void ll_switch_LWTX() {
        // The request asks for the opposite of the stored gift-effect state: a stored 1 sends "2",
        // and any other value sends "1". roomInfo is updated only after the server accepts.
        if (roomInfo.getData().getGifteffects() == 1) {
            //当前是打开礼物特效  那么需要关闭
            toggleGiftEffect("2");
        } else {
            toggleGiftEffect("1");
        }
    }

    // 黑名单
    @OnClick(R.id.ll_heimingD)
    public void ll_heimingD() {
        // The blacklist screen gets the room id as its only extra.
        startActivity(new Intent(this, RoomBlackListLHActivity.class).putExtra("userRoomId", "" + userRoomId));
    }

    // 进入房间提示
    @OnClick(R.id.ll_INRoomTS)
    public void ll_INRoomTS() {
        // The entry-tip switch works the same way: a stored 1 sends "2", and anything else sends
        // "1".
        if (roomInfo.getData().getIntoroomstate() == 1) {
            //当前是打开进入房间提示  那么需要关闭
            toggleIntoRoomTip("2");
        } else {
            toggleIntoRoomTip("1");
        }
    }

    //设置房间密码
    @OnClick(R.id.ll_SetRoomPass)
    public void ll_SetRoomPass() {
        // The password switch follows passEnabled, not roomInfo, because togglePassword flips
        // passEnabled after each successful change.
        if (passEnabled) {
            //当前是打开密码  那么需要关闭
            togglePassword("2");
        } else {
            togglePassword("1");
        }
    }

    // 房间公告
    @OnClick(R.id.ll_setingGG)
    public void ll_setingGG() {
        // The notice screen gets the room id as its only extra.
        startActivity(new Intent(this, RoomSetingGGActivity.class).putExtra("userRoomId", "" + userRoomId));
    }

    @OnClick(R.id.rl_right)
    public void rl_right() {
        // An empty title is rejected with a toast before any request is made; the text is sent
        // exactly as typed.
        if (TextUtils.isEmpty(et_room_tilte.getText().toString())) {
            ToastUtils.showToast("请输入房间标题");
            return;
        } else {
            // 创建网络请求参数
            HttpParams params = new HttpParams();
            params.put("roomid", "" + userRoomId);
            params.put("roomname", "" + et_room_tilte.getText().toString());
            showLoading();
            EasyHttp.post(BaseNetWorkAllApi.APP_uproomname)
                    .params(params)
                    .accessToken(true)
                    .timeStamp(true)
                    .execute(new SimpleCallBack() {

                        @Override
                        public void onError(ApiException e) {
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(Object s) {
                            String response = (String) s;
                            hideLoading();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // On success a type 7 message is posted. Its text is read from the
                                // title field again at that moment, so it matches what is in the
                                // field when the answer arrives.
                                if (jsonObject.getInt("code") == 0) {
                                    // 发送消息
                                    RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
                                    String loginPeopleUserId = SharedPreferencesUtils.getString(RoomSettingActivity.this, "logincode", "");
                                    messageDataBean.setMessage("" + et_room_tilte.getText().toString());
                                    messageDataBean.setPic("" + userDataBean.pic);
                                    messageDataBean.setUserid("" + userDataBean.userId);
                                    messageDataBean.setMessageType(7);
                                    messageDataBean.setName("" + userDataBean.nick);
                                    messageDataBean.setTXuserId(String.valueOf(loginPeopleUserId));
                                    messageDataBean.setSex("" + userDataBean.sex);
                                    EventBus.getDefault().post(messageDataBean);
                                }
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    });
        }
    }

    @OnClick(R.id.rl_roomFM)
    public void rl_roomFM() {
        // The cover picker starts only when requestPermission() returns true, and it sets pickType
        // to 1 so that onActivityResult uploads the image as the cover.
        if (requestPermission()) {
            pickType = 1;
            Matisse.from(RoomSettingActivity.this)
                    .choose(MimeType.ofImage())
                    .asb()
                    .capture(true)
                    .asa()
                    .captureStrategy(new CaptureStrategy(BaseConstants.APP_FileProvider, "test"))
                    .maxSelectable(1)
                    .asf()
                    .asg()
                    .imageEngine(new GlideImageEngine())
                    .arZ()
                    .asc()
                    .ase()
                    .asd()
                    .forResult(1901);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, for example when the picker is closed without a choice, is
        // ignored.
        if (null == data){
            return;
        }
        selectedPaths.clear();
        if (requestCode == 1901) {
            // The picker returns its selected paths under the "extra_result_selection_path" key;
            // since it was opened with maxSelectable(1), the loop runs at most once in practice.
            selectedPaths = data.getStringArrayListExtra("extra_result_selection_path");
            for (String path : selectedPaths) {
                // pickType tells which picker started this result: 1 uploads a cover, 2 uploads a
                // background, and any other value skips the path.
                if (pickType == 1) {
                    // 封面
                    HttpParams params = new HttpParams();
                    // The file is sent as the multipart field "image" under its own file name; the
                    // progress callback is empty, so no progress is shown.
                    params.put("image", new File(path), new File(path).getName(), new ProgressResponseCallBack() {
                        @Override
                        public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {

                        }
                    });
                    params.put("roomid", "" + userRoomId);
                    showLoading();
                    EasyHttp.post(BaseNetWorkAllApi.APP_uproomimg)
                            .params(params)
                            .accessToken(true)
                            .timeStamp(true)
                            .execute(new SimpleCallBack() {

                                @Override
                                public void onError(ApiException e) {
                                    hideLoading();
                                }

                                @Override
                                public void onSuccess(Object s) {
                                    String response = (String) s;
                                    hideLoading();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                    // The local file is shown as the cover right away, without waiting for the
                    // upload's answer; a failed upload still leaves the preview.
                    ImageLoader2.loadImage(RoomSettingActivity.this, path, iv_fengmian);
                } else if (pickType == 2) {
                    // 背景
                    HttpParams params = new HttpParams();
                    params.put("image", new File(path), new File(path).getName(), new ProgressResponseCallBack() {
                        @Override
                        public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {

                        }
                    });
                    showLoading();
                    // The background upload sends only the image and no room id; linking it to the
                    // room is done by the second request further down, which runs only after this
                    // upload succeeds.
                    EasyHttp.post(BaseNetWorkAllApi.APP_uproombj)
                            .params(params)
                            .accessToken(true)
                            .timeStamp(true)
                            .execute(new SimpleCallBack() {

                                @Override
                                public void onError(ApiException e) {
                                    hideLoading();
                                }

                                @Override
                                public void onSuccess(Object s) {
                                    String response = (String) s;
                                    hideLoading();
                                    new StringBuilder("==").append(response).append("==");
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getInt("code") == 0) {
                                            Gson gson = new Gson();
                                            RoomBJUpLoadBean bjUpLoadBean = gson.fromJson(response, RoomBJUpLoadBean.class);
                                            RoomBJUpLoadBean.DataBean data = bjUpLoadBean.getData();
                                            RoomBJDataBean.DataBean dataBean = new RoomBJDataBean.DataBean();
                                            // The add tile that started this pick is always the
                                            // placeholder at index 0. Removing it here and
                                            // inserting the upload at index 0 keeps the size the
                                            // same: ["add", a, b] becomes [new, a, b], a full grid
                                            // with no add tile.
                                            bgImages.remove(0);
                                            dataBean.setUrl(data.getUrl());
                                            dataBean.setId(data.getId());
                                            dataBean.setLeixing(data.getLeixing());

                                            // The second request makes the new upload the room's
                                            // background, using the id the upload response
                                            // returned.
                                            HttpParams params1 = new HttpParams();
                                            params1.put("roomid", "" + userRoomId);
                                            params1.put("roombeijingid", data.getId() + "");
                                            showLoading();
                                            EasyHttp.post(BaseNetWorkAllApi.APP_uproombeijing)
                                                    .params(params1)
                                                    .accessToken(true)
                                                    .timeStamp(true)
                                                    .execute(new SimpleCallBack() {

                                                        @Override
                                                        public void onError(ApiException e) {
                                                            hideLoading();
                                                        }

                                                        @Override
                                                        public void onSuccess(Object s) {
                                                            String response = (String) s;
                                                            hideLoading();
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                if (jsonObject.getInt("code") == 0) {
                                                                    // The uploaded background at index 0 is now the room's.
                                                                    selectedBgIndex = 0;
                                                                    bgImageAdapter.notifyDataSetChanged();
                                                                    // 发送消息
                                                                    RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
                                                                    String loginPeopleUserId = SharedPreferencesUtils.getString(RoomSettingActivity.this, "logincode", "");
                                                                    messageDataBean.setMessage("" + data.getUrl());
                                                                    messageDataBean.setPic("" + userDataBean.pic);
                                                                    messageDataBean.setUserid("" + userDataBean.userId);
                                                                    messageDataBean.setMessageType(6);
                                                                    messageDataBean.setName("" + userDataBean.nick);
                                                                    messageDataBean.setTXuserId(String.valueOf(loginPeopleUserId));
                                                                    messageDataBean.setSex("" + userDataBean.sex);
                                                                    EventBus.getDefault().post(messageDataBean);
                                                                }
                                                                ToastUtils.showToast(jsonObject.getString("msg"));
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }

                                                        }

                                                    });


                                            // The new entry is inserted before the second request
                                            // answers, so index 0 already holds it when that
                                            // callback sets selectedBgIndex to 0.
                                            bgImages.add(0, dataBean);
                                            bgImageAdapter.notifyDataSetChanged();
                                        }
                                        // The upload's msg is toasted here, and the second request
                                        // toasts its own msg after it answers, so a successful
                                        // upload shows two toasts.
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }

    }



    //设置开关 设置房间密码
    private void togglePassword(String type) {
        // 创建网络请求参数
        HttpParams params = new HttpParams();
        // "leixing" carries the requested state: "1" turns the password on and "2" turns it off.
        params.put("roomid", "" + userRoomId);
        params.put("leixing", type);

        // Turning the password on (passEnabled false) requires a password of at least four
        // characters, and only then is "pass" sent. For example, "123" is rejected and "1234" is
        // sent. Turning it off sends no password.
        if (!passEnabled) {
            if (TextUtils.isEmpty(et_room_Pass.getText().toString())) {
                ToastUtils.showToast("请输入房间密码");
                return;
            } else if (et_room_Pass.getText().toString().length() < 4) {
                ToastUtils.showToast("房间密码不能少于4位");
                return;
            } else {
                params.put("pass", "" + et_room_Pass.getText().toString());
            }
        }
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_roompass)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack() {

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object s) {
                        String response = (String) s;
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                // The state is flipped from passEnabled as it stands when the
                                // answer arrives. After the password is turned on, the input field
                                // is cleared.
                                if (passEnabled) {
                                    //关闭
                                    passEnabled = false;
                                    iv_switch_Passview.setImageResource(R.drawable.mine_switch_close);
                                } else {
                                    //打开
                                    passEnabled = true;
                                    iv_switch_Passview.setImageResource(R.drawable.mine_switch_open);
                                    et_room_Pass.setText("");
                                }

                            }
                            ToastUtils.showToast(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //设置礼物特效开关
    private void toggleGiftEffect(String type) {
        // 创建网络请求参数
        HttpParams params = new HttpParams();
        params.put("roomid", "" + userRoomId);
        params.put("leixing", type);

        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_roomkauiguan_liwu)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack() {

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object s) {
                        String response = (String) s;
                        hideLoading();
                        new StringBuilder().append(type).append("==").append(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                // The stored gift-effect value is flipped between 1 and 2 and the
                                // switch image is updated to match; any other stored value stays
                                // as it is.
                                if (roomInfo.getData().getGifteffects() == 1) {
                                    //关闭
                                    roomInfo.getData().setGifteffects(2);
                                    iv_switch_LWview.setImageResource(R.drawable.mine_switch_close);
                                } else if (roomInfo.getData().getGifteffects() == 2) {
                                    //打开
                                    iv_switch_LWview.setImageResource(R.drawable.mine_switch_open);
                                    roomInfo.getData().setGifteffects(1);
                                }

                                // 发送消息
                                RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
                                String loginPeopleUserId = SharedPreferencesUtils.getString(RoomSettingActivity.this, "logincode", "");
                                // Message type 12 carries the new gift-effect value as text. For
                                // example, a stored 1 becomes 2 and the message text is "2". On
                                // this success path nothing is toasted.
                                messageDataBean.setMessage("" + roomInfo.getData().getGifteffects());
                                messageDataBean.setPic("" + userDataBean.pic);
                                messageDataBean.setUserid("" + userDataBean.userId);
                                messageDataBean.setMessageType(12);
                                messageDataBean.setName("" + userDataBean.nick);
                                messageDataBean.setTXuserId(String.valueOf(loginPeopleUserId));
                                messageDataBean.setSex("" + userDataBean.sex);
                                EventBus.getDefault().post(messageDataBean);
                            } else {
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //设置开关 进入房间提示
    private void toggleIntoRoomTip(String type) {
        // 创建网络请求参数
        HttpParams params = new HttpParams();
        params.put("roomid", "" + userRoomId);
        params.put("leixing", type);

        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_roomkauiguan_tishi)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack() {

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object s) {
                        String response = (String) s;
                        hideLoading();
                        new StringBuilder().append(type).append("==").append(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                // The entry-tip state flips between 1 and 2 in the same way as the
                                // gift effect, but no room message is posted for this change.
                                if (roomInfo.getData().getIntoroomstate() == 1) {
                                    //关闭
                                    roomInfo.getData().setIntoroomstate(2);
                                    iv_switch_JFview.setImageResource(R.drawable.mine_switch_close);
                                } else if (roomInfo.getData().getIntoroomstate() == 2) {
                                    //打开
                                    iv_switch_JFview.setImageResource(R.drawable.mine_switch_open);
                                    roomInfo.getData().setIntoroomstate(1);
                                }
                            } else {
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // The layout that holds every view bound by ButterKnife above.
        return R.layout.activity_room_setting;
    }


    private String identity;
    /**
     * Read from the Intent in initData; it is concatenated into the request parameters and the
     * sub-screen extras as a string.
     */
    String userRoomId;

    /**
     * Paths from the last image pick; at most one, as the picker is started with maxSelectable(1).
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Set by the picker that was opened last: 1 for the cover, 2 for a background; the initial 0
     * makes onActivityResult skip every path.
     */
    private int pickType = 0;
    /**
     * Filled in from the room detail passstate and flipped by togglePassword after each accepted
     * change.
     */
    boolean passEnabled = false;
    List<RoomTypeDataBean.DataBean.ListBean> roomTypes = new ArrayList<>();
    /**
     * Index into roomTypes of the highlighted type; it changes only after the server accepts a
     * type change.
     */
    int selectedTypeIndex = 0;
    /**
     * Background entries as the grid shows them, with the "add" placeholder kept at index 0
     * whenever it is present.
     */
    List<RoomBJDataBean.DataBean> bgImages = new ArrayList<>();
    /**
     * Starts at 1, so tile 1 is highlighted until selectRoomBackground finds a match, the user
     * taps a tile, or an upload sets it to 0.
     */
    int selectedBgIndex = 1;
    /**
     * Starts as an empty bean so that the roomInfo null checks pass before the detail answer
     * arrives; the room detail callback replaces it with the server's data.
     */
    VoiceRoomDataBean roomInfo = new VoiceRoomDataBean();

}
