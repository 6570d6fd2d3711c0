/*
 * Shows the signed-in user's team: header counts plus the referrer's nickname, avatar and phone,
 * above a paged member list. The list can be filtered by certification state and searched by
 * mobile number. onCreate binds views, sets up the refresh layout and list, then fires two POST
 * requests to the same team endpoint: getHeadData fills the header and getData fills or extends
 * the list. The fields pageNum, primaryAuthStatus and phone_content are shared by the click
 * handlers, the load-more listener and the refresh callback. Each of these sets pageNum before
 * calling getData, whose response replaces the list on page 1 and appends otherwise.
 */
package com.zalbevan.cn.app.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.mine.adapter.TeamListAdapter;
import com.zalbevan.cn.app.mine.bean.MyTeamBean;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.XRecyclerViewUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class MyTeamActivity extends BigBaseOriginalActivity {

    @BindView(R.id.viewHight)
    View viewHight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.teamNum)
    TextView teamNum;
    @BindView(R.id.teamActive)
    TextView teamActive;
    @BindView(R.id.teamDirect)
    TextView teamDirect;
    @BindView(R.id.userHeadIcon)
    ImageView userHeadIcon;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.ivcallphone)
    ImageView ivcallphone;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.llsearch)
    LinearLayout llsearch;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.llyirenzheng)
    LinearLayout llyirenzheng;
    @BindView(R.id.viewone)
    View viewone;
    @BindView(R.id.llweirenzheng)
    LinearLayout llweirenzheng;
    @BindView(R.id.viewtwo)
    View viewtwo;
    @BindView(R.id.nodata)
    LinearLayout nodata;

    /**
     * Built over list itself, so changes made to list appear after notifyDataSetChanged.
     */
    private TeamListAdapter adapter;
    /**
     * One-based page number. The value 1 makes the next response replace the list, and higher
     * values make it append.
     */
    private int pageNum = 1;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place and never
     * reassigned.
     */
    private List<MyTeamBean.DataBean.ListBean> list = new ArrayList<>();

    //是否已认证 0-未认证 1-已认证
    private String primaryAuthStatus = "-1";
    private String refereeMobile; //推荐人手机号
    /**
     * Current mobile filter, where empty means no filter. Every later page load, refresh and tab
     * switch sends it; only the search button sets it, and clearing the edit box empties it.
     */
    private String phone_content = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        // The status bar height is read so the spacer view below can be given exactly that height.
        int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());
        setContentView(R.layout.myteamactivity);
        ButterKnife.bind(this);
        tvTitle.setText("我的团队");
        // The cast assumes viewHight's parent is a RelativeLayout; any other parent type throws
        // ClassCastException.
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) viewHight.getLayoutParams();
        mParams.height = statusBarHeight;
        viewHight.setLayoutParams(mParams);

        // The adapter must exist before getData's response calls notifyDataSetChanged, so the list
        // is set up before the first request.
        initRefreshView();
        initRecyclerView();
        getData(phone_content);
        getHeadData();
        initEdWatch();
    }


    private void initEdWatch() {
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box only resets the filter and sends no request, so search results
                // stay shown until the next load, refresh or tab tap.
                if (TextUtils.isEmpty(editable.toString())) {
                    phone_content = "";
                }
            }
        });
    }


    /**
     * Requests page 1 with pageSize 0 and primaryAuthStatus 0, then reads only the header fields
     * of the response. ParamUtil turns the params into a query string and a sign header, and
     * userId and tokenId come from preferences.
     */
    private void getHeadData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "0");
        params.put("primaryAuthStatus", "0");
        String data = ParamUtil.getMapParam(params, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());
        PostBuilder builder = MyApplication.getInstance().getMyOkHttp().post().url("https://api.teamapp.example/api/cust/getTeam?" + data)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign);
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                super.onSuccess(i, jsonObject);
                MyTeamBean myTeamBean = GsonUtil.GsonToBean(jsonObject.toString(), MyTeamBean.class);
                // The code is compared as the string "200"; any other code shows the server's msg
                // as a toast.
                if (myTeamBean.getCode().equals("200")) {
                    MyTeamBean.DataBean data = myTeamBean.getData();
                    if (data != null) {
                        teamNum.setText(data.getTeamNum());
                        teamActive.setText(data.getTeamActive());
                        teamDirect.setText(data.getDirectValidNum());
                        tvNick.setText(data.getRefereeNickName());
                        refereeMobile = data.getRefereeMobile();
                        RequestOptions requestOptions = new RequestOptions();
                        // This replaces the RequestOptions made just above. The avatar is
                        // circle-cropped and falls back to user_default on error.
                        requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.user_default);
                        Glide.with(getApplicationContext()).load(data.getRefereeAvatar()).apply(requestOptions).into(userHeadIcon);
                    }
                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), myTeamBean.getMsg());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showToast(getApplicationContext(),"网络异常，请稍后再试");
            }
        });

    }

    /**
     * Sends pageNum, a page size of 10 and the current primaryAuthStatus, which is "-1" until a
     * tab is tapped. mobile is added only when phoneContent is non-empty, and phoneContent is
     * final so the callback can read it.
     */
    private void getData(final String phoneContent) {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pageNo", String.valueOf(pageNum));
        params.put("pageSize", "10");
        params.put("primaryAuthStatus", primaryAuthStatus);
        if (!TextUtils.isEmpty(phoneContent))
            params.put("mobile", phoneContent);
        String data = ParamUtil.getMapParam(params, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());
        PostBuilder builder = MyApplication.getInstance().getMyOkHttp().post().url("https://api.teamapp.example/api/cust/getTeam?" + data)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign);
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                super.onSuccess(i, jsonObject);
                MyTeamBean bean = GsonUtil.GsonToBean(jsonObject.toString(), MyTeamBean.class);
                if (bean.getCode().equals("200")) {
                    List<MyTeamBean.DataBean.ListBean> datalist = bean.getData().getList();
                    // Page 1 replaces the list. With a search, an empty result shows a toast;
                    // without one, the row count toggles nodata. For example, a tab switch with no
                    // search that returns 0 rows shows nodata, while a search that returns 0 rows
                    // shows a toast and leaves nodata as it was.
                    if (pageNum == 1) {
                        if (!TextUtils.isEmpty(phoneContent)) {
                            if (datalist.size() == 0) {
                                ToastUtils.showBackgroudCenterToast(getApplicationContext(), "暂未搜索到数据，请试试其他手机号");
                            }
                        }
                        if (TextUtils.isEmpty(phoneContent)) {
                            if (datalist.size() > 0) {
                                nodata.setVisibility(View.GONE);
                            } else {
                                nodata.setVisibility(View.VISIBLE);
                            }
                        }
                        list.clear();
                        list.addAll(datalist);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Later pages append to the list and end the load-more indicator.
                        list.addAll(datalist);
                        adapter.notifyDataSetChanged();
                        xrecyclerview.loadMoreComplete();
                    }

                } else {
                    // A non-200 response also stops the load-more indicator so the list can try
                    // loading again.
                    xrecyclerview.loadMoreComplete();
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // A failed page rolls pageNum back, so the next load-more asks for the same page
                // again. For example, if page 3 fails, pageNum returns to 2 and the next scroll
                // requests 3. Page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                xrecyclerview.loadMoreComplete();
                ToastUtils.showToast(getApplicationContext(),"网络异常，请稍后再试");
            }
        });

    }

    private void initRecyclerView() {
        xrecyclerview.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        xrecyclerview.setLayoutManager(llm);

        XRecyclerViewUtil.setView(xrecyclerview);


        //设置是否可以下拉刷新
        xrecyclerview.setPullRefreshEnabled(false);
        adapter = new TeamListAdapter(getApplicationContext(), list);
        xrecyclerview.setAdapter(adapter);
        // onRefresh is empty because pull refresh is disabled on this list; refreshing comes from
        // the SwipeRefreshLayout instead.
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // pageNum is raised before the request, and the failure handler undoes the
                // increase.
                pageNum++;
                getData(phone_content);
            }
        });

        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // The listener's position is treated as one past the list index, so position 1
                // reads the first member.
                String mobile = list.get(position - 1).getMobile();
                callPhone(mobile);
            }
        });

    }

    /**
     * One handler serves every bound click view and switches on the view id.
     */
    @OnClick({R.id.ivBack, R.id.llsearch, R.id.llyirenzheng, R.id.llweirenzheng, R.id.ivcallphone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivcallphone:
                //前往电话
                callPhone(refereeMobile);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.llsearch:
                // The trimmed text becomes the shared filter. Empty input shows a toast and sends
                // nothing; otherwise loading restarts from page 1.
                phone_content = edPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone_content)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(),"请输入手机号");
                    return;
                }
                pageNum = 1;
                getData(phone_content);
                break;
            case R.id.llyirenzheng:
                // Tab taps swap the two indicator views, set the status to "1" or "0", reset to
                // page 1, and keep any current search filter.
                viewtwo.setVisibility(View.INVISIBLE);
                viewone.setVisibility(View.VISIBLE);
                primaryAuthStatus = "1";
                pageNum = 1;
                getData(phone_content);
                break;
            case R.id.llweirenzheng:
                viewtwo.setVisibility(View.VISIBLE);
                viewone.setVisibility(View.INVISIBLE);
                primaryAuthStatus = "0";
                pageNum = 1;
                getData(phone_content);
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty number does nothing. ACTION_DIAL opens the dialer with the number filled in
     * rather than placing the call.
     */
    private void callPhone(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 初始化下拉刷新相关
     */
    private void initRefreshView() {
        swiperefreshlayout.setColorSchemeColors(Color.BLACK);
        swiperefreshlayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a fixed 1000 ms delay, the header and the first page are requested again.
                // The spinner is hidden at once, without waiting for the responses.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHeadData();

                        pageNum = 1;
                        getData(phone_content);
                        swiperefreshlayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });


    }

}
