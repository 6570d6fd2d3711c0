/*
 * Runs the withdrawal screen: it reads the total already withdrawn from the launching Intent,
 * shows how much of a 1000 allowance is still paid out without the 98/100 reduction, and previews
 * the amount received as the user types. Each onResume and each pull-to-refresh fetches the wallet
 * status to fill the real-name and payout-account rows. The same fetch stores realAuthStatus and
 * alipayAccount, which onViewClicked reads to choose which setup screen to open. The withdraw
 * button checks the amount and password locally before posting a signed request; on code "200" the
 * screen closes, and the server message is toasted either way.
 */
package com.zalbevan.cn.app.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.mine.bean.MyWalletBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.setting.ui.pay.PayManagerActivity;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class WithDrawActivity extends BaseWhiteTitleActivity {


    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tvShiMingStatus)
    TextView tvShiMingStatus;
    @BindView(R.id.reShiming)
    RelativeLayout reShiming;
    @BindView(R.id.tvPayStatus)
    TextView tvPayStatus;
    @BindView(R.id.rePay)
    RelativeLayout rePay;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.tvWithDraw)
    TextView tvWithDraw;
    @BindView(R.id.realMoney)
    TextView realMoney;
    @BindView(R.id.residueMoney)
    TextView residueMoney;
    /**
     * Set only by the wallet fetch; "1" shows as verified, while "0" or empty lets the real-name
     * row open the verification list, and only "1" lets the payout row open PayManagerActivity.
     */
    private String realAuthStatus;
    private Intent intent;
    /**
     * An empty value means no payout account, which enables the payout row's click handling.
     */
    private String alipayAccount;
    private String totalWithdrawAmt;
    private String s_money;
    /**
     * s_money and s_pwd are captured in the withdraw click so that applyForWithDrawData can read
     * them after validation.
     */
    private String s_pwd;
    /**
     * Total previously withdrawn, 0.00 when the extra is missing; the preview reads it on every
     * keystroke.
     */
    private Double leijitixian;
    private Double display_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setMiddleTitle("我要提现");
        Intent intent = getIntent();
        totalWithdrawAmt = intent.getStringExtra("totalWithdrawAmt");
        // Example: an extra of "400" gives a residue of 600.0; "1200" shows "0" because the
        // allowance is used up.
        if (!TextUtils.isEmpty(totalWithdrawAmt)) {
            leijitixian = Double.valueOf(totalWithdrawAmt);
            if (leijitixian > 1000) {
                residueMoney.setText("0");
            } else {
                double residue = 1000 - leijitixian;
                residueMoney.setText(String.valueOf(residue));
            }
        } else {
            leijitixian = 0.00;
        }
        initRefreshLayout();
        initEtMoney();
    }

    /**
     * Recomputes the received amount after each edit of the amount field.
     */
    private void initEtMoney() {
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ss = s.toString();
                // Empty or unparsable text, such as a lone ".", shows 0 instead of throwing.
                if (TextUtils.isEmpty(ss)) {
                    realMoney.setText("0");
                } else {
                    Double d;
                    try {
                        d = Double.valueOf(ss);
                    } catch (NumberFormatException e) {
                        realMoney.setText("0");
                        return;
                    }
                    // With the allowance used up, the whole amount is scaled by 98/100, so typing
                    // 100 shows 98.0.
                    if (leijitixian > 1000) {
                        display_money = d * 98 / 100;
                        realMoney.setText(String.valueOf(display_money));
                    } else {
                        // Only the part above the remaining allowance is reduced: with 900
                        // withdrawn, the residue is 100, and typing 300 gives 200 * 98 / 100 + 100
                        // = 296.0. At exactly 1000 withdrawn the residue is 0, so the whole amount
                        // is reduced.
                        double residue = 1000 - leijitixian;
                        if (d > residue) {
                            double normal_money = d - residue;
                            display_money = normal_money * 98 / 100 + residue;
                            realMoney.setText(String.valueOf(display_money));
                        } else {
                            realMoney.setText(String.valueOf(d));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here updates the status rows after returning from the verification or payment
        // setup screens.
        getWalletDetailData();
    }

    private void initRefreshLayout() {
        //初始化SmartRefreshLayout
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getApplicationContext());
        smartrefreshlayout.setRefreshHeader(mClassicsHeader);
        // Only pull-to-refresh is used; the refresh indicator closes after a fixed 1000 ms and
        // does not wait for the request.
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getWalletDetailData();
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Sends an empty parameter map; the query string and sign both come from ParamUtil, and
     * userId/tokenId come from stored preferences.
     */
    private void getWalletDetailData() {
        LinkedHashMap<String, String> m_hashmap = new LinkedHashMap<>();
        String param = ParamUtil.getMapParam(m_hashmap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(m_hashmap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post().url("https://api.wallet-host.example/api/cust/getWalletAmt?" + param)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign).enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                MyWalletBean bean = GsonUtil.GsonToBean(response.toString(), MyWalletBean.class);
                // Any code other than "200" leaves both rows unchanged and toasts the server
                // message.
                if (bean.getCode().equals("200")) {
                    MyWalletBean.DataBean mData = bean.getData();
                    realAuthStatus = mData.getRealAuthStatus();
                    alipayAccount = mData.getAlipayAccount();
                    if (!TextUtils.isEmpty(realAuthStatus)) {
                        if (realAuthStatus.equals("1")) {
                            tvShiMingStatus.setText("已认证");
                            tvShiMingStatus.setTextColor(0xFF2599FF);//已认证
                        } else {
                            tvShiMingStatus.setText("未认证");
                            tvShiMingStatus.setTextColor(0xFF999999);//未认证
                        }
                    } else {
                        tvShiMingStatus.setText("未认证");
                        tvShiMingStatus.setTextColor(0xFF999999);//未认证
                    }
                    if (TextUtils.isEmpty(alipayAccount)) {
                        tvPayStatus.setText("未认证");
                        tvPayStatus.setTextColor(0xFF999999);//未认证
                    } else {
                        tvPayStatus.setText("已完善");
                        tvPayStatus.setTextColor(0xFF2599FF);//蓝色
                    }
                } else {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }


    @Override
    public int getContainerView() {
        return R.layout.withdrawactivity;
    }

    /**
     * Routes clicks on the three rows bound in the view binding.
     */
    @OnClick({R.id.reShiming, R.id.rePay, R.id.tvWithDraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reShiming:
                // A verified user (any non-empty status other than "0") gets no response from this
                // row.
                if (!TextUtils.isEmpty(realAuthStatus)) {
                    if (realAuthStatus.equals("0")) {
                        intent = new Intent(getApplicationContext(), RealNameAuthenticationListActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(getApplicationContext(), RealNameAuthenticationListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rePay:
                // Once an account exists the row does nothing; without one, real-name status "1"
                // must come first.
                if (TextUtils.isEmpty(alipayAccount)) {
                    if ("1".equals(realAuthStatus)) {
                        intent = new Intent(getApplicationContext(), PayManagerActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), "您的账号暂未实名认证，请先实名认证");
                    }
                }
                break;
            case R.id.tvWithDraw:
                s_money = etMoney.getText().toString().trim();
                s_pwd = etPwd.getText().toString().trim();
                // A lone "." is rejected here because it would not parse as a number below.
                if (TextUtils.isEmpty(s_money) || ".".equals(s_money)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入提现金额");
                    return;
                }
                // Allowed range is 5 to 10000 inclusive, checked before the password so the amount
                // error is shown first.
                if (Double.valueOf(s_money) < 5) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "提现金额不能低于5元");
                    return;
                }
                if (Double.valueOf(s_money) > 10000) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "提现金额不能高于10000元");
                    return;
                }
                if (TextUtils.isEmpty(s_pwd)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入交易密码");
                    return;
                }
                // Any six characters pass; the content is not checked locally.
                if (s_pwd.length() != 6) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入6位交易密码");
                    return;
                }
                applyForWithDrawData();
                break;
        }
    }

    /**
     * Builds the query string before payPwd is added to the map, so the password is covered by the
     * sign but sent only as a request parameter, not in the URL.
     */
    private void applyForWithDrawData() {
        LinkedHashMap<String, String> m_hashmap = new LinkedHashMap<>();
        m_hashmap.put("amt", s_money);
        String param = ParamUtil.getMapParam(m_hashmap, getApplicationContext());
        m_hashmap.put("payPwd", s_pwd);
        String sign = ParamUtil.getCommonParamSign(m_hashmap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post().url("https://api.wallet-host.example/api/cust/cashWithdrawal?" + param)
                .addParam("payPwd", s_pwd)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign).enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean bean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                // The message is toasted even after finish(), so success and error text both reach
                // the user.
                if (bean.getCode().equals("200")) {
                    finish();
                }
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }
}
