/*
 * Runs the first step of publishing a task: the user picks a label (one of three fixed ones or
 * custom text), enters a name, an order count and a price, and picks an expiry from a wheel
 * dialog. On creation it sizes the status-bar spacer, fills the expiry list and requests the
 * user's service-fee rate. The response sets kouFee and totalFee, which the price watcher uses to
 * preview the reward left after the fee. The click handler and the two dialogs store the choices
 * in task_label and timeContent. The next button validates everything and passes it as string
 * extras to PublishTaskOfSecondActivity.
 */
package com.zalbevan.cn.app.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.custom_view.WheelView;
import com.zalbevan.cn.app.dialogfragment.BaseNiceDialog;
import com.zalbevan.cn.app.dialogfragment.NiceDialog;
import com.zalbevan.cn.app.dialogfragment.ViewConvertListener;
import com.zalbevan.cn.app.dialogfragment.ViewHolder;
import com.zalbevan.cn.app.mine.bean.UserInfoBean;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

public class PublishTaskOfFirstActivity extends BigBaseOriginalActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.taobao)
    TextView taobao;
    @BindView(R.id.jingdong)
    TextView jingdong;
    @BindView(R.id.pdd)
    TextView pdd;
    @BindView(R.id.customLabel)
    TextView customLabel;
    @BindView(R.id.etTaskName)
    EditText etTaskName;
    @BindView(R.id.etDanNum)
    EditText etDanNum;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.tvTimeSelect)
    TextView tvTimeSelect;
    @BindView(R.id.next_button)
    TextView next_button;
    @BindView(R.id.viewHight)
    View viewHight;
    @BindView(R.id.price_display)
    TextView price_display;

    /**
     * Read from the launching intent and forwarded unchanged to the next step.
     */
    private String task_type;
    /**
     * Expiry choices in wheel order; timeDialog maps each position to an hour count, so reordering
     * or adding entries needs matching cases there.
     */
    private String[] times = {"30分钟", "1小时", "6小时", "1天", "2天", "3天"};
    private ArrayList<String> timeList = new ArrayList<String>();
    /**
     * Text of the last wheel item scrolled to; it is copied into tvTimeSelect only when the time
     * dialog is confirmed.
     */
    private String display_content;
    /**
     * Empty until a label is chosen, and next_button refuses to proceed while it is empty; holds
     * either a fixed label or the custom text.
     */
    private String task_label = "";
    /**
     * Expiry in hours as a string, for example "0.5" or "72"; while it is empty the next step is
     * blocked.
     */
    private String timeContent = "";
    private String taskServiceFee;
    /**
     * Fee as a fraction from the server, for example 0.05; stays 0 until getData succeeds with a
     * non-empty fee.
     */
    private double kouFee;
    /**
     * Share of the price left after the fee, 1 - kouFee, for example 0.95. It is 0 until the fee
     * arrives, so any preview computed before then shows 0.
     */
    private double totalFee;
    private DecimalFormat format_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        // The status bar is made transparent just above, so content draws under it; this height
        // later sizes the viewHight spacer to push the layout below the bar.
        int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());

        setContentView(R.layout.publishtaskoffirstactivity);
        // Binding has to follow setContentView so the views exist. The cast below assumes the
        // spacer's parent is a LinearLayout.
        ButterKnife.bind(this);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHight.getLayoutParams();
        linearParams.height = statusBarHeight;
        viewHight.setLayoutParams(linearParams);

        task_type = getIntent().getStringExtra("task_type");

        // The array is copied into a list because WheelView.setItems takes timeList.
        for (int i = 0; i < times.length; i++) {
            timeList.add(times[i]);
        }
        // Three decimals for the preview, for example 9.5 is shown as "9.500".
        format_1 = new DecimalFormat("0.000");
        // Asynchronous: the fee fields stay 0 until the response arrives, and the watcher
        // registered next uses whatever values they hold at each edit.
        getData();

        initEditWatch();
    }

    /**
     * Recomputes the reward preview after every edit of the price field. Empty text shows 0, and
     * any other text is multiplied by totalFee.
     */
    private void initEditWatch() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                if (TextUtils.isEmpty(str)) {
                    price_display.setText("悬赏价格" + 0 + "(扣除了" + feePercent() + "％服务费）");
                } else {
                    double price;
                    try {
                        // Text that does not parse, such as a lone ".", counts as 0 instead of
                        // throwing.
                        price = Double.valueOf(str);
                    } catch (NumberFormatException e) {
                        price = 0;
                    }
                    // For example, with totalFee 0.95 and an entered price of 10, this gives 9.5,
                    // shown as "9.500".
                    double displayPrice = totalFee * price;
                    price_display.setText("悬赏价格" + format_1.format(displayPrice) + "(扣除了" + feePercent() + "％服务费）");
                }
            }
        });
    }

    /**
     * Turns the fee fraction into a percentage rounded to two decimals: 0.05 gives round(500.0) =
     * 500, then 5.0, then "5.0"; 0.12345 gives round(1234.5) = 1235, then "12.35".
     */
    private String feePercent() {
        return String.valueOf(Math.round(kouFee * 10000) / 100.0);
    }

    /**
     * Fetches the customer info with an empty parameter map, signed by ParamUtil, sending userId
     * and tokenId from preferences as headers; only the service fee is used from the reply.
     */
    private void getData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        String paramAndAppendStr = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        PostBuilder url = MyApplication.getInstance().getMyOkHttp().post().url("https://api.taskhub.example/api/cust/getCustInfo?" + paramAndAppendStr);

        url.addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign).
                enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jsonObject) {
                        super.onSuccess(statusCode, jsonObject);
                        UserInfoBean bean = GsonUtil.GsonToBean(jsonObject.toString(), UserInfoBean.class);
                        // The code is compared as a string; any value other than "200" shows the
                        // server's message and leaves the fee fields unchanged.
                        if (bean.getCode().equals("200")) {
                            taskServiceFee = bean.getData().getTaskServiceFee();
                            // An empty fee leaves kouFee and totalFee at 0, so the preview keeps
                            // showing 0.
                            if (!TextUtils.isEmpty(taskServiceFee)) {
                                kouFee = Double.valueOf(taskServiceFee);
                                totalFee = 1 - (Double.valueOf(taskServiceFee));
                                // Resets the preview text to 0 with the real percentage, even if a
                                // price was already typed before the response arrived.
                                price_display.setText("悬赏价格" + 0 + "(扣除了" + feePercent() + "％服务费）");
                            }

                        } else {
                            ToastUtils.showToast(getApplicationContext(), bean.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A network failure only shows a toast; the fee fields stay 0.
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    /**
     * Shared handler for every clickable view. Each fixed-label case highlights its own view,
     * resets the other three to the unselected style and restores the custom view's placeholder
     * text, so any earlier custom label is discarded.
     */
    @OnClick({R.id.ivBack, R.id.taobao, R.id.jingdong, R.id.pdd, R.id.customLabel, R.id.next_button, R.id.tvTimeSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.taobao:
                task_label = "淘宝";
                jingdong.setTextColor(-13421773);
                jingdong.setBackgroundResource(R.drawable.task_label_bg);
                taobao.setTextColor(-1);
                taobao.setBackgroundResource(R.drawable.task_label_bg_checked);
                pdd.setTextColor(-13421773);
                pdd.setBackgroundResource(R.drawable.task_label_bg);
                customLabel.setTextColor(-13421773);
                customLabel.setBackgroundResource(R.drawable.task_label_bg);
                customLabel.setText("自定义");
                break;
            case R.id.jingdong:
                task_label = "京东";
                jingdong.setTextColor(-1);
                jingdong.setBackgroundResource(R.drawable.task_label_bg_checked);
                taobao.setTextColor(-13421773);
                taobao.setBackgroundResource(R.drawable.task_label_bg);
                pdd.setTextColor(-13421773);
                pdd.setBackgroundResource(R.drawable.task_label_bg);
                customLabel.setTextColor(-13421773);
                customLabel.setBackgroundResource(R.drawable.task_label_bg);
                customLabel.setText("自定义");
                break;
            case R.id.pdd:
                task_label = "拼多多";
                jingdong.setTextColor(-13421773);
                jingdong.setBackgroundResource(R.drawable.task_label_bg);
                taobao.setTextColor(-13421773);
                taobao.setBackgroundResource(R.drawable.task_label_bg);
                pdd.setTextColor(-1);
                pdd.setBackgroundResource(R.drawable.task_label_bg_checked);
                customLabel.setTextColor(-13421773);
                customLabel.setBackgroundResource(R.drawable.task_label_bg);
                customLabel.setText("自定义");
                break;
            case R.id.customLabel:
                customLabelDialog();
                break;
            case R.id.tvTimeSelect:
                timeDialog();
                break;
            // Checks run in a fixed order and stop at the first failure with a centred toast:
            // label, name, count, price present, price numeric, price at least 0.2, expiry chosen.
            case R.id.next_button:
                String task_name = etTaskName.getText().toString().trim();
                String task_dan_num = etDanNum.getText().toString().trim();
                String task_price = etPrice.getText().toString().trim();
                if (TextUtils.isEmpty(task_label)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请选择任务标签");
                    return;
                }
                if (TextUtils.isEmpty(task_name)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请填写任务名称");
                    return;
                }
                if (TextUtils.isEmpty(task_dan_num)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请填写任务单数");
                    return;
                }
                if (TextUtils.isEmpty(task_price)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请填写任务价格");
                    return;
                }
                double priceValue;
                try {
                    // Parsed only for validation: the intent receives the trimmed text, not
                    // priceValue, so an entry like "0.50" is passed on as written.
                    priceValue = Double.valueOf(task_price);
                } catch (NumberFormatException e) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请填写任务价格");
                    return;
                }
                // For example, 0.19 is rejected and 0.2 is accepted.
                if (priceValue < 0.2) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "任务价格不能低于0.2");
                    return;
                }
                if (TextUtils.isEmpty(timeContent)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请选择任务失效");
                    return;
                }

                // Every extra is a String, including the order count, the price and the expiry
                // hours.
                Intent intent = new Intent(getApplicationContext(), PublishTaskOfSecondActivity.class);
                intent.putExtra("task_type", task_type);
                intent.putExtra("task_label", task_label);
                intent.putExtra("task_name", task_name);
                intent.putExtra("task_dan_num", task_dan_num);
                intent.putExtra("task_price", task_price);
                intent.putExtra("task_time", timeContent);
                startActivity(intent);
                break;
        }
    }


    /**
     * Shows a dialog for typing a custom label. Only confirming with non-empty trimmed text
     * changes the selection; cancel, back or an outside touch leave task_label as it was.
     */
    private void customLabelDialog() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(final DialogLayer anyLayer) {
                anyLayer.contentView(R.layout.custom_label_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                final EditText content = (EditText) anyLayer.getView(R.id.content);
                TextView cancel = (TextView) anyLayer.getView(R.id.cancel);
                TextView sure = (TextView) anyLayer.getView(R.id.sure);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        anyLayer.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String contentText = content.getText().toString().trim();
                        if (TextUtils.isEmpty(contentText)) {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入您的任务标签");
                            return;
                        }
                        // Uses the same highlighting as the fixed-label cases, but here
                        // customLabel is the checked view and shows the typed text.
                        anyLayer.dismiss();
                        jingdong.setTextColor(-13421773);
                        jingdong.setBackgroundResource(R.drawable.task_label_bg);
                        taobao.setTextColor(-13421773);
                        taobao.setBackgroundResource(R.drawable.task_label_bg);
                        pdd.setTextColor(-13421773);
                        pdd.setBackgroundResource(R.drawable.task_label_bg);
                        customLabel.setTextColor(-1);
                        customLabel.setBackgroundResource(R.drawable.task_label_bg_checked);
                        customLabel.setText(contentText);
                        task_label = contentText;
                    }
                });

                // Back and outside touches dismiss the dialog without changing the label.
                anyLayer.cancelableOnClickKeyBack(true)
                        .cancelableOnTouchOutside(true);
            }
        });
    }

    /**
     * Shows a bottom dialog with a wheel over timeList. Scrolling updates display_content and
     * timeContent straight away, while confirming only copies display_content into tvTimeSelect,
     * so a cancelled dialog can still leave the last scrolled timeContent set.
     */
    private void timeDialog() {
        final NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.my_custome_time_dialog);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                WheelView wheelView = (WheelView) holder.getView(R.id.wheelview);
                TextView sure = (TextView) holder.getView(R.id.sure);
                TextView cancel = (TextView) holder.getView(R.id.cancel);

                wheelView.setOffset(2);
                wheelView.setItems(timeList);
                wheelView.setSeletion(2);
                wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int index, String str_item) {
                        display_content = str_item;
                        // Indices are shifted by the wheel offset of 2; values are hours
                        switch (index) {
                            // For example, the fourth entry "1天" arrives as index 5 and sets "24".
                            case 2:
                                timeContent = "0.5";
                                break;
                            case 3:
                                timeContent = "1";
                                break;
                            case 4:
                                timeContent = "6";
                                break;
                            case 5:
                                timeContent = "24";
                                break;
                            case 6:
                                timeContent = "48";
                                break;
                            case 7:
                                timeContent = "72";
                                break;
                        }
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        niceDialog.dismiss();
                        // The label shows the last item scrolled to; timeContent was already set
                        // by the listener above.
                        tvTimeSelect.setText(display_content);
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        niceDialog.dismiss();
                    }
                });
            }
        });
        niceDialog.show(getSupportFragmentManager());
        niceDialog.setCancelable(true);
        niceDialog.setOutCancel(true);
        niceDialog.setShowBottom(true);
    }
}
