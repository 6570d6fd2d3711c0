/*
 * Shows one sell-side trade order fetched by orderId. From it the seller can dial the buyer,
 * enlarge the payment voucher, file a complaint, or confirm receipt with a six-digit trade
 * password. onCreate reads orderId and complain_type from the Intent and requests the detail. The
 * success callback stores the data, sets tradeStatus and tradeVoucher, and drives the bottom bar
 * and countdown through initBottomStatus. Clicks are routed by view id through onViewClicked, and
 * each dialog flow ends in a signed POST that, on code 200, posts the "complain_label" event and
 * closes the screen.
 */
package com.zalbevan.cn.app.change.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseTitleActivity;
import com.zalbevan.cn.app.change.bean.TradeDetailBean;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.dialogfragment.BaseNiceDialog;
import com.zalbevan.cn.app.dialogfragment.NiceDialog;
import com.zalbevan.cn.app.dialogfragment.ViewConvertListener;
import com.zalbevan.cn.app.dialogfragment.ViewHolder;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.DateUtils;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

public class SellDealDetailActicity extends BaseTitleActivity {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.ivSimple)
    ImageView ivSimple;
    @BindView(R.id.tv_complain)
    TextView tvComplain;
    @BindView(R.id.llbottom)
    LinearLayout llbottom;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.affirmPay)
    TextView affirmPay;
    /**
     * Read from the Intent with default 0 and sent unchanged as the type parameter of the
     * complaint request.
     */
    private int complain_type;
    private String orderId;
    private TradeDetailBean.DataBean data;
    private ImageView iv_right;
    /**
     * Status code string from the detail response: "2", "3" and "6" pick the bottom bar layout and
     * the complaint click handling. It stays null until the first successful response.
     */
    private String tradeStatus;
    /**
     * Voucher image URL from the detail response, loaded into ivSimple and passed to the
     * enlarged-image screen; an empty value together with status "2" blocks complaints.
     */
    private String tradeVoucher;
    /**
     * Holds whichever of the two NiceDialog flows was opened last, so onDestroy can dismiss it.
     */
    private NiceDialog niceDialog;
    /**
     * The timer started by the latest countTimeView call, kept so onDestroy can stop its ticks.
     */
    private TimeCount countDownTimer;
    /**
     * Milliseconds left until orderTime at the moment the countdown was computed.
     */
    long count_time;


    @Override
    public int getContainerView() {
        return R.layout.selldealdetailacticity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setMiddleTitle("查看详情");
        setTitleBackgroudColor(getResources().getColor(R.color.colorAccent));
        // The right icon is made visible before it is looked up and given the time-rule image; its
        // clicks reach onViewClicked through the binding.
        setRightIVVisible();
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.time_rule);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        complain_type = intent.getIntExtra("complain_type", 0);
        // The only place the detail request is made, so the data loads once per creation of the
        // screen.
        getOrderDetailData();
    }

    @OnClick({R.id.tv_complain, R.id.affirmPay, R.id.iv_right, R.id.ivSimple, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                timeruleDialog();
                break;
            case R.id.phone:
                // The number is the text the detail response put into phone; before that response
                // the text is empty and the click does nothing.
                String phone_number = phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone_number)) {
                    // ACTION_DIAL opens the dialer with the number filled in without placing the
                    // call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone_number);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.ivSimple: {
                Intent intent = new Intent(getApplicationContext(), ClickBigImageViewActivity.class);
                intent.putExtra("url", tradeVoucher);
                startActivity(intent);
                break;
            }
            case R.id.tv_complain:
                // Status "2" without a voucher means no payment proof yet, so complaining is
                // refused, and status "6" means a complaint already exists. Any other status,
                // including null before loading, opens the complaint explanation dialog.
                if ("2".equals(tradeStatus)&&TextUtils.isEmpty(tradeVoucher)){
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请等待付款");
                }else if ("6".equals(tradeStatus)){
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "订单在投诉中");
                }else {
                    complainDialogShow();
                }

                break;
            case R.id.affirmPay:
                confirmRecivePassword();
                break;
        }
    }

    /**
     * Requests the order detail with orderId as the only parameter. The same map becomes both the
     * query string and the sign header, sent with the stored userId and tokenId headers.
     */
    private void getOrderDetailData() {
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("orderId", orderId);
        String format = ParamUtil.getMapParam(hashMap, getApplicationContext());
        String commonParamSign = ParamUtil.getCommonParamSign(hashMap, getApplicationContext());

        PostBuilder post = MyApplication.getInstance().getMyOkHttp().post();
        post.url("https://api.tradeapp.example/api/trade/getTradeDetail?" + format)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", commonParamSign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        TradeDetailBean levelBean = GsonUtil.GsonToBean(response.toString(), TradeDetailBean.class);
                        // Only code "200" fills the views; any other code toasts the server
                        // message and leaves the fields as they were.
                        if (levelBean.getCode().equals("200")) {
                            data = levelBean.getData();
                            // data and tradeStatus must be set before initBottomStatus, which
                            // reads tradeStatus and, through countTimeView, data.getOrderTime().
                            tradeStatus = data.getTradeStatus();
                            initBottomStatus();
                            price.setText(data.getPrice());
                            num.setText(data.getNum());
                            total.setText(data.getTotalPrice());
                            name.setText(data.getBuyerName());
                            phone.setText(data.getBuyerMobile());
                            tradeVoucher = data.getTradeVoucher();
                            // Glide loads the voucher URL into the thumbnail; the same URL is what
                            // the ivSimple click passes on.
                            Glide.with(getApplicationContext()).load(tradeVoucher).into(ivSimple);
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), levelBean.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    /***
     *   底部不同状态的  显示
     *
     *
     */
    private void initBottomStatus() {
        // Status "3" shows the whole bar, the confirm-receipt button and a remaining-time
        // countdown; a status other than "2", "3" or "6" changes nothing here.
        if (tradeStatus.equals("3")){
            llbottom.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            affirmPay.setVisibility(View.VISIBLE);
            countTimeView("剩余时间：");
            tvComplain.setText("投诉");
        } else if (tradeStatus.equals("2")) {
            llbottom.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            affirmPay.setVisibility(View.GONE);
            countTimeView("等待对方付款：");
            tvComplain.setText("投诉");
        }else if (tradeStatus.equals("6")){
            llbottom.setVisibility(View.GONE);
            tvComplain.setText("投诉中");
        }
    }
    //倒计时的 处理
    private void countTimeView(final String content) {
        // orderTime is read as a millisecond timestamp; Long.valueOf throws NumberFormatException
        // if it is not a plain integer string.
        orderTime = data.getOrderTime();
        long millis = System.currentTimeMillis();
        // Example: orderTime "1000900000" with now at 1000000000 gives 900000 ms, a 15-minute
        // countdown; zero or a negative result skips the timer and shows the label with zero
        // minutes and seconds.
        count_time = Long.valueOf(orderTime) - (millis);
        if (count_time > 0) {
            countDownTimerBottomStatus(count_time, content);
        }else {
            time.setText(content+"0分0秒");
        }
    }

    private String orderTime;


    /***
     *   计算倒计时，每隔一秒刷新一次显示
     */
    private void countDownTimerBottomStatus(long cou_time, String content) {
        // Ticks every 1000 ms; the label prefix is carried into the timer so each tick can rebuild
        // the full text.
        countDownTimer = new TimeCount(cou_time, 1000,content);
        countDownTimer.start();
    }

    /**
     * Rewrites time on every tick with the label plus the remaining time, and with the label plus
     * zero on finish, so the last shown value is always zero.
     */
    private class TimeCount extends CountDownTimer {
        private String content;
        public TimeCount(long millisInFuture, long countDownInterval, String content) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.content = content;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            time.setText(content+"0分0秒");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            time.setText(content + DateUtils.formatTime(millisUntilFinished));
        }

    }

    /****
     *    投诉的  提示框
     *
     */
    private void complainDialogShow() {
        // Explains complaining before any reason is asked for. The view with id continue_complain
        // (held in cancel_complain) dismisses and opens continueComplainDialog. The view with id
        // cancel_complain (held in continue_complain) only dismisses.
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(final DialogLayer anyLayer) {
                anyLayer
                        .contentView(R.layout.complain_explain_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                TextView cancel_complain = anyLayer.getView(R.id.continue_complain);
                TextView continue_complain = anyLayer.getView(R.id.cancel_complain);
                continue_complain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                    }
                });
                cancel_complain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                        continueComplainDialog();
                    }
                });
                // The back key and a touch outside also close the explanation without starting a
                // complaint.
                anyLayer.cancelableOnClickKeyBack(true);
                anyLayer.cancelableOnTouchOutside(true);
            }
        });
    }

    /****
     *   输入投诉原因的提示框
     *
     *
     */
    private void continueComplainDialog() {
        // Reason-entry dialog. An empty or whitespace-only reason shows a toast and keeps the
        // dialog open; otherwise the dialog closes and the trimmed text goes to complainOrderData.
        niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.complain_notice_dialog);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView cancel = holder.getView(R.id.cancel);
                TextView sure = holder.getView(R.id.sure);
                final EditText complain_content = holder.getView(R.id.complain_content);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = complain_content.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入投诉原因");
                        } else {
                            dialog.dismiss();
                            complainOrderData(s);

                        }
                    }
                });

            }
        });
        // A 30 dp side margin, converted to pixels for the current screen density.
        niceDialog.setMargin(DensityUtils.dip2px(getApplicationContext(), 30));
        niceDialog.show(getSupportFragmentManager());
        niceDialog.setCancelable(true);
        //点击空白区域关闭弹窗
        niceDialog.setOutCancel(true);
    }

    /***
     *    投诉订单的接口
     */
    private void complainOrderData(String complain_content) {
        // orderId, complain_type and the reason are all signed and placed in the query string, in
        // the insertion order LinkedHashMap keeps.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("orderId", orderId);
        hashMap.put("type", String.valueOf(complain_type));
        hashMap.put("complaintDetail", complain_content);
        String format = ParamUtil.getMapParam(hashMap, getApplicationContext());
        String commonParamSign = ParamUtil.getCommonParamSign(hashMap, getApplicationContext());
        PostBuilder post = MyApplication.getInstance().getMyOkHttp().post();
        post.url("https://api.tradeapp.example/api/trade/complaint?" + format)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", commonParamSign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean levelBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        // On "200" the "complain_label" event is posted and the screen finishes;
                        // the server message is toasted in every case, success included.
                        if (levelBean.getCode().equals("200")) {
                            EventBus.getDefault().post("complain_label");
                            finish();
                        }
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), levelBean.getMsg());

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }


    /***
     *   输入6位 交易密码
     *
     */
    private void confirmRecivePassword() {
        // Password dialog: after trimming, any text of exactly six characters is accepted; empty
        // input and other lengths show the same toast and keep the dialog open.
        niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.confirmrecive_password_dialog);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView cancel = holder.getView(R.id.cancel);
                TextView sure = holder.getView(R.id.sure);
                final EditText edPassword = holder.getView(R.id.edPassword);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = edPassword.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入6位交易密码");
                        } else {
                            if (s.length() == 6) {
                                dialog.dismiss();
                                tradeConfirmReciveData(s);
                            } else {
                                ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入6位交易密码");
                            }

                        }
                    }
                });

            }
        });
        niceDialog.setMargin(DensityUtils.dip2px(getApplicationContext(), 30));
        niceDialog.show(getSupportFragmentManager());
        niceDialog.setCancelable(true);
        //点击空白区域关闭弹窗
        niceDialog.setOutCancel(true);
    }

    /***
     *  确认收款
     */
    private void tradeConfirmReciveData(String password) {
        // Confirms receipt of payment for orderId using the trade password.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("orderId", orderId);
        String format = ParamUtil.getMapParam(hashMap, getApplicationContext());
        // paypwd is added after the query string is built, so the password is covered by the sign
        // but travels as a POST parameter through addParam, not in the URL.
        hashMap.put("paypwd", password);
        String commonParamSign = ParamUtil.getCommonParamSign(hashMap, getApplicationContext());
        PostBuilder post = MyApplication.getInstance().getMyOkHttp().post();
        post.url("https://api.tradeapp.example/api/trade/confirmRecive?" + format)
                .addParam("paypwd", password)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", commonParamSign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean levelBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        // On "200" it posts the same "complain_label" event as the complaint flow
                        // and finishes; the message is toasted whatever the code.
                        if (levelBean.getCode().equals("200")) {
                            EventBus.getDefault().post("complain_label");
                            finish();
                        }
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), levelBean.getMsg());


                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }


    /****
     *   时间规则的  提示框
     *
     */
    private void timeruleDialog() {
        // Shows the static time-rule layout with no buttons wired; only the back key or a touch
        // outside closes it.
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(final DialogLayer anyLayer) {
                anyLayer
                        .contentView(R.layout.time_rule_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                anyLayer.cancelableOnClickKeyBack(true);
                anyLayer.cancelableOnTouchOutside(true);

            }
        });
    }

    /**
     * Dismisses the last NiceDialog and cancels the countdown, so no later onTick writes into time
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (niceDialog != null) {
            niceDialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }
}
