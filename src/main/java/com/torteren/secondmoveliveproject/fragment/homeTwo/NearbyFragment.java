package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.adapter.DynamicListAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The nearby feed of the home screen: posts page by page, pull to refresh, pull up for more. The
 * views are bound by NearbyFragment_ViewBinding.
 */
public class NearbyFragment extends BaseFragment implements DynamicListAdapter.OnDynamicActionListener {

    RecyclerView recy_fujinView;
    SmartRefreshLayout smartrefreshlayout_nearby;
    StateLayout stateLayout;
    DynamicListAdapter adapter;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initData() {
        adapter = new DynamicListAdapter(requireActivity());
        adapter.listener = this;
    }

    @Override
    public void initView() {
        recy_fujinView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recy_fujinView.setAdapter(adapter);
        smartrefreshlayout_nearby.setOnRefreshListener(layout -> load(1));
        smartrefreshlayout_nearby.setOnLoadMoreListener(layout -> load(page + 1));
        smartrefreshlayout_nearby.autoRefresh();
    }

    /** Loads a page: the first replaces the list, a later one is added to it. */
    private void load(int toPage) {
        EasyHttp.post(BaseNetWorkAllApi.APP_getNearbyDongtai).params("page", "" + toPage).params("pageSize", "10")
                .accessToken(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (smartrefreshlayout_nearby == null) return;
                        smartrefreshlayout_nearby.finishRefresh();
                        smartrefreshlayout_nearby.finishLoadMore();
                        DyNamicListDataBean bean = new Gson().fromJson(s, DyNamicListDataBean.class);
                        if (bean.code != 0) {
                            ToastUtils.showToast(bean.msg);
                            return;
                        }
                        page = toPage;
                        if (toPage == 1) {
                            adapter.dataList.clear();
                        }
                        adapter.dataList.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        if (adapter.dataList.isEmpty()) {
                            stateLayout.showEmpty();
                        } else {
                            stateLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (smartrefreshlayout_nearby == null) return;
                        smartrefreshlayout_nearby.finishRefresh();
                        smartrefreshlayout_nearby.finishLoadMore();
                        if (adapter.dataList.isEmpty()) {
                            stateLayout.showError();
                        }
                    }
                });
    }

    /** The more button of an own post opens the post. */
    @Override
    public void onMoreClick(int position) {
        DyNamicListDataBean.DataBean post = adapter.dataList.get(position);
        startActivity(new Intent(requireActivity(), DynamicDetailsActivity.class)
                .putExtra("dongtaiId", "" + post.getId())
                .putExtra("guizu", post.getMedal())
                .putExtra("toushi", post.getToushi())
                .putExtra("isBreaking", post.getIsBeckoning()));
    }

    /** Likes the post, or takes the like back when it is liked (type 2). */
    @Override
    public void onLikeClick(int position) {
        DyNamicListDataBean.DataBean post = adapter.dataList.get(position);
        boolean liked = post.getDzstate() == 1;
        EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike).params("dongtaiId", "" + post.getId())
                .params("type", liked ? "2" : "1").execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.optInt("code") != 0) {
                                ToastUtils.showToast(object.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            return;
                        }
                        post.setDzstate(liked ? 2 : 1);
                        post.setGivenum(post.getGivenum() + (liked ? -1 : 1));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
}
