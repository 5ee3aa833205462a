package com.torteren.secondmoveliveproject.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/**
 * A user's profile page (extras isSelfOrOther "self"/"other", userid for another user): loads the
 * user, then shows PersonalDataFragment with it in "data".
 */
public class PersonalDetailsActivity extends BaseActivity {

    /** "self" or "other". */
    public String source;
    public String userid;
    public int sex;
    public GetOtherUserDataBean.DataBean data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_details;
    }

    @Override
    public void initData() {
        source = getIntent().getStringExtra("isSelfOrOther");
        userid = "self".equals(source) ? String.valueOf(userDataBean.userId) : getIntent().getStringExtra("userid");
    }

    @Override
    public void initView() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getOtherUserData).params("userid", userid).accessToken(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        GetOtherUserDataBean bean = new Gson().fromJson(s, GetOtherUserDataBean.class);
                        if (bean.code != 0) {
                            ToastUtils.showToast(bean.msg);
                            return;
                        }
                        if (isFinishing()) return;
                        data = bean.getData();
                        sex = data.sex;
                        Bundle args = new Bundle();
                        args.putSerializable("data", data);
                        PersonalDataFragment fragment = new PersonalDataFragment();
                        fragment.setArguments(args);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_personal_data, fragment).commitAllowingStateLoss();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
}
