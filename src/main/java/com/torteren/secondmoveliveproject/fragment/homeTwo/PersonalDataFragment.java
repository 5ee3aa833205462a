/*
 * Shows one user's profile details inside PersonalDetailsActivity, from an argument bean plus
 * three asynchronous server requests. onAttach copies source, userid and sex from the host
 * activity, and later requests use them to choose whose data to ask for. initData starts the
 * online-status request and fills the tag row and circle card from the "data" argument. initView
 * builds the gift and auth grids over two shared lists, then starts the gift/profile request and
 * the auth-status request. Each reply refills its list in place and notifies its adapter, so
 * replies may arrive in any order without touching each other's views.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.adapter.InfoListAdapter;
import com.torteren.secondmoveliveproject.adapter.TagAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloud.tuikit.timcommon.UserOnlineBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataFragment extends BaseFragment {
    /**
     * Read from the arguments in initData; the circle click listener reads it again, so it must be
     * set before the card can be clicked.
     */
    public GetOtherUserDataBean.DataBean data;
    private TagAdapter tagAdapter;
    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;

    @BindView(R.id.tv_circle_dynamic)
    TextView tvCircleDynamic;
    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;
    /**
     * "self" makes both POST requests use the logged-in user's id from userDataBean, and any other
     * value uses userId; when null, neither request gets a user id parameter.
     */
    private String source;
    /**
     * Holds the last successful gift/profile reply; it stays null until then, which the
     * copy-account listener checks.
     */
    PersonalDataGiftBean giftBean;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_zhiye)
    TextView tv_zhiye;
    @BindView(R.id.tv_shengao)
    TextView tv_shengao;
    @BindView(R.id.tv_xingzuo)
    TextView tv_xingzuo;
 @BindView(R.id.tv_ziliaoOne)
    TextView tv_ziliaoOne;


    @BindView(R.id.tv_ziliaoTwo)
    TextView tv_ziliaoTwo;


    @BindView(R.id.tv_ziliaothree)
    TextView tv_ziliaothree;


    @BindView (R.id.recyc_liwu_view)
    RecyclerView recyc_liwu_view;

    @BindView (R.id.recy_info)
    RecyclerView        recy_info;
    @BindView(R.id.recyclerviewAuth)
    RecyclerView recyclerviewAuth;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    BaseRecyclerAdapter baseRVAdapter;
    /**
     * baseRVAdapter is built over this same list instance and its onBind reads it by position, so
     * the list is only changed in place (clear, then addAll), never replaced.
     */
    List<PersonalDataGiftBean.DataBean.GiftListBean>giftListBeans=new ArrayList<>();
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvCopyAccount)
    TextView tvCopyAccount;

    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    BaseRecyclerAdapter authAdapter;

    /**
     * Backs authAdapter the same way giftListBeans backs the gift grid; it is refilled in place
     * only on a successful auth reply.
     */
    List<UserAuth.DataBean> authList=new ArrayList<>();
    /**
     * Region text for tv_ziliaothree; it keeps this default until the online-status reply arrives,
     * and an error blanks it.
     */
    String address="未知";

    private String userId;
    /**
     * A value of 1 selects the first gender label in the info list, and any other value selects
     * the second.
     */
    public int sex;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The casts require the host to be PersonalDetailsActivity; attaching to any other
        // activity throws ClassCastException here.
        source=((PersonalDetailsActivity)context).source;
        userId=((PersonalDetailsActivity)context).userid;
        sex = ((PersonalDetailsActivity)context).sex;
    }
    /**
     * False until the online-status request answers, so the label reads as offline before a
     * successful reply.
     */
    boolean isOnline;

    /**
     * Writes both status labels together, so every call site sets isOnline and address first.
     */
    private void showOnline() {
        tv_ziliaoTwo.setText(isOnline ? "在线" : "离线");
        tv_ziliaothree.setText(address);
    }

    @Override
    public void initData() {
        // The online-status request runs asynchronously; its answer shows isOnline and address.
        String users=userId.toString();
        // Sends a single id, and the reply handler reads only the first entry of the returned
        // list.
        GetRequest onlineRequest = EasyHttp.get(BaseNetWorkAllApi.getUserOnLine)
                .accessToken(true)
                .timeStamp(true)
                .params("ids", users);
        onlineRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int code = json.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        UserOnlineBean userOnlineBean = gson.fromJson(s, UserOnlineBean.class);
                        // A null or empty data list leaves both labels untouched, showing whatever
                        // they held before.
                        if (userOnlineBean.getData() != null && userOnlineBean.getData().size() > 0) {
                            // Only status 2 counts as offline; every other value, for example 1,
                            // is shown as online.
                            if (userOnlineBean.getData().get(0).getOnlinestatus() == 2) {
                                isOnline = false;
                            } else {
                                isOnline = true;
                            }
                            // Concatenating with "" keeps address non-null; a null region becomes
                            // the text "null".
                            address=""+userOnlineBean.getData().get(0).getRegion();
                            showOnline();
                        }


                    }
                } catch (Exception e) {
                    // Any parse failure is swallowed here, and the labels keep their earlier
                    // values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed request shows the offline label with an empty region.
                isOnline = false;
                address="";
                showOnline();
            }
        });

        // The bean is dereferenced on the next line, so whoever creates this fragment must put it
        // under the "data" key.
        data = (GetOtherUserDataBean.DataBean) getArguments().getSerializable("data");
        if (!TextUtils.isEmpty(data.getXingxiang())) {
            // Each comma-separated piece becomes one tag, so "a,b" gives two tags; the isEmpty
            // guard keeps a null or empty value from creating an adapter at all.
            String[] xing = data.getXingxiang().split(",");
            tagAdapter = new TagAdapter(requireActivity(), new ArrayList<String>(Arrays.asList(xing)));
            // The tag adapter is in VIP mode whenever the logged-in user's isVip value is anything
            // other than "0".
            tagAdapter.isVip = !TextUtils.equals(UserInfoHelper.getUserInfo(requireActivity()).getData().getVipMap().getIsVip(), "0");
            rvPhoto.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvPhoto.setAdapter(tagAdapter);
        }
        // Without a minGroupId the circle card is hidden; otherwise it shows the post count, the
        // name and the cover image.
        if (TextUtils.isEmpty(data.minGroupId)) {
           clCircle.setVisibility(View.GONE);
        } else {
            clCircle.setVisibility(View.VISIBLE);
            // The %s format prints trendsNum whatever its type, so 12 becomes "12" followed by the
            // suffix.
            tvCircleDynamic.setText(String.format("%s条帖子", data.trendsNum));
            tvCircleNick.setText(data.minGroupName);
            ImageLoader.loadImage(data.groupHeads, ivCircleCover);
        }
    }

    @Override
    public void initView() {
        // Gifts are laid out four per row.
        recyc_liwu_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        baseRVAdapter = new BaseRecyclerAdapter(getActivity(), giftListBeans) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                ImageView iv_giftView = holder.getImageView(R.id.iv_giftView);
                TextView tv_giftNum = holder.getTextView(R.id.tv_giftNum);

                ImageLoader2.loadImage(getActivity(), giftListBeans.get(position).getPicture() + "", iv_giftView);
                // The count is prefixed with "x", so a giftnum of 3 shows as "x3".
                tv_giftNum.setText("x" + giftListBeans.get(position).getGiftnum());
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_liwu_item;
            }
        };
        recyc_liwu_view.setAdapter(baseRVAdapter);


       recyclerviewAuth.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        authAdapter = new BaseRecyclerAdapter(getActivity(), authList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tvAuthName).setText(authList.get(position).getAuthName());
                // Status 2 loads the getLogo image; any other status loads the getBlackLogo image.
                if (2 == authList.get(position).getStatus()) {
                    ImageLoader2.loadImage(getActivity(), authList.get(position).getLogo(), holder.getImageView(R.id.ivIcon));
                }else {
                    ImageLoader2.loadImage(getActivity(), authList.get(position).getBlackLogo(), holder.getImageView(R.id.ivIcon));
                }

            }

            @Override
            public int getLayoutId(int viewType) {
                return (R.layout.item_user_auth_layout);
            }
        };
        recyclerviewAuth.setAdapter(authAdapter);

        HttpParams params = new HttpParams();
        // Uses the key "userid" here; the auth request below sends "userId".
        if (source != null) {
            //自己
            if (source.equals("self")) {
                params.put("userid", userDataBean.userId + "");
            } else {
                params.put("userid", userId + "");
            }
        }

        // This request carries an access token and timestamp, while the auth-status request at the
        // end of this method does not.
        PostRequest resultCall = EasyHttp.post(BaseNetWorkAllApi.APP_getTgiftQiang).params(params).accessToken(true).timeStamp(true);
        resultCall.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                // Loading is hidden before the detach check, so it ends even when the reply
                // arrives as the screen closes.
                hideLoading();
                // Stops here if the fragment has been detached or its host is finishing, so views
                // are not touched while the screen closes.
                if (getActivity() == null || getActivity().isFinishing()) return;

                try {
                    // Rows for recy_info, in order: the ID line, the gender-and-age line, then one
                    // line for each non-empty field below in the order it is checked, so a user
                    // with only an address gets three rows.
                    List<String> mWords = new ArrayList<>();
                    JSONObject obj = new JSONObject(t);
                    int code = obj.getInt("code");
                    if (code == 0) {

                        Gson gson = new Gson();
                        giftBean = gson.fromJson(t, PersonalDataGiftBean.class);
                        List<PersonalDataGiftBean.DataBean.GiftListBean> giftList = giftBean.getData().getGiftList();
                        // Clearing first means a repeated reply replaces the gifts instead of
                        // appending duplicates.
                        giftListBeans.clear();
                        // The ID comes from the host activity's bean, not from this fragment's
                        // data argument.
                        mWords.add("ID:" + ((PersonalDetailsActivity)getActivity()).data.getUsercode());
                        if (sex == 1) {
                            mWords.add("男·" + giftBean.getData().getAge() + "岁");
                        } else {
                            mWords.add("女·" + giftBean.getData().getAge() + "岁");
                        }

                        // Each optional field gets its label and its info row only when it is
                        // neither null nor empty; otherwise its TextView keeps whatever it already
                        // shows.
                        if (giftBean.getData().getXueli() != null && !giftBean.getData().getXueli().equals("")) {
                            tvEducation.setText("学历: " + giftBean.getData().getXueli());
                            mWords.add("学历  " + giftBean.getData().getXueli());
                        }
                        if (giftBean.getData().getAddress() != null && !giftBean.getData().getAddress().equals("")) {
                            tvAddress.setText("现居: " + giftBean.getData().getAddress());
                            mWords.add("现居  " + giftBean.getData().getAddress());
                        }
                        if (giftBean.getData().getNianshouru() != null && !giftBean.getData().getNianshouru().equals("")) {
                            tvIncome.setText("年收入: " + giftBean.getData().getNianshouru());
                            mWords.add("年收入  " + giftBean.getData().getNianshouru());
                        }
                        if (giftBean.getData().getAddress() != null && !giftBean.getData().getAddress().equals("")) {
                            tvAddress.setText("现居: " + giftBean.getData().getAddress());
                        }

                        if (giftBean.getData().getXingzuo() != null && !giftBean.getData().getXingzuo().equals("")) {
                            tv_xingzuo.setText("星座："+giftBean.getData().getXingzuo());
                            mWords.add("星座  " + giftBean.getData().getXingzuo());
                        }

                        if (giftBean.getData().getShengao() != null && !giftBean.getData().getShengao().equals("")) {
                            tv_shengao.setText("身高：" + giftBean.getData().getShengao());
                            mWords.add("身高  " + giftBean.getData().getShengao());
                        }

                        if (giftBean.getData().getZhiye() != null && !giftBean.getData().getZhiye().equals("")) {
                            tv_zhiye.setText("职业："+giftBean.getData().getZhiye());
                            mWords.add("职业  " + giftBean.getData().getZhiye());
                        }
                        //属性
                        if (((PersonalDetailsActivity) getActivity()).data != null && !TextUtils.isEmpty(((PersonalDetailsActivity) getActivity()).data.definition)) {
                            mWords.add("属性："+((PersonalDetailsActivity) getActivity()).data.definition);
                        }
                        // The account goes only to tvAccount and is never added to the info rows.
                        if (giftBean.getData().getAccountNumber() != null && !giftBean.getData().getAccountNumber().equals("")) {
                            tvAccount.setText("账号："+giftBean.getData().getAccountNumber());
                        }
                        // Vertical scrolling is turned off, so this list never scrolls by itself.
                        LinearLayoutManager infoLayoutManager = new LinearLayoutManager(getActivity()) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        recy_info.setLayoutManager(infoLayoutManager);
                        // A new layout manager and adapter are set on every successful reply,
                        // replacing the previous rows.
                        InfoListAdapter infoListAdapter = new InfoListAdapter(mWords);
                        recy_info.setAdapter(infoListAdapter);

                        // Shows the age number alone, with no suffix.
                        tv_ziliaoOne.setText(giftBean.getData().getAge() + "");

                        giftListBeans.addAll(giftList);
                        baseRVAdapter.notifyDataSetChanged();
                        // The count is read after the refill, so a reply with no gifts shows the
                        // empty state and any gift hides it.
                        if (baseRVAdapter.getItemCount() == 0) {
                            if (stateLayout != null) {
                                stateLayout.setVisibility(View.VISIBLE);
                                stateLayout.showEmpty();
                            }
                        } else {
                            if (stateLayout != null) {
                                stateLayout.setVisibility(View.GONE);
                            }
                        }


                    } else {
                        // A non-zero code shows the server's msg; if msg is absent, getString
                        // throws JSONException, which is caught below.
                        ToastUtils.showToast(obj.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                if (stateLayout != null) {
                    // A failed gift request shows the error state in place of the gift grid.
                    stateLayout.showError();
                }

            }
        });
        // Chooses the id the same way as the gift request, but under the key "userId".
        HttpParams params1 = new HttpParams();
        if (source != null) {
            //自己
            if (source.equals("self")) {
                params1.put("userId", userDataBean.userId + "");
            } else {
                params1.put("userId", userId + "");
            }
        }
        PostRequest resultCall2 = EasyHttp.post(BaseNetWorkAllApi.APP_USERAUTHSTATUS)
                .params(params1);
        resultCall2.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    // optInt returns 0 when "code" is missing, and this check treats that as
                    // success.
                    int code = obj.optInt("code");
                    if (code == 0) {  //请求成功
                        Gson gson = new Gson();
                        UserAuth userAuth = gson.fromJson(t, UserAuth.class);
                        // Cleared and refilled in place so authAdapter keeps reading the same list
                        // instance.
                        authList.clear();
                        authList.addAll(userAuth.getData());
                        authAdapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failure leaves authList and its grid as they were.
            @Override
            public void onError(ApiException e) {

            }
        });
        tvCopyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // giftBean is set only after a successful gift response; before that there is no
                // account to copy.
                if (giftBean == null) return;
                // Copies the account from the most recent successful gift reply, even if tvAccount
                // was never filled.
                cm.setText(giftBean.getData().getAccountNumber());
                ToastUtils.showToast("账号已复制");
            }
        });

        clCircle.setOnClickListener(v -> {
            // When isJoin is 1, CircleJoinActivity is started from the host activity with request
            // code 10, so the result goes to the activity, not to this fragment; otherwise
            // CircleDetailActivity opens. Both receive minGroupId as "circle_id".
            if (data.isJoin == 1) {
                requireActivity().startActivityForResult(new Intent(requireActivity(), CircleJoinActivity.class).putExtra("circle_id", data.minGroupId), 10);
            } else {
                startActivity(new Intent(requireActivity(), CircleDetailActivity.class).putExtra("circle_id", data.minGroupId));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_data;
    }

}
