/*
 * Shows one stage of a share-buying item and lets the user join it. On create, the stageId extra
 * is read and getDetailData posts a signed request. Its success callback fills the title, price,
 * stage number, coupon count and share labels, saves userNumStr, and loads the picture scaled to
 * the screen width. Clicks on the two payment rows toggle the type field and the selector icons,
 * and the share row opens a dialog showing userNumStr. The confirm button reads the quantity into
 * s_num and calls commitData, which posts stageId, num and type and closes the screen when the
 * server replies with code 200.
 */
package com.zalbevan.cn.app.mine.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.dialogfragment.BaseNiceDialog;
import com.zalbevan.cn.app.dialogfragment.NiceDialog;
import com.zalbevan.cn.app.dialogfragment.ViewConvertListener;
import com.zalbevan.cn.app.dialogfragment.ViewHolder;
import com.zalbevan.cn.app.mine.bean.HuanLeDetailBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.MoneyFormatUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class DuoBaoDetailActivity extends BaseWhiteTitleActivity {
    @BindView(R.id.ivBig)
    ImageView ivBig;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvCouponNum)
    TextView tvCouponNum;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.ivCouponSelector)
    ImageView ivCouponSelector;
    @BindView(R.id.ivSweetSelector)
    ImageView ivSweetSelector;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.reFen)
    RelativeLayout reFen;
    @BindView(R.id.ivFen)
    ImageView ivFen;
    @BindView(R.id.yicanyuFenen)
    TextView yicanyuFenen;
    @BindView(R.id.wodefenen)
    TextView wodefenen;
    @BindView(R.id.tvTimes)
    TextView tvTimes;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.llsweet)
    LinearLayout llsweet;
    @BindView(R.id.llmineFen)
    LinearLayout llmineFen;
    /**
     * Screen width in pixels, cached in initView and reused by the image callback to size ivBig;
     * it stays 0 until initView runs.
     */
    private int widthPixels;
    /**
     * Stage key from the launching intent, sent in both requests; getStringExtra gives null if the
     * extra is absent.
     */
    private String stageId;
    /**
     * Sent as the type parameter in commitData; it starts at "1", the same value the llCoupon
     * click sets, and only the llCoupon and llsweet clicks change it.
     */
    private String type = "1";// 1奖券，2蜜糖
    /**
     * Trimmed quantity text captured on confirm; only emptiness is checked before commitData sends
     * it unchanged.
     */
    private String s_num;
    /**
     * Filled from the detail response and stays null until it arrives, so the share row reports no
     * shares before then.
     */
    private String userNumStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which reads and resizes reFen and ivFen.
        ButterKnife.bind(this);
        setMiddleTitle("商品详情");
        initView();
    }

    private void initView() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        // scale the 1000:141 share banner to the screen width minus margins
        double v1 = (widthPixels - DensityUtils.dip2px(getApplicationContext(), 20));
        // v2 is source units per screen pixel: with a 1080 px width and 20 dp = 60 px at density
        // 3, v1 = 1020 and v2 is about 0.98.
        double v2 = (float) (1000 / (v1 * 1.0));

        ViewGroup.LayoutParams layoutParams = reFen.getLayoutParams();
        // 141 / v2 equals 141 * v1 / 1000, so the example gives about 143.8, truncated to 143 px;
        // ivFen gets the same height below so the image matches its container.
        layoutParams.height = (int) (141/v2);
        reFen.setLayoutParams(layoutParams);


        ViewGroup.LayoutParams layoutParams2 = ivFen.getLayoutParams();
        layoutParams2.height = (int) (141/v2);
        ivFen.setLayoutParams(layoutParams2);

        // Read before getDetailData because the request needs it.
        stageId = getIntent().getStringExtra("stageId");
        getDetailData();

    }

    /**
     * Fetches the stage detail once per creation; the callback runs after the response arrives, so
     * the views fill in after the screen is already visible.
     */
    private void getDetailData() {


        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("stageId", stageId);

        // The query string and the sign are both built from the same map, so any new parameter
        // must go into the map before these two calls.
        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());

        // The parameters travel in the URL query and the sign in a header, even though the request
        // is a POST.
        MyApplication.getInstance().getMyOkHttp()
                .post()
                .url("https://api.app.example/api/happyGamble/getDetail?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign).
                enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        HuanLeDetailBean gsonToBean = GsonUtil.GsonToBean(response.toString(), HuanLeDetailBean.class);
                        // The server code is compared as a string; any other value shows the
                        // server's msg and leaves the views unfilled.
                        if (gsonToBean.getCode().equals("200")) {// 成功
                            HuanLeDetailBean.DataBean data = gsonToBean.getData();
                            // Stored for the share-row click check and the share dialog.
                            userNumStr = data.getUserNumStr();

                            Glide.with(getApplicationContext()).load(data.getPicture()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // Only bitmap drawables are resized; any other drawable kind
                                    // is set at the view's current layout size.
                                    if (!(resource instanceof BitmapDrawable)) {
                                        ivBig.setImageDrawable(resource);
                                        return;
                                    }
                                    BitmapDrawable bd = (BitmapDrawable) resource;
                                    Bitmap bitmap = bd.getBitmap();
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();//原图片的高

                                    // v is source pixels per screen pixel: a 750 x 500 bitmap on a
                                    // 1080 px screen gives v of about 0.694, so the height below
                                    // comes to about 720, keeping the aspect ratio.
                                    double v = (float) (width * 1.0 / (widthPixels * 1.0));

                                    ViewGroup.LayoutParams layoutParams = ivBig.getLayoutParams();
                                    layoutParams.width = widthPixels;
                                    layoutParams.height = (int) ((height * 1.0) / v);
                                    ivBig.setImageBitmap(bitmap);
                                }
                            });


                            yicanyuFenen.setText("已参与份额："+data.getQuota());
                            // Shown as the raw value, with no label, unlike the quota line above.
                            wodefenen.setText(data.getUserQuota());
                            tvTitle.setText(data.getTitle());


                            String s = "期数：" + data.getStageCode() + "期";
                            SpannableString spannableString = new SpannableString(s);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#424242"));
                            // The span from 0 to 3 covers exactly the three-character prefix 期数：,
                            // so the stage number keeps the view's own color; changing the prefix
                            // text means changing this end index.
                            spannableString.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvTimes.setText(spannableString);

                            String s1 = "我的夺宝卷：" + data.getGambleCouponNum();
                            SpannableString spannableString1 = new SpannableString(s1);
                            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#424242"));
                            // The span from 0 to 6 covers exactly the six-character prefix 我的夺宝卷：,
                            // so the same rule applies: the end index must track the prefix
                            // length.
                            spannableString1.setSpan(foregroundColorSpan2, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvCouponNum.setText(spannableString1);

                            // Concatenates the formatted price, the ¥ sign, "=", the total quota
                            // and the 份额 unit into one line.
                            tvMoney.setText(MoneyFormatUtil.StringFormatWithYuan(data.getPrice()) + "¥" + "=" + data.getTotalQuota() + "份额");


                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), gsonToBean.getMsg());
                        }


                    }


                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On a transport failure, a fixed message is shown, the views keep their
                        // layout defaults, and nothing is retried.
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });


    }

    @Override
    public int getContainerView() {
        // Layout whose ids all the bound fields refer to.
        return R.layout.duobaodetailactivity;
    }

    /**
     * One handler for all five clickable views; the binding class routes each view's click here.
     */
    @OnClick({R.id.llsweet, R.id.llmineFen, R.id.llCoupon, R.id.tvBack, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llsweet:// 蜜糖
                // Choosing 蜜糖 swaps both selector icons and sets type to "2"; nothing is sent
                // until confirm.
                ivCouponSelector.setImageResource(R.mipmap.duobao_unselector);
                ivSweetSelector.setImageResource(R.mipmap.duobao_selector);
                type = "2";
                break;
            case R.id.llmineFen:// 我的份额
                // isEmpty covers both null, before the detail arrives, and an empty string from
                // the server.
                if(TextUtils.isEmpty(userNumStr)){
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(),"您当前还没有份额");
                    return;
                }
                lookMyShareDetailDialog();// 展示详情
                break;
            case R.id.llCoupon:// 夺宝卷
                // Reverts to the coupon choice with type "1", mirroring the branch above.
                ivCouponSelector.setImageResource(R.mipmap.duobao_selector);
                ivSweetSelector.setImageResource(R.mipmap.duobao_unselector);
                type = "1";
                break;
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvSure:
                // Whitespace is trimmed first, so a field holding only spaces counts as empty.
                s_num = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(s_num)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入参与数量");
                    return;
                }
                commitData();
                break;
        }
    }


    /**
     * Shows userNumStr in a dialog; both buttons only dismiss it, so it changes no state.
     */
    private void lookMyShareDetailDialog() {

        NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.lookmysharedetaildialog); //设置dialog布局文件
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                TextView tvContent = holder.getView(R.id.tvContent);
                TextView tvCancel = holder.getView(R.id.tvCancel);
                TextView tvSure = holder.getView(R.id.tvSure);

                tvContent.setText(userNumStr);

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });
        // A 30 dp margin, converted to pixels for the current screen density.
        niceDialog.setMargin(DensityUtils.dip2px(getApplicationContext(), 30));
        niceDialog.show(getSupportFragmentManager());


    }

    /**
     * Submits stageId, s_num and type as they stand at click time; LinkedHashMap keeps the
     * parameters in insertion order.
     */
    private void commitData() {

        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("stageId", stageId);
        linkedHashMap.put("num", s_num);
        linkedHashMap.put("type", type);


        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());


        MyApplication.getInstance().getMyOkHttp()
                .post()
                .url("https://api.app.example/api/happyGamble/submitBet?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign).
                enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        // Success closes the screen, but the server's msg is toasted in both
                        // branches, so a failure message appears while the user stays on the
                        // screen.
                        if (baseBean.getCode().equals("200")) {// 成功
                            finish();
                        }
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());


                    }


                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A failed request keeps the screen open, so the user can confirm again
                        // with the same inputs.
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });

    }
}
