/*
 * Shows one trade order to the buyer and drives its payment steps. onCreate reads orderId from the
 * launching intent and calls getOrderDetailData; its reply fills the seller fields, stores data
 * and tradeStatus, and lets initBottomStatus choose which buttons, labels and countdown appear.
 * Tapping selectImg passes through the storage permission check, the image picker, setPicToViewNew
 * and upPhotoDataToServie, which stores voucherUrl; affirmPay sends that voucherUrl to the confirm
 * endpoint only once it is set. The complain button opens two dialogs in turn before
 * complainOrderData posts the reason. On code "200", both the complaint call and the confirm call
 * post "complain_label" on EventBus and close the screen.
 */
package com.zalbevan.cn.app.home.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseTitleActivity;
import com.zalbevan.cn.app.change.bean.TradeDetailBean;
import com.zalbevan.cn.app.change.bean.UploadTradeVoucherBean;
import com.zalbevan.cn.app.change.ui.ClickBigImageViewActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.dialogfragment.BaseNiceDialog;
import com.zalbevan.cn.app.dialogfragment.NiceDialog;
import com.zalbevan.cn.app.dialogfragment.ViewConvertListener;
import com.zalbevan.cn.app.dialogfragment.ViewHolder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.AppUtils;
import com.zalbevan.cn.app.util.DateUtils;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.DialogUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PictureUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.VersionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

/**
 * 点击交易详情界面
 */

public class DealDetailActicity extends BaseTitleActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.complain)
    TextView complain;
    @BindView(R.id.affirmPay)
    TextView affirmPay;
    @BindView(R.id.selectImg)
    ImageView selectImg;
    @BindView(R.id.ivSimple)
    ImageView ivSimple;
    @BindView(R.id.tv_upload_label)
    TextView tv_upload_label;
    @BindView(R.id.time)
    TextView time;
    /**
     * Taken from the "orderId" extra and sent with every request this screen makes; it is null if
     * the extra is absent.
     */
    private String orderId;
    /**
     * Taken from the "complain_type" extra, defaulting to 0 when absent, and sent only as the
     * "type" parameter of the complaint request.
     */
    private int complain_type;
    /**
     * Starts as the launching intent, but the ivSimple and phone click cases overwrite it with the
     * intents they start. After such a click it no longer holds the launch intent.
     */
    private Intent intent;
    private ImageView iv_right;
    /**
     * Set only when the detail reply has code "200"; countTimeView reads orderTime from it, so it
     * must be set before initBottomStatus runs.
     */
    private TradeDetailBean.DataBean data;
    @BindView(R.id.alipayAccount)
    TextView alipayAccount;

    /**
     * Kept so onDestroy can cancel it; countTimeView creates a new one each time it finds time
     * remaining.
     */
    private TimeCount countDownTimer;
    /**
     * Milliseconds left until orderTime at the moment countTimeView ran; zero or negative means
     * the deadline has already passed.
     */
    long count_time;

    /**
     * A fixed name, so every picture the user picks overwrites the same file before it is
     * uploaded.
     */
    private static final String IMAGE_FILE_NAME = "user_head_icon.jpg";
    /**
     * Compared against "2", "3" and "6" by initBottomStatus and by the complain and affirmPay
     * click cases.
     */
    private String tradeStatus;
    /**
     * Image address of the seller's payment code; loaded into ivSimple and passed as "url" to the
     * full-screen viewer.
     */
    private String sellerAlipayCode;
    /**
     * Stays empty until an upload reply has code "200"; affirmPay refuses to confirm while it is
     * empty.
     */
    private String voucherUrl;
    /**
     * Created anew for each upload and dismissed in either upload callback and in onDestroy.
     */
    Dialog loadingDialog;
    /**
     * Holds the last complaint-notice dialog so onDestroy can dismiss it.
     */
    private NiceDialog niceDialog;
    /**
     * Millisecond timestamp string read from data and parsed with Long.valueOf in countTimeView.
     */
    private String orderTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setMiddleTitle("查看详情");
        setTitleBackgroudColor(getResources().getColor(R.color.colorAccent));
        setRightIVVisible();
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.time_rule);

        // The order matters: orderId must be read here before getOrderDetailData builds its
        // request at the end of onCreate.
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        complain_type = intent.getIntExtra("complain_type", 0);

        //图片高度按 210:371 的宽高比，以 100dp 宽度计算
        double width_pix = DensityUtils.dip2px(getApplicationContext(), 100);
        // Height works out to width × 371 / 210. For example, if dip2px returns 300, scale = 210 /
        // 300 = 0.7 and the height is 371 / 0.7 = 530 px. Both image views get this same height.
        double scale = (float) (210.0 / (width_pix * 1.0));
        int height_pix2 = (int) (371.0 / scale);
        android.widget.LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivSimple.getLayoutParams();
        layoutParams.height = height_pix2;
        ivSimple.setLayoutParams(layoutParams);

        android.widget.LinearLayout.LayoutParams layoutParams_selectImg = (LinearLayout.LayoutParams) selectImg.getLayoutParams();
        layoutParams_selectImg.height = height_pix2;
        selectImg.setLayoutParams(layoutParams_selectImg);

        // Runs last, so the views are bound and sized before the reply, which arrives later
        // through the callback, fills them.
        getOrderDetailData();

    }

    /**
     * Builds the query from a LinkedHashMap, which keeps insertion order, so getMapParam and
     * getCommonParamSign see the parameters in the same order. The userId and tokenId headers are
     * read from preferences on every call.
     */
    private void getOrderDetailData() {
        String baseURL = "https://api.tradeshop.example/api/trade/getTradeDetail?";
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("orderId", orderId);
        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());

        MyApplication.getInstance().getMyOkHttp().post()
                .url(baseURL + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);

                        TradeDetailBean tradeDetailBean = GsonUtil.GsonToBean(response.toString(), TradeDetailBean.class);
                        // The code is compared as the string "200". Any other code only shows the
                        // server's message, leaving tradeStatus and data unset and the views as
                        // laid out.
                        if (tradeDetailBean.getCode().equals("200")) {
                            data = tradeDetailBean.getData();

                            tradeStatus = data.getTradeStatus();
                            // Runs before the text fields are filled because it only needs
                            // tradeStatus, plus data.getOrderTime for statuses "2" and "3".
                            initBottomStatus();

                            price.setText(data.getPrice());
                            num.setText(data.getNum());
                            total.setText(data.getTotalPrice());

                            name.setText(data.getSellerName());
                            phone.setText(data.getSellerMobile());
                            alipayAccount.setText(data.getSellerAlipayAccount());

                            sellerAlipayCode = data.getSellerAlipayCode();
                            // The payment-code address is also kept in sellerAlipayCode for the
                            // full-screen viewer opened from ivSimple.
                            Glide.with(getApplicationContext()).load(sellerAlipayCode).into(ivSimple);
                            RequestOptions photoRequestOptions = new RequestOptions()
                                    .placeholder(R.mipmap.alipay_upload);
                            // When the order has no voucher yet, the placeholder image stays in
                            // selectImg as the upload prompt.
                            Glide.with(getApplicationContext()).load(data.getTradeVoucher()).apply(photoRequestOptions).into(selectImg);

                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), tradeDetailBean.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A transport failure only shows a generic toast; nothing is retried and
                        // the fields stay empty.
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }

                });
    }


    /**
     * Maps tradeStatus to the bottom area. "3" hides complain and affirmPay, counts down and
     * disables picking. "2" shows both buttons, counts down and allows picking a screenshot. "6"
     * hides the countdown, shows both buttons with complain relabelled, and disables picking. Any
     * other value leaves the layout's defaults untouched.
     */
    private void initBottomStatus() {

        if (tradeStatus.equals("3")) {
            time.setVisibility(View.VISIBLE);
            complain.setVisibility(View.GONE);
            affirmPay.setVisibility(View.GONE);
            String content = "等待对方确认：";
            countTimeView(content);
            tv_upload_label.setText("付款截图");
            // This runs after ButterKnife has attached the click listener (which marks the view
            // clickable), so turning clickability off here blocks taps on the screenshot.
            selectImg.setClickable(false);
        } else if (tradeStatus.equals("2")) {
            time.setVisibility(View.VISIBLE);
            complain.setVisibility(View.VISIBLE);
            affirmPay.setVisibility(View.VISIBLE);
            complain.setText("投诉");
            String content = "剩下时间：";
            countTimeView(content);
            tv_upload_label.setText("上传付款截图");
            // Only status "2" lets the user pick and upload a payment screenshot.
            selectImg.setClickable(true);
        } else if (tradeStatus.equals("6")) {
            time.setVisibility(View.GONE);
            complain.setVisibility(View.VISIBLE);
            affirmPay.setVisibility(View.VISIBLE);
            complain.setText("投诉中");
            tv_upload_label.setText("付款截图");
            selectImg.setClickable(false);
        }
    }

    /**
     * Treats orderTime as the deadline in epoch milliseconds. For example, a deadline 125000 ms
     * ahead gives count_time = 125000, and a TimeCount ticking every 1000 ms shows content plus
     * the formatted remaining time. A deadline already reached shows content followed by 0分0秒 and
     * starts no timer.
     */
    private void countTimeView(String content) {
        orderTime = data.getOrderTime();
        long currentTimeMillis = System.currentTimeMillis();
        count_time = Long.valueOf(orderTime) - currentTimeMillis;

        if (count_time > 0) {
            countDownTimer = new TimeCount(count_time, 1000, content);//构造CountDownTimer对象
            countDownTimer.start();//开始计时
        } else {
            time.setText(content + 0 + "分" + 0 + "秒");
        }
    }

    /**
     * 内部类，用来处理倒计时
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Label prefix chosen by initBottomStatus and written before every displayed time.
         */
        private String content;

        public TimeCount(long millisInFuture, long countDownInterval, String content) {
            super(millisInFuture, countDownInterval);
            this.content = content;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rewrites the whole label each second, so the prefix stays in front of the shrinking
            // time.
            time.setText(content + DateUtils.formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // Writes the same zero text as the expired branch of countTimeView, so both paths end
            // with identical output.
            time.setText(content + 0 + "分" + 0 + "秒");
        }
    }

    /**
     * ButterKnife routes taps on all seven listed ids here, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.iv_right, R.id.alipayAccount, R.id.complain, R.id.selectImg, R.id.affirmPay, R.id.phone, R.id.ivSimple})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                timeruleDialog();
                break;
            case R.id.alipayAccount:
                // Trimmed account text is copied only when non-empty; an empty label does nothing.
                String label = alipayAccount.getText().toString().trim();
                if (!TextUtils.isEmpty(label)){
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", label);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "支付宝账号已复制");
                }
                break;
            case R.id.complain:
                // Status "6" only shows a toast; in every other status the two-step complaint flow
                // starts.
                if (tradeStatus.equals("6")) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "订单正在申诉中");
                } else {
                    complainDialogShow();
                }
                break;
            case R.id.ivSimple:
                // Reuses the intent field for the viewer, passing the seller's payment-code
                // address as "url".
                intent = new Intent(getApplicationContext(), ClickBigImageViewActivity.class);
                intent.putExtra("url", sellerAlipayCode);
                startActivity(intent);
                break;
            case R.id.selectImg:
                // Both storage permissions must already be granted to open the gallery directly.
                // Otherwise they are requested under code 100, and onRequestPermissionsResult
                // opens the gallery if both are granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                //外部存储读写权限已经开启
                {
                    openPhoneImges();
                } else {//申请外部存储读写权限
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
                break;
            case R.id.affirmPay:
                // The checks run in this order: a complaint in progress blocks payment first, then
                // a missing upload does. So confirming needs an upload that returned code "200".
                if (tradeStatus.equals("6")) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "申诉中不可付款");
                } else if (TextUtils.isEmpty(voucherUrl)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先上传付款截图");
                } else {
                    tradeConfirmPayData();
                }
                break;
            case R.id.phone:
                String phoneNum = phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNum)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call. The local Uri named data hides the data field only inside
                    // this case.
                    intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Shows a static rule layout; the back key or a touch outside closes it.
     */
    private void timeruleDialog() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer layer) {
                layer.contentView(R.layout.time_rule_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                layer.cancelableOnClickKeyBack(true);
                layer.cancelableOnTouchOutside(true);
            }
        });
    }

    /**
     * First step of a complaint. Cancel just closes it, while continue closes it and opens
     * continueComplainDialog.
     */
    private void complainDialogShow() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer anyLayer) {
                anyLayer.contentView(R.layout.complain_explain_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                TextView continue_complain = anyLayer.getView(R.id.continue_complain);
                TextView cancel_complain = anyLayer.getView(R.id.cancel_complain);
                cancel_complain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                    }
                });
                continue_complain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                        continueComplainDialog();
                    }
                });
                anyLayer.cancelableOnClickKeyBack(true);
                anyLayer.cancelableOnTouchOutside(true);
            }
        });
    }

    /**
     * Second step of a complaint. Sure requires non-empty trimmed text; only then is the dialog
     * closed and the reason sent. The dialog is kept in niceDialog so onDestroy can dismiss it.
     */
    private void continueComplainDialog() {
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
                        String complainContent = complain_content.getText().toString().trim();
                        if (TextUtils.isEmpty(complainContent)) {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入投诉原因");
                        } else {
                            dialog.dismiss();
                            complainOrderData(complainContent);
                        }
                    }
                });
            }
        });

        // A 30 dp margin is converted to pixels before the dialog is shown.
        niceDialog.setMargin(DensityUtils.dip2px(getApplicationContext(), 30));
        niceDialog.show(getSupportFragmentManager());
        niceDialog.setCancelable(true);
        niceDialog.setOutCancel(true);
    }

    /**
     * Sends orderId, type (complain_type) and the reason in that insertion order, signed the same
     * way as the detail request.
     */
    private void complainOrderData(String complainContent) {
        String baseURL = "https://api.tradeshop.example/api/trade/complaint?";
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("orderId", orderId);
        linkedHashMap.put("type", String.valueOf(complain_type));
        linkedHashMap.put("complaintDetail", complainContent);

        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());

        MyApplication.getInstance().getMyOkHttp().post()
                .url(baseURL + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);

                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        if (baseBean.getCode().equals("200")) {
                            // The confirm-pay reply posts the same "complain_label" string, so
                            // subscribers cannot tell which action finished.
                            EventBus.getDefault().post("complain_label");
                            finish();
                        }
                        // The server message is shown whether or not the code was "200"; it uses
                        // the application context, so it still appears after finish.
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }

                });
    }

    /**
     * Request code 1 is what onActivityResult checks. resolveActivity returns null when no app can
     * pick images, and in that case a toast is shown instead.
     */
    private void openPhoneImges() {
        Intent getAlbum = new Intent(Intent.ACTION_PICK);
        getAlbum.setType("image/*");
        if (getAlbum.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(getAlbum, 1);
        } else {
            ToastUtils.showToast(getApplicationContext(), "未找到图片查看器");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 0 is RESULT_CANCELED, so a cancelled pick is ignored; any other result goes
        // on to display and upload.
        if (requestCode == 1 && resultCode != 0) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //大于29就是Android10及以上
                uri = data.getData();
            } else {
                //小于29为Android9及以下
                uri = PictureUtil.getImageUri(this, data);
            }
            setPicToViewNew(uri);
        }
        // super is called for every result, including ones this screen ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示所选图片，保存到本地后上传
     */
    public void setPicToViewNew(Uri uri) {
        // A null uri does nothing: no preview, no file and no upload.
        if (uri != null) {
            Bitmap bitmap = null;
            // try-with-resources closes the input stream even when decoding or display throws; an
            // IOException is only printed.
            try (InputStream is = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(is);
                selectImg.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Saving and uploading happen only while external storage is mounted; otherwise the
            // preview shows but nothing is sent.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File mediaStorageDir = null;
                // API 29 and up save into the app's own Pictures/Icon folder; older versions use
                // Icon under PictureUtil's root directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //大于29就是Android10及以上
                    mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Icon");
                } else {
                    //小于29为Android9及以下
                    mediaStorageDir = new File(PictureUtil.getMyPetRootDirectory(), "Icon");
                }
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                File mCurrentPhotoFile = new File(mediaStorageDir, IMAGE_FILE_NAME);

                FileOutputStream fos = null;
                boolean saved = false;
                try {
                    fos = new FileOutputStream(mCurrentPhotoFile);
                    // Re-encodes as JPEG at quality 80; compress returns true only when the write
                    // succeeded.
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // A failure while flushing or closing resets saved to false, so a file that
                    // may be incomplete is not uploaded.
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        saved = false;
                    }
                }
                // The upload starts only after the file has been fully written and closed.
                if (saved) {
                    upPhotoDataToServie(mCurrentPhotoFile);
                }
            }
        }
    }


    /**
     * Uploads the saved screenshot as a multipart "file" part with form fields. loadingDialog is
     * dismissed in both callbacks.
     */
    private void upPhotoDataToServie(File photoFile) {
        loadingDialog = DialogUtil.createLoadingDialog(this, "上传中...");

        String url = "https://api.tradeshop.example/api/trade/uploadTradeVoucher?";
        // The sign covers only orderId and type, while the form also carries source, version and
        // terminal.
        LinkedHashMap<String, String> signMap = new LinkedHashMap<>();
        signMap.put("orderId", orderId);
        signMap.put("type", "2");
        String sign = ParamUtil.getCommonParamSign(signMap, getApplicationContext());

        MyApplication.getInstance().getMyOkHttp()
                .upload()
                .addFile("file", photoFile)
                .addParam("orderId", orderId)
                .addParam("type", "2")
                .addParam("source", "2")
                .addParam("version", VersionUtil.getAndroidNumVersion(getApplicationContext()))
                .addParam("terminal", AppUtils.getPesudoUniqueID())
                .url(url)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        UploadTradeVoucherBean uploadTradeVoucherBean = GsonUtil.GsonToBean(response.toString(), UploadTradeVoucherBean.class);
                        if (uploadTradeVoucherBean.getCode().equals("200")) {
                            // voucherUrl changes only on code "200"; a failed upload keeps any
                            // earlier address, and affirmPay still accepts it.
                            voucherUrl = uploadTradeVoucherBean.getData().getVoucherUrl();
                        }
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), uploadTradeVoucherBean.getMsg());
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }

                });
    }

    /**
     * voucherUrl goes into both the query and the sign. On code "200" the screen posts the event
     * and finishes, and the server message is toasted in every case.
     */
    private void tradeConfirmPayData() {
        String baseURL = "https://api.tradeshop.example/api/trade/confirmPay?";
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("orderId", orderId);
        linkedHashMap.put("voucherUrl", voucherUrl);

        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());

        MyApplication.getInstance().getMyOkHttp().post()
                .url(baseURL + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);

                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        if (baseBean.getCode().equals("200")) {
                            EventBus.getDefault().post("complain_label");
                            finish();
                        }
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }

                });
    }

    @Override
    public int getContainerView() {
        return R.layout.dealdetailacticity;
    }

    /**
     * Cancelling the timer stops ticks writing to the time view after the screen is gone. Any open
     * dialogs are closed before super runs.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (niceDialog != null) {
            niceDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Code 100 comes from the selectImg case. Index 0 is the read permission and index 1 the write
     * permission, matching the requested array. The gallery opens only when both are granted;
     * otherwise the same settings hint is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            //读权限通过
            {
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        //所有权限开启，打开相册
                        openPhoneImges();
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "访问相册需要打开存储权限，请前往设置-应用-晴川APP-权限进行设置");
                }
            } else {
                ToastUtils.showToast(getApplicationContext(), "访问相册需要打开存储权限，请前往设置-应用-晴川APP-权限进行设置");
            }

        }
    }

}
