/*
 * Shows one task's details and lets the user act on it. Which bottom bar, voucher image and remark
 * state appear depends on whether the current user published the task and on the numeric order
 * status from the server. getTaskData stores the response in data; initStepListViewData then fills
 * the step list, and initTaskBasicData sets texts, images and visibility, and for pending states
 * starts a TimeCount countdown. Click handlers call the apply, cancel, submit, review and
 * complaint endpoints, each signed through ParamUtil and sent with userId and tokenId headers; on
 * success most either refresh through getTaskData or close the screen. Picking a voucher runs
 * through a chooser dialog, permission checks, the gallery or camera result, JPEG compression into
 * a local file, and an upload whose returned URL must exist before a submission is accepted.
 * Fields such as orderId, status, publisher and jiedan_tijiao_shenhe_image carry state between
 * these asynchronous steps.
 */
package com.zalbevan.cn.app.task.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.change.ui.ClickBigImageViewActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.builder.UploadBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.adapter.TaskDetailOfListAdapter;
import com.zalbevan.cn.app.task.bean.TaskDetailBean;
import com.zalbevan.cn.app.task.bean.TaskDetailUploadFileBean;
import com.zalbevan.cn.app.util.AppUtils;
import com.zalbevan.cn.app.util.DateUtils;
import com.zalbevan.cn.app.util.DialogUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PictureUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.VersionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

/**
 * 任务详情
 */

public class TaskDetailActivity extends BigBaseOriginalActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Clicking this view asks the server for a different task by calling getTaskData("1", 1)
     * instead of reloading the current one.
     */
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * Set from the task type code in initTaskBasicData; a type outside the handled codes keeps
     * whatever image the layout already shows.
     */
    @BindView(R.id.ivTaskImage)
    ImageView ivTaskImage;
    @BindView(R.id.tvTaskName)
    TextView tvTaskName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    /**
     * Shows remaining and total counts, with only the remaining number coloured through a span.
     */
    @BindView(R.id.tvTaskNum)
    TextView tvTaskNum;
    /**
     * Opens complainDialog; made visible for a taker in status 3 and for the publisher after a
     * rejection succeeds.
     */
    @BindView(R.id.tv_complain)
    TextView tv_complain;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Block address and block height texts are filled only when the response carries a non-empty
     * address; visibility is decided separately per status.
     */
    @BindView(R.id.qukuaidizi)
    TextView qukuaidizi;
    @BindView(R.id.qukuaigaodu)
    TextView qukuaigaodu;
    @BindView(R.id.tvTaskContent)
    TextView tvTaskContent;
    //任务样本
    @BindView(R.id.stepSample)
    RoundedImageView stepSample;
    /**
     * Both this view and chong_cancel_task call cancelTaskData, which closes the screen once the
     * server accepts the cancellation.
     */
    @BindView(R.id.cancel_task)
    TextView cancel_task;
    @BindView(R.id.baoming)
    TextView baoming;

    /**
     * Its click either opens a full-size viewer or starts image selection, depending on publisher,
     * entry path and status.
     */
    @BindView(R.id.upload_photo)
    RoundedImageView upload_photo;
    /**
     * Countdown label for the "jiedan" tag; xuanshang_time is the label for the "fabu" tag.
     */
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.chong_upload)
    TextView chong_upload;
    @BindView(R.id.daitijiao_commit_shenhe)
    TextView daitijiao_commit_shenhe;
    @BindView(R.id.upload_text)
    TextView upload_text;
    @BindView(R.id.waitShenhe)
    TextView waitShenhe;

    @BindView(R.id.xuanshang_time)
    TextView xuanshang_time;

    @BindView(R.id.xuanshang_tongguo)
    TextView xuanshang_tongguo;
    @BindView(R.id.xuanshang_butongguo)
    TextView xuanshang_butongguo;

    /**
     * Remark input: editable only for a taker in status 1 or 3. In other states it is locked and
     * shows the remark returned by the server.
     */
    @BindView(R.id.etBeizhu)
    EditText etBeizhu;
    @BindView(R.id.chong_cancel_task)
    TextView chong_cancel_task;


    /**
     * Holds the voucher image and is hidden only while a taker can still apply (status 0).
     */
    @BindView(R.id.llUpLoadParent)
    LinearLayout llUpLoadParent;

    /**
     * The four bottom bars below, plus waitShenhe and xuanshangzhuwaitshangchuan, are switched so
     * that each handled status shows only one of them.
     */
    @BindView(R.id.llBottomDaitojiao)
    LinearLayout llBottomDaitojiao;
    @BindView(R.id.llBottomStatusChong)
    LinearLayout llBottomStatusChong;
    @BindView(R.id.llBottomStatusBaoMing)
    LinearLayout llBottomStatusBaoMing;
    @BindView(R.id.llBottomXuanshangzhushenhe)
    LinearLayout llBottomXuanshangzhushenhe;
    @BindView(R.id.xuanshangzhuwaitshangchuan)
    TextView xuanshangzhuwaitshangchuan;

    /**
     * Spacer whose height is set to the status bar height, so content starts below the transparent
     * status bar.
     */
    @BindView(R.id.viewHight)
    View viewHight;

    /**
     * Both come from the launching Intent; fromWhere decides which id getTaskData sends, and
     * taskId is replaced by the server's value after each load.
     */
    private String taskId, fromWhere;
    /**
     * Server URL of the voucher this user uploaded; submission is refused while it is empty.
     */
    private String jiedan_tijiao_shenhe_image;

    /**
     * Step rows from the latest response, handed to a new TaskDetailOfListAdapter on each load.
     */
    private List<TaskDetailBean.DataBean.Step2ListBean> step2List;
    /**
     * Arrives through the Intent when opened from "mine" and is overwritten by every successful
     * load; every order endpoint sends it.
     */
    private String orderId;
    /**
     * Trimmed remark read from etBeizhu when a submit button is pressed.
     */
    private String s_beizhu_content;
    /**
     * Deadline as a string of epoch milliseconds, parsed in countTimeView.
     */
    private String orderTime;


    /**
     * Reused by each click that opens ClickBigImageViewActivity; onCreate uses its own local
     * Intent instead.
     */
    private Intent intent;
    /**
     * Bottom-sheet chooser for gallery or camera, rebuilt on each call to sampleImageSelect.
     */
    private Dialog dialog;
    /**
     * The same file name serves the camera output and the compressed upload file; they differ by
     * directory, and each new pick overwrites the previous file.
     */
    private static final String IMAGE_FILE_NAME = "user_head_icon.jpg";

    //请求接口返回的数据封装类
    private TaskDetailBean.DataBean data;
    /**
     * At most one countdown is kept: countTimeView cancels the old one before creating another,
     * and onDestroy cancels it.
     */
    private TimeCount countDownTimer;
    /**
     * Server status code; initTaskBasicData handles 0, 1, 2, 3 and 6 for takers and 2, 3, 5 and 6
     * for the publisher.
     */
    private int status;
    /**
     * Compared as the strings "true" and "false"; any other value shows neither role's layout.
     */
    private String publisher;

    //悬赏
    private String jujue_content;
    /**
     * Voucher URL from the server, shown in upload_photo and opened in the viewer for read-only
     * states.
     */
    private String taskVoucher;

    /**
     * Order matters here: the status bar is made transparent and its height read before inflating,
     * binding must come before viewHight is used, and the layout manager is set before the first
     * response installs the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //代码方式设置沉浸式状态栏
        StatusBarUtils.transparencyBar(this);
        // Height is read from the application context and applied to viewHight once binding is
        // done.
        int phoneTopdefaultStatusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(this.getApplicationContext());
        setContentView(R.layout.taskdetailactivity);
        ButterKnife.bind(this);
        //高度参数
        ViewGroup.LayoutParams hightParams = viewHight.getLayoutParams();
        // The cast requires viewHight's parent in the layout to be a LinearLayout, otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams hightParams1 = (LinearLayout.LayoutParams) hightParams;
        hightParams1.height = phoneTopdefaultStatusBarHeight;
        viewHight.setLayoutParams(hightParams1);
        // A local Intent that shadows the field; only the three extras are read from it.
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        fromWhere = intent.getStringExtra("fromWhere");
        // May be absent when opened from "home"; initTaskBasicData then takes orderId from the
        // response.
        orderId = intent.getStringExtra("orderId");

        //初始化recyclerview
        initRecyclerView();
        //获取数据
        getTaskData("", 0);
        //初始化刷新
        initRefresh();
    }

    //初始化刷新数据
    private void initRefresh() {
        // 下拉
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        //关闭上拉加载
        smartrefreshlayout.setEnableLoadMore(false);

        //开启嵌套滚动
        smartrefreshlayout.setEnableNestedScroll(true);

        // Pull-down reloads silently, without a dialog; finishRefresh(1000) hides the header after
        // one second whether or not the request has returned.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据
                getTaskData("", 0);
                refreshlayout.finishRefresh(1000);
            }
        });


    }

    //获取任务数据
    private Dialog loadingDialog;

    /**
     * With an empty next, sends taskId when fromWhere is "home" or orderId when it is "mine"; with
     * any other next, sends only "next". A value of 1 for is_dialog shows a loading dialog that
     * both callbacks dismiss.
     */
    private void getTaskData(String next, int is_dialog) {
        if (is_dialog == 1) {
            // Overwrites the shared loadingDialog field, which upload and onDestroy also dismiss.
            loadingDialog = DialogUtil.createLoadingDialog(this, "加载...");
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(next)) {
            // fromWhere must be non-null here; a value other than "home" or "mine" sends an empty
            // parameter map.
            if (fromWhere.equals("home")) {
                map.put("taskId", taskId);
            } else if (fromWhere.equals("mine")) {
                map.put("orderId", orderId);
            }
        } else {
            map.put("next", next);
        }
        // The query string and the sign are both built from the same map, so every entry must be
        // added before these two calls.
        String mapParam = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        PostBuilder postBuilder = MyApplication.getInstance().getMyOkHttp().post();
        // The sign and the stored userId and tokenId go in headers; the parameters go in the query
        // string of the POST URL.
        postBuilder.url("https://api.taskplatform.example/api/task/getTaskDetail?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign).enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final JSONObject response) {
                super.onSuccess(statusCode, response);
                // Dismissed before parsing so the dialog closes even when the server answers with
                // an error code.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                TaskDetailBean taskDetailBean = GsonUtil.GsonToBean(response.toString(), TaskDetailBean.class);
                // Success is the string code "200"; any other code only shows the server message
                // and leaves the previous data on screen.
                if (taskDetailBean.getCode().equals("200")) {
                    //获取数据
                    data = taskDetailBean.getData();
                    // Keeping the server's taskId means a later apply targets the task actually
                    // shown, which matters after a "change" load returns a different task.
                    taskId = data.getTaskId();

                    //获取任务步骤数据
                    step2List = data.getStep2List();
                    //设置数据
                    initStepListViewData();

                    //初始化任务的基本信息
                    initTaskBasicData();


                } else {
                    // The server message is shown as is; views and fields keep their earlier
                    // values.
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), taskDetailBean.getMsg());
                }
            }

            // Network or parse failure: the dialog is closed and a generic toast is shown, with no
            // retry.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");


            }
        });
    }


    //初始化任务的信息数据
    private void initTaskBasicData() {
        //获取所有的前提数据
        taskVoucher = data.getTaskVoucher();//每个人上传的凭证
        // Remark the taker entered when submitting; it is shown read-only in the states that lock
        // etBeizhu.
        String remark = data.getRemark();//每个用户抢单的时候备注的
        // Replacing orderId here is what lets a screen opened from "home" act on the order once
        // one exists.
        orderId = data.getOrderId();
        status = data.getStatus();
        publisher = data.getPublisher();
        tvTaskName.setText(data.getTaskName());
        tvMoney.setText("¥" + data.getWorkerPrice());
        // Example: total 50 and surplus 12 give "剩余数量：12/50". The span starts after the
        // 5-character label and ends 3 characters ("/50") before the end, so it covers [5, 7),
        // which is "12".
        int totalNum = data.getTotalNum();
        int surplusNum = data.getSurplusNum();
        String hightName = "剩余数量：";
        String hightShengyu = surplusNum + "";
        String hightZong = "/" + totalNum;
        String hightContent = hightName + hightShengyu + hightZong;

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
        // edge, which matters little here because the string is fixed.
        SpannableString spannableString3 = new SpannableString(hightContent);
        //设置高亮
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#2599FF")), hightName.length(), hightContent.length() - (hightZong.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTaskNum.setText(spannableString3);
        // Maps each handled type code to a bundled drawable; no default branch, so other codes
        // keep the current image.
        int type = data.getType();
        //按任务类型设置图片
        switch (type) {
            case 10://下载认证
                ivTaskImage.setImageResource(R.drawable.xiazairenzheng);
                break;
            case 20://开户绑卡
                ivTaskImage.setImageResource(R.drawable.kaihubangka);
                break;
            case 30:
                ivTaskImage.setImageResource(R.drawable.gzhaorenzheng);
                break;
            case 40://点赞推广
                ivTaskImage.setImageResource(R.drawable.dianshantuiguang);
                break;
            case 50://帮砍价
                ivTaskImage.setImageResource(R.drawable.bangkanjia);
                break;
            case 60:
                ivTaskImage.setImageResource(R.drawable.faqaunrenwu);
                break;
        }
        //第一步任务
        tvTaskContent.setText(data.getStep1());
        //设置图片的样本
        String sampleImage = data.getStep3();

        // step3 holds the sample image URL, loaded here and opened full size by the stepSample
        // click.
        Glide.with(getApplicationContext()).load(sampleImage).into(stepSample);

        //下面是通证的信息
        String blockHeight = data.getBlockHeight();//区块高度
        // Both values are only shown when the address is non-empty; the height is printed even if
        // it is null or empty.
        String blockAddress = data.getBlockAddress();//区块地址

        //区块地址不为空时显示区块信息
        if (!TextUtils.isEmpty(blockAddress)) {
            qukuaidizi.setText("区块地址：" + blockAddress);
            qukuaigaodu.setText("区块高度：" + blockHeight);
        }

        //如果是悬赏令，单独去判断
        if (publisher.equals("true")) {//自己发布的
            // Publisher opening from "mine": statuses 5, 3 and 6 hide every action bar and show a
            // text banner, while status 2 shows the approve or reject bar and starts a countdown
            // on xuanshang_time. Unhandled statuses leave the views as they were.
            if (fromWhere.equals("mine")) {
                switch (status) {
                    // Cancelled order: read-only voucher and remark, with the banner text set
                    // after the views are configured.
                    case 5:
                        //已经取消
                        xuanshangzhuwaitshangchuan.setVisibility(View.VISIBLE);
                        llBottomXuanshangzhushenhe.setVisibility(View.GONE);
                        llBottomDaitojiao.setVisibility(View.GONE);
                        llBottomStatusChong.setVisibility(View.GONE);
                        llBottomStatusBaoMing.setVisibility(View.GONE);
                        waitShenhe.setVisibility(View.GONE);

                        upload_text.setVisibility(View.VISIBLE);
                        llUpLoadParent.setVisibility(View.VISIBLE);
                        upload_photo.setClickable(true);

                        qukuaidizi.setVisibility(View.VISIBLE);
                        qukuaigaodu.setVisibility(View.VISIBLE);
                        etBeizhu.setFocusableInTouchMode(false);
                        etBeizhu.setClickable(false);
                        etBeizhu.setText(remark);
                        //设置数据
                        Glide.with(getApplicationContext()).load(taskVoucher).into(upload_photo);
                        xuanshangzhuwaitshangchuan.setText("该订单已取消");
                        break;
                    // Waiting for the publisher's review; the "fabu" tag makes the countdown write
                    // to xuanshang_time.
                    case 2:
                        //待审核
                        llBottomXuanshangzhushenhe.setVisibility(View.VISIBLE);
                        xuanshangzhuwaitshangchuan.setVisibility(View.GONE);
                        llBottomDaitojiao.setVisibility(View.GONE);//待提交---抢单者的操作
                        llBottomStatusChong.setVisibility(View.GONE);//失败，重新抢单----抢单者的信息
                        llBottomStatusBaoMing.setVisibility(View.GONE);//点击报名----抢单者的操作
                        waitShenhe.setVisibility(View.GONE);//等待审核------抢单者显示的
                        upload_text.setVisibility(View.VISIBLE);//上传凭证的文字
                        llUpLoadParent.setVisibility(View.VISIBLE);
                        upload_photo.setClickable(true);
                        // Starts or replaces the single countdown, using orderTime from the
                        // response as the deadline.
                        countTimeView("剩余时间：", "fabu");//抢单数据
                        qukuaidizi.setVisibility(View.VISIBLE);
                        qukuaigaodu.setVisibility(View.VISIBLE);
                        etBeizhu.setFocusableInTouchMode(false);
                        etBeizhu.setClickable(false);
                        etBeizhu.setText(remark);
                        //设置数据
                        Glide.with(getApplicationContext()).load(taskVoucher).into(upload_photo);
                        break;
                    // The taker has not uploaded yet; the layout matches the cancelled case except
                    // for the banner text.
                    case 3:
                        //等待对方上传
                        xuanshangzhuwaitshangchuan.setVisibility(View.VISIBLE);
                        llBottomXuanshangzhushenhe.setVisibility(View.GONE);
                        llBottomDaitojiao.setVisibility(View.GONE);
                        llBottomStatusChong.setVisibility(View.GONE);
                        llBottomStatusBaoMing.setVisibility(View.GONE);
                        waitShenhe.setVisibility(View.GONE);

                        upload_text.setVisibility(View.VISIBLE);
                        llUpLoadParent.setVisibility(View.VISIBLE);
                        upload_photo.setClickable(true);
                        qukuaidizi.setVisibility(View.VISIBLE);
                        qukuaigaodu.setVisibility(View.VISIBLE);
                        etBeizhu.setFocusableInTouchMode(false);
                        etBeizhu.setClickable(false);
                        etBeizhu.setText(remark);
                        //设置数据
                        Glide.with(getApplicationContext()).load(taskVoucher).into(upload_photo);
                        xuanshangzhuwaitshangchuan.setText("等待对方上传");
                        break;
                    // Complaint in progress; again read-only, and only the banner text differs.
                    case 6:
                        //申诉状态
                        xuanshangzhuwaitshangchuan.setVisibility(View.VISIBLE);
                        llBottomXuanshangzhushenhe.setVisibility(View.GONE);
                        llBottomDaitojiao.setVisibility(View.GONE);
                        llBottomStatusChong.setVisibility(View.GONE);
                        llBottomStatusBaoMing.setVisibility(View.GONE);
                        waitShenhe.setVisibility(View.GONE);

                        upload_text.setVisibility(View.VISIBLE);
                        llUpLoadParent.setVisibility(View.VISIBLE);
                        upload_photo.setClickable(true);
                        qukuaidizi.setVisibility(View.VISIBLE);
                        qukuaigaodu.setVisibility(View.VISIBLE);
                        etBeizhu.setFocusableInTouchMode(false);
                        etBeizhu.setClickable(false);
                        etBeizhu.setText(remark);
                        //设置数据
                        Glide.with(getApplicationContext()).load(taskVoucher).into(upload_photo);
                        xuanshangzhuwaitshangchuan.setText("申诉中");

                        break;
                }
            } else if (fromWhere.equals("home")) {

                // Publisher opening from "home": the voucher is shown but upload_photo is made
                // unclickable, and the bottom bars are not touched here.
                upload_text.setVisibility(View.VISIBLE);
                llUpLoadParent.setVisibility(View.VISIBLE);


                qukuaidizi.setVisibility(View.VISIBLE);
                qukuaigaodu.setVisibility(View.VISIBLE);
                // Unclickable, so the onViewClicked branch that checks for "mine" is not reached
                // from this path.
                upload_photo.setClickable(false);
                etBeizhu.setFocusableInTouchMode(false);
                etBeizhu.setClickable(false);
                etBeizhu.setText(remark);


                //设置数据
                Glide.with(getApplicationContext()).load(taskVoucher).into(upload_photo);
            }
        }

        //下面是抢单的操作
        if (publisher.equals("false")) {
            //判断当前任务的状态
            switch (status) {
                // Taker can still apply: only the apply bar shows, and the voucher area and block
                // info are hidden.
                case 0:
                    //可以抢单
                    llBottomStatusBaoMing.setVisibility(View.VISIBLE);
                    //点击报名----抢单者的操作
                    llBottomStatusChong.setVisibility(View.GONE);
                    llBottomDaitojiao.setVisibility(View.GONE);//待提交---抢单者的操作
                    llBottomXuanshangzhushenhe.setVisibility(View.GONE);
                    xuanshangzhuwaitshangchuan.setVisibility(View.GONE);
                    //等待审核------抢单者显示的
                    waitShenhe.setVisibility(View.GONE);
                    //上传凭证的文字
                    upload_text.setVisibility(View.GONE);
                    llUpLoadParent.setVisibility(View.GONE);

                    qukuaidizi.setVisibility(View.GONE);
                    qukuaigaodu.setVisibility(View.GONE);
                    etBeizhu.setFocusableInTouchMode(false);
                    etBeizhu.setClickable(false);
                    etBeizhu.setHint("请输入备注内容");
                    break;
                // Accepted but not submitted: the submit bar shows, the remark becomes editable,
                // and the countdown runs on time.
                case 1:
                    //待提交
                    llBottomDaitojiao.setVisibility(View.VISIBLE);
                    llBottomStatusBaoMing.setVisibility(View.GONE);
                    llBottomStatusChong.setVisibility(View.GONE);
                    waitShenhe.setVisibility(View.GONE);
                    llBottomXuanshangzhushenhe.setVisibility(View.GONE);
                    xuanshangzhuwaitshangchuan.setVisibility(View.GONE);

                    upload_text.setVisibility(View.VISIBLE);
                    llUpLoadParent.setVisibility(View.VISIBLE);
                    upload_photo.setClickable(true);
                    countTimeView("剩余时间：", "jiedan");//接单数据
                    qukuaidizi.setVisibility(View.VISIBLE);
                    qukuaigaodu.setVisibility(View.VISIBLE);
                    etBeizhu.setFocusableInTouchMode(true);
                    etBeizhu.setClickable(true);
                    etBeizhu.setHint("请输入备注内容");
                    // Puts the upload placeholder back on every load in this state, covering any
                    // image Glide loaded earlier.
                    upload_photo.setImageResource(R.mipmap.task_upload_photo);
                    break;
                // Submitted and waiting for review: the read-only voucher and remark from the
                // server are shown under a waiting label.
                case 2:
                    //待审核
                    waitShenhe.setVisibility(View.VISIBLE);
                    llBottomDaitojiao.setVisibility(View.GONE);
                    llBottomStatusBaoMing.setVisibility(View.GONE);
                    llBottomStatusChong.setVisibility(View.GONE);
                    llBottomXuanshangzhushenhe.setVisibility(View.GONE);
                    xuanshangzhuwaitshangchuan.setVisibility(View.GONE);

                    upload_text.setVisibility(View.VISIBLE);
                    llUpLoadParent.setVisibility(View.VISIBLE);
                    upload_photo.setClickable(true);
                    qukuaidizi.setVisibility(View.VISIBLE);
                    qukuaigaodu.setVisibility(View.VISIBLE);
                    etBeizhu.setFocusableInTouchMode(false);
                    etBeizhu.setClickable(false);
                    etBeizhu.setText(remark);
                    //设置数据
                    Glide.with(getApplicationContext()).load(taskVoucher).into(upload_photo);
                    waitShenhe.setText("等待对方审核");
                    break;
                // Rejected: the retry and cancel bar shows, the remark stays editable, and the
                // rejection dialog opens on every load in this state, including pull-to-refresh.
                case 3:
                    //抢单失败了，重新抢单
                    llBottomStatusChong.setVisibility(View.VISIBLE);
                    waitShenhe.setVisibility(View.GONE);
                    llBottomDaitojiao.setVisibility(View.GONE);
                    llBottomStatusBaoMing.setVisibility(View.GONE);
                    llBottomXuanshangzhushenhe.setVisibility(View.GONE);
                    xuanshangzhuwaitshangchuan.setVisibility(View.GONE);

                    upload_text.setVisibility(View.VISIBLE);
                    llUpLoadParent.setVisibility(View.VISIBLE);
                    upload_photo.setClickable(true);
                    qukuaidizi.setVisibility(View.VISIBLE);
                    qukuaigaodu.setVisibility(View.VISIBLE);
                    //初始化拒绝理由
                    initJuJueReason();
                    // The complaint entry is revealed only in this taker state.
                    tv_complain.setVisibility(View.VISIBLE);
                    etBeizhu.setFocusableInTouchMode(true);
                    etBeizhu.setClickable(true);
                    etBeizhu.setText(remark);
                    upload_photo.setImageResource(R.mipmap.task_upload_photo);

                    break;
                // Complaint in progress for a taker: same layout as status 2 but with a different
                // label text.
                case 6://申诉
                    waitShenhe.setVisibility(View.VISIBLE);
                    llBottomDaitojiao.setVisibility(View.GONE);
                    llBottomStatusBaoMing.setVisibility(View.GONE);
                    llBottomStatusChong.setVisibility(View.GONE);
                    llBottomXuanshangzhushenhe.setVisibility(View.GONE);
                    xuanshangzhuwaitshangchuan.setVisibility(View.GONE);

                    upload_text.setVisibility(View.VISIBLE);
                    llUpLoadParent.setVisibility(View.VISIBLE);
                    upload_photo.setClickable(true);
                    qukuaidizi.setVisibility(View.VISIBLE);
                    qukuaigaodu.setVisibility(View.VISIBLE);
                    etBeizhu.setFocusableInTouchMode(false);
                    etBeizhu.setClickable(false);
                    etBeizhu.setText(remark);
                    //设置数据
                    Glide.with(getApplicationContext()).load(taskVoucher).into(upload_photo);
                    waitShenhe.setText("申诉中");
                    break;
            }
        }
    }

    //倒计时显示剩余时间
    private void countTimeView(String date, String tag) {

        // orderTime is parsed as epoch milliseconds; Long.valueOf throws NumberFormatException on
        // a non-numeric string. Example: a deadline 1,000,000 ms after now gives diffTime
        // 1,000,000, so the timer ticks every 1000 ms for about 16 min 40 s.
        orderTime = data.getOrderTime();
        String ordertime = orderTime;
        long currentTimeSeconds = System.currentTimeMillis();
        long orderTimeSeconds = Long.valueOf(ordertime);
        long diffTime = orderTimeSeconds - currentTimeSeconds;
        // Cancelling first keeps repeated loads from stacking timers that would overwrite the same
        // label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A deadline already past writes the zero text to the label chosen by tag; a tag other
        // than "fabu" or "jiedan" writes nothing.
        if (diffTime > 0) {
            countDownTimer = new TimeCount(
                    diffTime, 1000,
                    date,
                    tag);
            countDownTimer.start();
        } else {
            if (tag.equals("fabu")) {
                xuanshang_time.setText(date + "0分0秒");
            } else if (tag.equals("jiedan")) {
                time.setText(date + "0分0秒");
            }
        }
    }


    /**
     * Stops the countdown so ticks no longer touch this activity's views, and closes any loading
     * dialog still open from an unfinished request.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    //初始化拒绝理由
    private void initJuJueReason() {
        //拒绝的理由
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            // Shows data.getRejectReason in a dialog that only its buttons can close, because back
            // key and outside touch are disabled below.
            @Override
            public void onLayerCreated(DialogLayer anyLayer) {
                anyLayer.contentView(R.layout.diaplay_jujue_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                //dialog
                TextView contentView = anyLayer.getView(R.id.content);
                TextView sure = anyLayer.getView(R.id.sure);
                TextView cancel = anyLayer.getView(R.id.cancel);
                // Reads data from the latest response, so this must run after data is assigned, as
                // initTaskBasicData guarantees.
                contentView.setText(data.getRejectReason());
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                    }
                });
                anyLayer.cancelableOnClickKeyBack(false);
                anyLayer.cancelableOnTouchOutside(false);
            }
        });
    }

    //初始化任务步骤recyclerview的item数据
    private void initStepListViewData() {
        // A new adapter is created on every load, replacing the old list rather than updating it.
        TaskDetailOfListAdapter taskDetailOfListAdapter = new TaskDetailOfListAdapter(step2List, TaskDetailActivity.this);
        recyclerview.setAdapter(taskDetailOfListAdapter);

    }

    //初始化recyclerview
    private void initRecyclerView() {
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter changes.
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(linearLayoutManager1);

    }

    /**
     * Single ButterKnife click handler for all listed views, dispatched by view id.
     */
    @OnClick({R.id.ivBack, R.id.change, R.id.upload_photo, R.id.baoming, R.id.chong_cancel_task, R.id.chong_upload, R.id.daitijiao_commit_shenhe, R.id.cancel_task, R.id.stepSample, R.id.xuanshang_tongguo, R.id.xuanshang_butongguo, R.id.tv_complain})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                finish();
                break;
            // "Change" always sends next "1" with a loading dialog; the server picks the next task
            // and fromWhere is not used.
            case R.id.change:
                //换一换
                getTaskData("1", 1);
                break;
            case R.id.upload_photo:
                // Publisher from "mine" opens the voucher viewer, and from "home" nothing happens.
                // For a taker, statuses 2 and 6 view the voucher, 1 and 3 pick a new image, and 0
                // does nothing.
                if (publisher.equals("true")) {
                    //自己发布的
                    if (fromWhere.equals("mine")) {
                        //从我的进来的
                        intent = new Intent(getApplicationContext(), ClickBigImageViewActivity.class);
                        intent.putExtra("url", taskVoucher);
                        startActivity(intent);
                    }
                } else {//抢单
                    switch (status) {
                        case 6://申诉中
                            intent = new Intent(getApplicationContext(), ClickBigImageViewActivity.class);
                            intent.putExtra("url", taskVoucher);
                            startActivity(intent);
                            break;
                        case 2://待审核
                            intent = new Intent(getApplicationContext(), ClickBigImageViewActivity.class);
                            intent.putExtra("url", taskVoucher);
                            startActivity(intent);
                            break;
                        case 1://待提交
                            sampleImageSelect();
                            break;
                        case 3://失败，重新抢单
                            sampleImageSelect();
                            break;
                    }
                }


                break;
            case R.id.baoming:
                //报名
                baoMingData();
                break;
            case R.id.cancel_task:
                //进行中取消
                cancelTaskData();
                break;
            case R.id.chong_cancel_task:
                //失败后取消
                cancelTaskData();
                break;
            // Retry after rejection uses the same checks and endpoint as the first submission.
            case R.id.chong_upload:
                //失败，重新抢单
                s_beizhu_content = etBeizhu.getText().toString().trim();
                // The image check comes first, so when both inputs are missing only the upload
                // message is shown.
                if (TextUtils.isEmpty(jiedan_tijiao_shenhe_image)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先上传图片");
                    return;
                }
                if (TextUtils.isEmpty(s_beizhu_content)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入备注内容");
                    return;
                }
                jiedanCommitShenhe();
                break;
            // A submission needs both an uploaded voucher URL and a non-empty trimmed remark
            // before jiedanCommitShenhe runs.
            case R.id.daitijiao_commit_shenhe:
                //抢单--提交审核

                s_beizhu_content = etBeizhu.getText().toString().trim();

                if (TextUtils.isEmpty(jiedan_tijiao_shenhe_image)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先上传图片");
                    return;
                }
                if (TextUtils.isEmpty(s_beizhu_content)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入备注内容");
                    return;
                }
                jiedanCommitShenhe();
                break;

            // Opens the sample image URL from step3 in the full-size viewer.
            case R.id.stepSample:
                //点击图片放大
                intent = new Intent(getApplicationContext(), ClickBigImageViewActivity.class);
                intent.putExtra("url", data.getStep3());
                startActivity(intent);
                break;
            // "4" is the approve code; rejecting goes through noTongGuoDialog, which sends "3".
            case R.id.xuanshang_tongguo:
                //悬赏令审核通过
                xuanshangzhuCommitShenhe("4");
                break;
            case R.id.xuanshang_butongguo:
                //悬赏令不通过的原因
                noTongGuoDialog();
                break;
            case R.id.tv_complain:
                //申诉
                complainDialog();
                break;
        }
    }

    //不通过
    private void noTongGuoDialog() {
        // Reject dialog for the publisher: a non-empty reason is stored in jujue_content, then the
        // review call runs with "3".
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer anyLayer) {
                anyLayer.contentView(R.layout.xuanshangzhu_butongguo_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                //dialog
                EditText edcomlain = anyLayer.getView(R.id.edcomlain);
                TextView sure = anyLayer.getView(R.id.sure);
                TextView cancel = anyLayer.getView(R.id.cancel);

                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // jujue_content is a field because xuanshangzhuCommitShenhe reads it, so
                        // it must be set before that call.
                        jujue_content = edcomlain.getText().toString().trim();
                        if (TextUtils.isEmpty(jujue_content)) {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入拒绝理由");
                            return;
                        }

                        xuanshangzhuCommitShenhe("3");
                        // Closes as soon as the request is queued; the outcome is reported later
                        // by toast.
                        anyLayer.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                    }
                });
                // Unlike the rejection-reason display, this dialog may be closed with back or an
                // outside touch.
                anyLayer.cancelableOnClickKeyBack(true);
                anyLayer.cancelableOnTouchOutside(true);
            }
        });
    }

    //发布者审核
    private void xuanshangzhuCommitShenhe(final String dianzan_beizhu) {
        //3，驳回（带rejectReason） 4，通过
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Entries go in insertion order: orderId, then rejectReason only for "3", then status, so
        // the query string and the sign see the same order.
        map.put("orderId", orderId);
        //判断是拒绝还是通过
        if (dianzan_beizhu.equals("3")) {//驳回
            map.put("rejectReason", jujue_content);
        }
        map.put("status", dianzan_beizhu);

        String mapParam = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        PostBuilder postBuilder = MyApplication.getInstance().getMyOkHttp().post();
        postBuilder.url("https://api.taskplatform.example/api/taskOrder/checkOrder?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign).enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                if (baseBean.getCode().equals("200")) {
                    // On approve the screen closes; on reject the complaint entry is shown. Both
                    // then reload the detail.
                    if (dianzan_beizhu.equals("4")) {//通过------悬赏令
                        finish();
                    } else if (dianzan_beizhu.equals("3")) {//拒绝
                        tv_complain.setVisibility(View.VISIBLE);
                    }
                    getTaskData("", 0);
                }

                // The server message is shown whatever the code, so failures report the server's
                // reason.
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });

    }


    //接单--抢单的提交操作
    private void jiedanCommitShenhe() {
        // Sends orderId, the trimmed remark and the uploaded voucher URL; on success the detail
        // reloads so the layout follows the server's new status.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("orderId", orderId);
        map.put("remark", s_beizhu_content);
        map.put("voucherUrl", jiedan_tijiao_shenhe_image);

        String mapParam = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        PostBuilder postBuilder = MyApplication.getInstance().getMyOkHttp().post();
        postBuilder.url("https://api.taskplatform.example/api/taskOrder/submitOrder?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign).enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                // Only code "200" triggers the reload; other codes just show the message.
                if (baseBean.getCode().equals("200")) {
                    //提交成功后刷新数据
                    getTaskData("", 0);
                }
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });

    }

    //取消任务接口
    private void cancelTaskData() {
        // Used by both cancel buttons; on success the screen closes, otherwise the server message
        // is shown.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("orderId", orderId);
        String mapParam = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        PostBuilder postBuilder = MyApplication.getInstance().getMyOkHttp().post();
        postBuilder.url("https://api.taskplatform.example/api/taskOrder/cancelOrder?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign).enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                if (baseBean.getCode().equals("200")) {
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

    //报名接口
    private void baoMingData() {
        // Applies with taskId, which after a load is the server's id for the task on screen;
        // success reloads so the new status picks the layout.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("taskId", taskId);
        String mapParam = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        PostBuilder postBuilder = MyApplication.getInstance().getMyOkHttp().post();
        postBuilder.url("https://api.taskplatform.example/api/taskOrder/apply?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign).enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                //判断是否成功
                if (baseBean.getCode().equals("200")) {
                    getTaskData("", 0);
                }
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    //图片样本拍照或相册
    private void sampleImageSelect() {

        //选择的自定义dialog展示
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.photo_choose_dialog, null);
        // A fresh dialog is built on each call and stored in the field so the button handlers can
        // dismiss it.
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 获取Window的LayoutParams
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // y is set to the full display height to push the window to the bottom edge, with width
        // matching the screen.
        layoutParams.x = 0;
        //设置dialog的位置在底部
        layoutParams.y = getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the changed attributes to the dialog window before it is shown.
        dialog.onWindowAttributesChanged(layoutParams);
        // 点击外部可关闭Dialog
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //下面为从相册和相机获取图片

        Button bt_picture = inflate.findViewById(R.id.bt_picture);

        Button bt_photo = inflate.findViewById(R.id.bt_photo);
        Button bt_cancle = inflate.findViewById(R.id.bt_cancle);
        // Gallery needs both read and write storage permission; if either is missing, request code
        // 100 is used, and onRequestPermissionsResult then opens the gallery.
        bt_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                int permissionCheck = ContextCompat.checkSelfPermission(TaskDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int permissionCheck1 = ContextCompat.checkSelfPermission(TaskDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                //动态请求读写权限的允许
                if (permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheck1 == PackageManager.PERMISSION_GRANTED) {
                    //跳转到调用系统图库
                    openPhoneImges();

                } else {
                    //请求外面存储的权限
                    ActivityCompat.requestPermissions(TaskDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }

            }
        });

        // Camera needs camera and write storage permission; request code 200 leads back to
        // openCamra once both are granted.
        bt_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                int permissionCheck = ContextCompat.checkSelfPermission(TaskDetailActivity.this, Manifest.permission.CAMERA);
                int permissionCheck1 = ContextCompat.checkSelfPermission(TaskDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                //动态请求相机和存储权限的允许
                if (permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheck1 == PackageManager.PERMISSION_GRANTED) {
                    //打开相机
                    openCamra();

                } else {
                    //请求相机的权限
                    ActivityCompat.requestPermissions(TaskDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                }


            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Request code 1 ties the pick result to the gallery branch of onActivityResult;
     * resolveActivity keeps startActivityForResult from throwing ActivityNotFoundException when no
     * app can pick images.
     */
    private void openPhoneImges() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        //拿到类型
        intent.setType("image/*");
        //如果能够通过resolveActivity获取到，所打开的图片查看器
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 开启一个带有返回值的Activity，请求码为1
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.showToast(getApplicationContext(), "未找到图片查看器");
        }
    }

    //打开相机
    private void openCamra() {
        // Builds the output file the camera app writes to; onActivityResult rebuilds the same
        // path, so directory and name must match in both places.
        File fileUri;
        Uri imageUri;
        Intent intent3;
        // From Q on, the file goes in the app's own external pictures directory; earlier versions
        // use PictureUtil's root directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fileUri = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), IMAGE_FILE_NAME);
            intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //特殊处理
            intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match the FileProvider declared in the manifest; the read grant
            // lets the camera app open the content URI.
            imageUri = FileProvider.getUriForFile(TaskDetailActivity.this, "com.zalbevan.cn.app.provider", fileUri);
        } else {
            fileUri = new File(PictureUtil.getMyPetRootDirectory(), IMAGE_FILE_NAME);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //对于7.0以上的设备用FileProvider生成Uri
                intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //特殊处理
                intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(TaskDetailActivity.this, "com.zalbevan.cn.app.provider", fileUri);

            } else {
                intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                imageUri = Uri.fromFile(fileUri);
            }
        }
        // With EXTRA_OUTPUT the camera writes the full image to the file, so the result Intent's
        // data is not read for request 2.
        intent3.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent3, 2);

    }


    /**
     * Any result that is not RESULT_CANCELED is handled: 1 is a gallery pick and 2 a camera shot,
     * and both end in setPicToViewNew.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                //如果返回码是可以用的
                if (resultCode != RESULT_CANCELED) {
                    Uri imageUri;
                    //判断系统版本
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Q on, the picked URI is used directly; earlier versions go through
                        // PictureUtil.getImageUri.
                        imageUri = data.getData();
                    } else {
                        imageUri = PictureUtil.getImageUri(TaskDetailActivity.this, data);
                    }
                    //设置图片
                    setPicToViewNew(imageUri);
                }
                break;
            case 2:
                //相机返回照片的处理
                if (resultCode != RESULT_CANCELED) {
                    File fileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Rebuilds the exact file openCamra passed to the camera for this OS
                        // version.
                        fileUri = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), IMAGE_FILE_NAME);
                    } else {
                        fileUri = new File(PictureUtil.getMyPetRootDirectory(), IMAGE_FILE_NAME);
                    }
                    // From N on, the file is read back through the FileProvider URI; earlier
                    // versions use a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上使用FileProvider
                        // 从文件中创建uri
                        Uri uri = FileProvider.getUriForFile(TaskDetailActivity.this, "com.zalbevan.cn.app.provider", fileUri);
                        setPicToViewNew(uri);
                    } else {
                        Uri uri = Uri.fromFile(fileUri);
                        setPicToViewNew(uri);
                    }

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //压缩选中的图片并上传
    public void setPicToViewNew(Uri uri) {
        // Decodes the chosen image, rewrites it as a JPEG at quality 70 to
        // Icon/user_head_icon.jpg, and uploads that file. A null URI, or external storage that is
        // not mounted, ends without an upload or a message.
        Bitmap bitmap = null;
        if (uri != null) {
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // decodeStream returns null for unreadable or non-image data, and a failed open also
            // leaves null, so both cases stop here with a toast.
            if (bitmap == null) {
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), "图片读取失败，请重新选择");
                return;
            }
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir_ = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    dir_ = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Icon");
                } else {
                    dir_ = new File(PictureUtil.getMyPetRootDirectory(), "Icon");
                }
                // Creates the Icon directory on first use; mkdirs also creates any missing
                // parents.
                if (!dir_.exists()) {
                    dir_.mkdirs();
                }
                File file = new File(dir_, IMAGE_FILE_NAME);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // Quality 70 trades size for detail; the file is overwritten on each pick.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Flush and close run in finally so the stream is released even if compress
                    // throws.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                //上传到服务器
                upPhotoDataToServie(file);
            }
        }
    }

    /**
     * Multipart upload of the file with source, version and terminal parameters. The sign is
     * computed from an empty map, and the URL carries no query parameters.
     */
    private void upPhotoDataToServie(File file) {
        // Stored in the shared field so onDestroy can dismiss it if the upload is still running.
        loadingDialog = DialogUtil.createLoadingDialog(this, "上传中...");

        UploadBuilder uploadBuilder = MyApplication.getInstance().getMyOkHttp().upload();
        uploadBuilder.addFile("file", file);
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        String sign = ParamUtil.getCommonParamSign(paramMap, getApplicationContext());

        uploadBuilder.addParam("source", "2");
        uploadBuilder.addParam("version", VersionUtil.getAndroidNumVersion(getApplicationContext()));
        uploadBuilder.addParam("terminal", AppUtils.getPesudoUniqueID());
        uploadBuilder.url("https://api.taskplatform.example/api/taskOrder/uploadVoucher?")
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final JSONObject response) {
                        super.onSuccess(statusCode, response);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        TaskDetailUploadFileBean taskDetailUploadFileBean = GsonUtil.GsonToBean(response.toString(), TaskDetailUploadFileBean.class);
                        if (taskDetailUploadFileBean.getCode().equals("200")) {
                            // Stores the server URL that the submit buttons require and shows it
                            // in upload_photo.
                            jiedan_tijiao_shenhe_image = taskDetailUploadFileBean.getData().getVoucherUrl();
                            Glide.with(getApplicationContext()).load(jiedan_tijiao_shenhe_image).into(upload_photo);
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), taskDetailUploadFileBean.getMsg());
                        }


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
     * Results arrive in the order the permissions were requested: code 100 is storage for the
     * gallery, 200 is camera plus storage. Only when both results are granted is the action
     * reopened; for example [GRANTED, DENIED] falls to the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast(getApplicationContext(), "访问相册需要打开存储权限，请前往设置-应用-示例APP-权限进行设置");
                } else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        openPhoneImges();
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "访问相册需要打开存储权限，请前往设置-应用-示例APP-权限进行设置");
                }
                break;
            case 200:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast(getApplicationContext(), "访问相机需要打开存储和相机权限，请前往设置-应用-示例APP-权限进行设置");
                } else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        openCamra();
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "访问相机需要打开存储和相机权限，请前往设置-应用-示例APP-权限进行设置");
                }
                break;
        }
    }

    //申诉
    private void complainDialog() {
        //申诉的理由
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            // Complaint dialog: a non-empty trimmed reason is sent by complainData before the
            // dialog closes; an empty one keeps it open with a toast.
            @Override
            public void onLayerCreated(DialogLayer anyLayer) {
                anyLayer.contentView(R.layout.complain_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                //dialog
                EditText edcomlain = anyLayer.getView(R.id.edcomlain);
                TextView sure = anyLayer.getView(R.id.sure);
                TextView cancel = anyLayer.getView(R.id.cancel);

                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String complainText = edcomlain.getText().toString().trim();

                        if (TextUtils.isEmpty(complainText)) {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入申诉理由");
                            return;
                        } else {
                            complainData(complainText);
                        }

                        anyLayer.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                    }
                });
                anyLayer.cancelableOnClickKeyBack(true);
                anyLayer.cancelableOnTouchOutside(true);
            }
        });
    }

    //申诉接口
    private void complainData(String complain_text) {
        // Sends orderId and the complaint text; on success the screen closes, and the server
        // message is shown either way.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("orderId", orderId);
        map.put("complaintDetail", complain_text);
        String mapParam = ParamUtil.getMapParam(map, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(map, getApplicationContext());
        PostBuilder postBuilder = MyApplication.getInstance().getMyOkHttp().post();
        postBuilder.url("https://api.taskplatform.example/api/taskOrder/complaint?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign).enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final JSONObject response) {
                super.onSuccess(statusCode, response);
                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                //提交成功，关闭页面
                if (baseBean.getCode().equals("200")) {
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


    /**
     * Countdown whose tag selects the label: "fabu" writes to xuanshang_time and "jiedan" to time.
     * Created on the main thread, so its callbacks can set view text directly.
     */
    private class TimeCount extends CountDownTimer {
        private String content;
        private String type;

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔
         */
        public TimeCount(long millisInFuture, long countDownInterval, String content, String type) {
            super(millisInFuture, countDownInterval);
            this.content = content;
            this.type = type;
        }

        @Override
        public void onTick(long millisUntilFinished) {//间隔中
            // Each tick shows the label prefix plus the remaining milliseconds formatted by
            // DateUtils; any other tag updates nothing.
            if (type.equals("fabu")) {
                xuanshang_time.setText(content + DateUtils.formatTime(millisUntilFinished));
            } else if (type.equals("jiedan")) {
                time.setText(content + DateUtils.formatTime(millisUntilFinished));
            }

        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Any tag other than "jiedan" writes the zero text to xuanshang_time, unlike onTick,
            // which ignores unknown tags.
            if (type.equals("jiedan")) {
                time.setText(content + "0分0秒");
            } else {
                xuanshang_time.setText(content + "0分0秒");
            }
        }
    }
}
