/*
 * A screen that collects the step details of a task and then publishes and pays for it. The steps
 * are one to five text descriptions, each with up to three uploaded pictures, plus one review
 * sample picture and a per-user acceptance limit. onCreate reads the task's type, label, name,
 * count, price and time from the launching Intent and shows the total fee. Step text is edited in
 * AnyLayer dialogs. Pictures come back from CellPhonePhotosSelectorActivity, the camera or the
 * gallery through onActivityResult and are uploaded before their URLs are kept. tvPublish checks
 * every required field and posts the task, and only a 200 reply opens payDialog, which leads to
 * either walletPay or the Alipay flow, ending in alipayHandler.
 */
package com.zalbevan.cn.app.task.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.alipay.PayResult;
import com.zalbevan.cn.app.android_q_util.BitmapUtil;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.change.ui.ClickBigImageViewActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.itemdecoration.JieDanItemDecoration;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.adapter.FiveImagesAdapter;
import com.zalbevan.cn.app.task.adapter.FourImagesAdapter;
import com.zalbevan.cn.app.task.adapter.JieDanNumLimitAdapter;
import com.zalbevan.cn.app.task.adapter.OneImagesAdapter;
import com.zalbevan.cn.app.task.adapter.ThreeImagesAdapter;
import com.zalbevan.cn.app.task.adapter.TwoImagesAdapter;
import com.zalbevan.cn.app.task.bean.JieDanLimitBean;
import com.zalbevan.cn.app.task.bean.PayBean;
import com.zalbevan.cn.app.task.bean.SavePublishBean;
import com.zalbevan.cn.app.task.bean.TaskUploadFileBean;
import com.zalbevan.cn.app.task.task_mine_ui.MyTaskListActivity;
import com.zalbevan.cn.app.util.AppUtils;
import com.zalbevan.cn.app.util.DensityUtils;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

/**
 * All form state lives in instance fields, and which of steps two to five exist is read back from
 * the visibility of the reSecond_* rows rather than kept in a counter, so any code that adds or
 * removes a step must change that visibility.
 */
public class PublishTaskOfSecondActivity extends BigBaseOriginalActivity {

    /**
     * One-row grid of the three acceptance-limit options built in initJiedanView; the selected
     * position sets jiedan_num.
     */
    @BindView(R.id.recyclerviewJieDan)
    RecyclerView recyclerviewJieDan;
    /**
     * Read and trimmed into s_jianyao only when tvPublish is tapped; an empty value stops
     * publishing before any other check.
     */
    @BindView(R.id.ed_jianyao)
    EditText ed_jianyao;

    /**
     * Tapping opens inputContentDialog1; after a non-empty confirm it displays the saved step-one
     * text instead of its prompt.
     */
    @BindView(R.id.tvSecondName)
    TextView tvSecondName;
    /**
     * Step-two counterpart of tvSecondName; addBuZuo resets its text to the step-two prompt each
     * time the row is revealed.
     */
    @BindView(R.id.tvSecondName_two)
    TextView tvSecondName_two;
    /**
     * Step-three label, reset to its prompt by addBuZuo and replaced by the confirmed text from
     * inputContentDialog3.
     */
    @BindView(R.id.tvSecondName_three)
    TextView tvSecondName_three;
    /**
     * Step-four label, reset to its prompt by addBuZuo and replaced by the confirmed text from
     * inputContentDialog4.
     */
    @BindView(R.id.tvSecondName_four)
    TextView tvSecondName_four;
    /**
     * Step-five label, reset to its prompt by addBuZuo and replaced by the confirmed text from
     * inputContentDialog5.
     */
    @BindView(R.id.tvSecondName_five)
    TextView tvSecondName_five;

    /**
     * Made unclickable right before publishDialog sends its request and made clickable again in
     * both the success and failure callbacks, so only one publish request is in flight from this
     * button.
     */
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    /**
     * Written once in onCreate from price times count; later form changes do not recompute it.
     */
    @BindView(R.id.tvTotalFee)
    TextView tvTotalFee;
    /**
     * Each tap reveals the first still-hidden row from two to five, in that order.
     */
    @BindView(R.id.addBuZuo)
    TextView addBuZuo;
    /**
     * Hidden while only step one exists; each tap hides the highest visible step row and drops its
     * text and pictures.
     */
    @BindView(R.id.deleteBuzuo)
    TextView deleteBuzuo;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Spacer whose height onCreate sets to the status bar height so content starts below the
     * transparent status bar.
     */
    @BindView(R.id.viewHight)
    View viewHight;
    /**
     * The visibility of this row and of reSecond_three to reSecond_five is the only record of
     * which optional steps exist; validation and publishDialog include a step only when its row is
     * VISIBLE.
     */
    @BindView(R.id.reSecond_two)
    RelativeLayout reSecond_two;
    @BindView(R.id.reSecond_three)
    RelativeLayout reSecond_three;
    @BindView(R.id.reSecond_four)
    RelativeLayout reSecond_four;
    @BindView(R.id.reSecond_five)
    RelativeLayout reSecond_five;

    /**
     * The five ivAdd* buttons open the multi-image picker for their own step, limited to three
     * pictures per step.
     */
    @BindView(R.id.ivAddOne)
    ImageView ivAddOne;
    @BindView(R.id.ivAddTwo)
    ImageView ivAddTwo;
    @BindView(R.id.ivAddThree)
    ImageView ivAddThree;
    @BindView(R.id.ivAddfour)
    ImageView ivAddfour;
    @BindView(R.id.ivAddfive)
    ImageView ivAddfive;

    /**
     * Shared Intent reference: holds the launching Intent in onCreate and is later overwritten by
     * each Intent this screen starts.
     */
    private Intent intent;

    //任务的类型
    private String task_type;
    /**
     * task_name and the other task_* strings are passed through unchanged as query parameters in
     * publishDialog; task_price and task_dan_num must also parse as numbers for the total in
     * onCreate.
     */
    private String task_name;
    //任务的标签
    private String task_label;
    /**
     * Filled from ed_jianyao when tvPublish is tapped and sent as the description parameter.
     */
    private String s_jianyao;
    //任务单数
    private String task_dan_num;
    //每单价格
    private String task_price;
    //任务的有效时间
    private String task_time;

    /**
     * Null until a step dialog confirms non-empty text and set to an empty string when deleteBuzuo
     * removes the step; TextUtils.isEmpty treats both as missing during validation.
     */
    private String s_content_one, s_content_two, s_content_three, s_content_four, s_content_five;
    /**
     * Reassigned to the editor of whichever step dialog was created last; each dialog's confirm
     * handler reads its text from here.
     */
    private EditText input_content;

    /**
     * Labels for the limit grid; their order matters because the click handler maps positions 0, 1
     * and 2 to jiedan_num values 1, 5 and -1.
     */
    private String[] jiedanNums = {"1次", "5次", "无限制"};
    /**
     * Backing list for the limit grid, one bean per label, whose checked flags the click handler
     * rewrites so at most one is checked.
     */
    private List<JieDanLimitBean> jieDanLimitBeanList = new ArrayList<>();

    //控制布局
    private int rightMargin;

    /**
     * Two-decimal pattern for the total; for example a price of 2.5 and a count of 4 give 10.0,
     * displayed as 10.00.
     */
    private DecimalFormat myformat;

    //从相册选择审核样图的请求码
    private static final int SAMPLE_CODE_SELECT = 7;
    //拍照获取审核样图的请求码
    private static final int SAMPLE_CODE_TAKE_PTOTO = 8;
    /**
     * Fixed file name: openCamra writes the camera output under it, and onActivityResult rebuilds
     * the same path to read the capture back, so each capture replaces the previous one.
     */
    private static final String IMAGE_FILE_NAME = "user_head_icon.jpg";

    /**
     * Opens the camera or gallery chooser for the review sample picture.
     */
    @BindView(R.id.ivAddShenhe)
    ImageView ivAddShenhe;
    /**
     * Shows the uploaded review picture through Glide; tapping it opens the full view only after
     * shenhe_url is set.
     */
    @BindView(R.id.ivShenheSample)
    ImageView ivShenheSample;
    /**
     * Remote URL of the review picture, taken from the first entry of the upload reply; publishing
     * is refused while it is empty, and it is sent as step3.
     */
    private String shenhe_url;

    /**
     * Bottom chooser built by sampleImageSelect, kept as a field so its three button listeners can
     * dismiss it.
     */
    Dialog dialog;
    /**
     * Holds the last compressed file added to the multipart body in upMultiPhotoDataToServie.
     */
    private File file;
    /**
     * Recreated on every multi-image upload, so parts from an earlier upload never carry over.
     */
    private MultipartBody.Builder builder;
    private MediaType media_type_png;
    /**
     * Set only when a multi-image upload runs; onDestroy uses it to cancel pending calls.
     */
    private OkHttpClient client;
    /**
     * Shared by both upload paths; each upload replaces the reference, and the callbacks dismiss
     * whichever dialog it holds at that moment.
     */
    private Dialog loadingDialog;
    /**
     * Set when the publish reply arrives; walletPay and alipayData read the task id from it, and
     * they are reachable only through payDialog, which opens only after a 200 publish reply.
     */
    private SavePublishBean savePublishBean;
    /**
     * 0 means no limit has been picked and blocks publishing; the grid sets 1, 5 or -1, and the
     * value is sent as upperLimit.
     */
    private int jiedan_num = 0;

    /**
     * Order matters here: the layout must be set and bound before any view is touched, and the
     * limit grid and image lists are prepared before the total fee is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar becomes transparent, so its height is measured here and applied to
        // viewHight below.
        StatusBarUtils.transparencyBar(this);
        int hight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());
        setContentView(R.layout.publishtaskofsecondactivity);
        // Binds every @BindView field; any view access before this line would find null fields.
        ButterKnife.bind(this);

        // The cast requires viewHight to sit inside a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHight.getLayoutParams();
        //占位视图高度设为状态栏高度
        params.height = hight;
        viewHight.setLayoutParams(params);


        rightMargin = DensityUtils.dip2px(getApplicationContext(), 30);

        // All six values come from the previous screen as String extras and stay as strings; only
        // price and count are converted, for the total.
        intent = getIntent();
        //接收上一个界面传来的值
        task_type = intent.getStringExtra("task_type");
        task_label = intent.getStringExtra("task_label");
        task_name = intent.getStringExtra("task_name");
        task_dan_num = intent.getStringExtra("task_dan_num");
        task_price = intent.getStringExtra("task_price");
        task_time = intent.getStringExtra("task_time");

        // Builds the three limit options; nothing is selected, so jiedan_num stays 0 until the
        // user taps one.
        initJiedanView();

        initRecyclerviewOneImage();

        // Double.valueOf throws on a missing or non-numeric price or count, so both extras must be
        // numeric strings.
        myformat = new DecimalFormat("0.00");
        //合计金额 = 每单价格 * 任务单数
        double allFee = Double.valueOf(task_price) * Double.valueOf(task_dan_num);

        // The total is price times count formatted by myformat, for example price 1.2 and count 3
        // display as 3.60 after the fixed label.
        tvTotalFee.setText("合计支付" + myformat.format(allFee));

    }

    //各步骤选择图片的请求码
    private static final int FOUR_MULTI_IMAGE = 4;
    /**
     * The values 1 to 5 also serve as step numbers: onActivityResult passes the request code as
     * the type, and upMultiPhotoDataToServie switches on the same integers, so code k must stay
     * equal to step k and must not collide with 7 or 8.
     */
    private static final int TWO_MULTI_IMAGE = 2;
    private static final int THREE_MULTI_IMAGE = 3;
    private static final int ONE_MULTI_IMAGE = 1;
    private static final int FIVE_MULTI_IMAGE = 5;

    /**
     * Created without a Looper argument during construction, so it binds to the main thread; the
     * Alipay worker thread posts its result here, which lets this code show toasts and start
     * activities.
     */
    private Handler alipayHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the result map returned by PayTask.payV2 in alipayData; only what
                    // == 1 is handled.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.i("支付结果", resultInfo + "    " + resultStatus);
                    // Only the status string 9000 takes the success branch; any other status shows
                    // the failure toast and leaves the screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        EventBus.getDefault().post("MINE_DATA");

                        ToastUtils.showToast(getApplicationContext(), "支付成功");
                        intent = new Intent(getApplicationContext(), MyTaskListActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), "支付失败");
                    }
                    break;
            }
        }
    };



    /**
     * Only marks the five lists as fixed-size; each gets its layout manager and adapter after its
     * first successful upload, because the grid's column count depends on how many pictures the
     * step has.
     */
    private void initRecyclerviewOneImage() {

        recyclerview_one_image.setHasFixedSize(true);
        recyclerview_two_image.setHasFixedSize(true);
        recyclerview_three_image.setHasFixedSize(true);
        recyclerview_four_image.setHasFixedSize(true);
        recyclerview_five_image.setHasFixedSize(true);
    }

    /**
     * 初始化接单限制的view
     */
    private void initJiedanView() {

        // Builds one unchecked bean per label, so the list always holds three entries in label
        // order.
        for (int i = 0; i < jiedanNums.length; i++) {
            JieDanLimitBean jieDanLimitBean = new JieDanLimitBean();
            jieDanLimitBean.setNum(jiedanNums[i]);

            jieDanLimitBeanList.add(jieDanLimitBean);
        }

        // Three columns for three labels puts every option on one row.
        recyclerviewJieDan.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerviewJieDan.setLayoutManager(layoutManager);

        // Spacing of 15dp converted to pixels for the current screen density.
        JieDanItemDecoration jieDanItemDecoration = new JieDanItemDecoration(DensityUtils.dip2px(getApplicationContext(), 15));
        recyclerviewJieDan.addItemDecoration(jieDanItemDecoration);

        JieDanNumLimitAdapter jieDanNumLimitAdapter = new JieDanNumLimitAdapter(getApplicationContext(), jieDanLimitBeanList);
        recyclerviewJieDan.setAdapter(jieDanNumLimitAdapter);

        // Single choice: every bean is unchecked, the tapped one is checked, and the whole list is
        // redrawn before jiedan_num is updated.
        jieDanNumLimitAdapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View v, int position) {
                for (JieDanLimitBean jieDanLimitBean : jieDanLimitBeanList) {
                    jieDanLimitBean.setChecked(false);
                }
                jieDanLimitBeanList.get(position).setChecked(true);
                jieDanNumLimitAdapter.notifyDataSetChanged();

                // The mapping follows jiedanNums: position 0 gives 1, position 1 gives 5, and
                // position 2 gives -1, which is sent as the no-limit value.
                switch (position) {
                    case 0:
                        jiedan_num = 1;
                        break;
                    case 1:
                        jiedan_num = 5;
                        break;

                    case 2:
                        jiedan_num = -1;
                        break;
                }
            }
        });
    }

    /**
     * ButterKnife routes each listed view id into this one switch; an id missing from the
     * annotation never reaches it.
     */
    @OnClick({R.id.ivBack, R.id.addBuZuo, R.id.tvSecondName, R.id.ivShenheSample, R.id.ivAddShenhe,
            R.id.tvPublish, R.id.tvSecondName_two, R.id.tvSecondName_three, R.id.tvSecondName_four,
            R.id.tvSecondName_five, R.id.deleteBuzuo, R.id.ivAddOne,R.id.ivAddTwo,R.id.ivAddThree,R.id.ivAddfour,R.id.ivAddfive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                //返回上一界面
                finish();
                break;
            // A step holds at most three pictures; a null adapter means no upload has succeeded
            // yet, so the picker may return all three.
            case R.id.ivAddOne:
                if (oneImagesAdapter!=null){
                    // getItemCount reflects the pictures already uploaded and not deleted, for
                    // example one picture leaves the picker a size of 2.
                    if (oneImagesAdapter.getItemCount()==3){
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(),"最多只能选择3张图片");
                        return;
                    }
                    intent = new Intent(getApplicationContext(), CellPhonePhotosSelectorActivity.class);
                    // The remaining slot count travels as the size extra; the picker's reply is
                    // matched back by the ONE_MULTI_IMAGE request code.
                    intent.putExtra("size", 3 - oneImagesAdapter.getItemCount());
                    startActivityForResult(intent, ONE_MULTI_IMAGE);
                }else{
                    intent = new Intent(getApplicationContext(), CellPhonePhotosSelectorActivity.class);
                    intent.putExtra("size", 3);
                    startActivityForResult(intent, ONE_MULTI_IMAGE);
                }

                break;
            // Same three-picture limit and remaining-slot calculation as step one, applied to
            // twoImagesAdapter.
            case R.id.ivAddTwo:
                if (twoImagesAdapter!=null){
                    if (twoImagesAdapter.getItemCount()==3){
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(),"最多只能选择3张图片");
                        return;
                    }
                    intent = new Intent(getApplicationContext(), CellPhonePhotosSelectorActivity.class);
                    intent.putExtra("size", 3 - twoImagesAdapter.getItemCount());
                    startActivityForResult(intent, TWO_MULTI_IMAGE);
                }else{
                    intent = new Intent(getApplicationContext(), CellPhonePhotosSelectorActivity.class);
                    intent.putExtra("size", 3);
                    startActivityForResult(intent, TWO_MULTI_IMAGE);
                }

                break;
            // Same three-picture limit and remaining-slot calculation, applied to
            // threeImagesAdapter.
            case R.id.ivAddThree:
                if (threeImagesAdapter!=null){
                    if (threeImagesAdapter.getItemCount()==3){
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(),"最多只能选择3张图片");
                        return;
                    }
                    intent = new Intent(getApplicationContext(), CellPhonePhotosSelectorActivity.class);
                    intent.putExtra("size", 3 - threeImagesAdapter.getItemCount());
                    startActivityForResult(intent, THREE_MULTI_IMAGE);
                }else{
                    intent = new Intent(getApplicationContext(), CellPhonePhotosSelectorActivity.class);
                    intent.putExtra("size", 3);
                    startActivityForResult(intent, THREE_MULTI_IMAGE);
                }

                break;
            // Same three-picture limit and remaining-slot calculation, applied to
            // fourImagesAdapter.
            case R.id.ivAddfour:
                if (fourImagesAdapter!=null){
                    if (fourImagesAdapter.getItemCount()==3){
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(),"最多只能选择3张图片");
                        return;
                    }
                    intent = new Intent(getApplicationContext(), CellPhonePhotosSelectorActivity.class);
                    intent.putExtra("size", 3 - fourImagesAdapter.getItemCount());
                    startActivityForResult(intent, FOUR_MULTI_IMAGE);
                }else{
                    intent = new Intent(getApplicationContext(), CellPhonePhotosSelectorActivity.class);
                    intent.putExtra("size", 3);
                    startActivityForResult(intent, FOUR_MULTI_IMAGE);
                }

                break;
            // Same three-picture limit and remaining-slot calculation, applied to
            // fiveImagesAdapter.
            case R.id.ivAddfive:
                if (fiveImagesAdapter!=null){
                    if (fiveImagesAdapter.getItemCount()==3){
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(),"最多只能选择3张图片");
                        return;
                    }
                    intent = new Intent(getApplicationContext(), CellPhonePhotosSelectorActivity.class);
                    intent.putExtra("size", 3 - fiveImagesAdapter.getItemCount());
                    startActivityForResult(intent, FIVE_MULTI_IMAGE);
                }else{
                    intent = new Intent(getApplicationContext(), CellPhonePhotosSelectorActivity.class);
                    intent.putExtra("size", 3);
                    startActivityForResult(intent, FIVE_MULTI_IMAGE);
                }

                break;
            case R.id.tvSecondName:
                //输入第二步内容
                inputContentDialog1();
                break;
            case R.id.tvSecondName_two:
                //输入第2步内容
                inputContentDialog2();
                break;
            case R.id.tvSecondName_three:
                //输入第3步内容
                inputContentDialog3();
                break;
            case R.id.tvSecondName_four:
                //输入第4步内容
                inputContentDialog4();
                break;
            case R.id.tvSecondName_five:
                //输入第5步内容
                inputContentDialog5();
                break;
            // Step rows are revealed strictly in order two, three, four, five, so the visible rows
            // always form an unbroken run starting at step one.
            case R.id.addBuZuo:
                //添加步骤
                if (reSecond_five.getVisibility() == View.VISIBLE) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(),"最多只能添加5个任务");
                    return;
                } else {
                    // Whenever a row is about to be added, at least two steps will exist, so the
                    // delete button is shown.
                    deleteBuzuo.setVisibility(View.VISIBLE);
                }
                // The first GONE row in order is revealed with its prompt text; its image list is
                // INVISIBLE rather than GONE, so it keeps its layout space until pictures are
                // uploaded.
                if (reSecond_two.getVisibility() == View.GONE) {
                    reSecond_two.setVisibility(View.VISIBLE);
                    tvSecondName_two.setText("请添加任务步骤2");
                    recyclerview_two_image.setVisibility(View.INVISIBLE);
                } else if (reSecond_three.getVisibility() == View.GONE) {
                    reSecond_three.setVisibility(View.VISIBLE);
                    tvSecondName_three.setText("请添加任务步骤3");
                    recyclerview_three_image.setVisibility(View.INVISIBLE);
                } else if (reSecond_four.getVisibility() == View.GONE) {
                    reSecond_four.setVisibility(View.VISIBLE);
                    tvSecondName_four.setText("请添加任务步骤4");
                    recyclerview_four_image.setVisibility(View.INVISIBLE);
                } else if (reSecond_five.getVisibility() == View.GONE) {
                    reSecond_five.setVisibility(View.VISIBLE);
                    tvSecondName_five.setText("请添加任务步骤5");
                    recyclerview_five_image.setVisibility(View.INVISIBLE);
                }
                break;

            // Removes only the highest visible row, mirroring addBuZuo so the visible rows stay
            // contiguous, and clears that step's text, shown list and record list so none of it
            // reaches publishDialog or later uploads.
            case R.id.deleteBuzuo:
                //删除步骤
                if (reSecond_five.getVisibility() == View.VISIBLE) {
                    reSecond_five.setVisibility(View.GONE);
                    s_content_five="";
                    successPathFive.clear();
                    fiveRecord.clear();

                } else if (reSecond_four.getVisibility() == View.VISIBLE) {
                    reSecond_four.setVisibility(View.GONE);
                    s_content_four="";
                    successPathFour.clear();
                    fourRecord.clear();

                } else if (reSecond_three.getVisibility() == View.VISIBLE) {
                    reSecond_three.setVisibility(View.GONE);
                    s_content_three="";
                    successPathThree.clear();
                    threeRecord.clear();

                } else if (reSecond_two.getVisibility() == View.VISIBLE) {
                    // Removing row two leaves only step one, which cannot be removed, so the
                    // delete button is hidden again.
                    reSecond_two.setVisibility(View.GONE);
                    deleteBuzuo.setVisibility(View.GONE);
                    s_content_two="";
                    successPathTwo.clear();
                    twoRecord.clear();

                }
                break;

            // Opens the bottom chooser; the chosen picture reaches onActivityResult under request
            // code 7 or 8.
            case R.id.ivAddShenhe:
                //点击上传图片，提供拍照还是打开相册
                sampleImageSelect();
                break;
            case R.id.ivShenheSample:
                //点击查看图片的高清大图
                if (!TextUtils.isEmpty(shenhe_url)) {
                    intent = new Intent(getApplicationContext(), ClickBigImageViewActivity.class);
                    intent.putExtra("url", shenhe_url);
                    startActivity(intent);
                }
                break;

            // Checks run in a fixed order and the first failure shows its toast and returns, so
            // the user sees only one message per tap.
            case R.id.tvPublish:
                //获取之前所填的任务内容，进行提交审核操作
                s_jianyao = ed_jianyao.getText().toString().trim();
                if (TextUtils.isEmpty(s_jianyao)){
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请简要说明下您的需求");
                    return;
                }
                if (TextUtils.isEmpty(s_content_one)){
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请添加任务步骤1内容");
                    return;
                }
                // Optional steps are required to have text only when their row is visible; removed
                // steps have already had their text cleared.
                if (reSecond_two.getVisibility()==View.VISIBLE){
                    if (TextUtils.isEmpty(s_content_two)){
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请添加任务步骤2内容");
                        return;
                    }
                }
                if (reSecond_three.getVisibility()==View.VISIBLE){
                    if (TextUtils.isEmpty(s_content_three)){
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请添加任务步骤3内容");
                        return;
                    }
                }
                if (reSecond_four.getVisibility()==View.VISIBLE){
                    if (TextUtils.isEmpty(s_content_four)){
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请添加任务步骤4内容");
                        return;
                    }
                }

                if (reSecond_five.getVisibility()==View.VISIBLE){
                    if (TextUtils.isEmpty(s_content_five)){
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请添加任务步骤5内容");
                        return;
                    }
                }

                // The review picture is required; shenhe_url is set only by a successful upload in
                // upPhotoDataToServie.
                if (TextUtils.isEmpty(shenhe_url)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请上传审核图片");
                    return;
                }

                // jiedan_num stays 0 until a limit option is tapped.
                if (jiedan_num == 0) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请选择接单限制");
                    return;
                }
                //点击发布，付款
                //设置防止重复点击事件发生
                tvPublish.setClickable(false);
                publishDialog();

                break;

        }
    }
    /**
     * The *Record lists keep the uploaded URLs of a step across uploads: each upload rebuilds the
     * shown list as record plus new URLs, and each delete refills the record from the shown list.
     * For example, an upload returns a and b, deleting index 0 leaves b, and a later upload
     * returning c shows b and c.
     */
    private List<String> oneRecord=new ArrayList<>();
    private List<String> twoRecord=new ArrayList<>();
    private List<String> threeRecord=new ArrayList<>();
    private List<String> fourRecord=new ArrayList<>();
    private List<String> fiveRecord=new ArrayList<>();
    /**
     * Codes 1 to 5 come from the multi-image picker, 7 from the gallery and 8 from the camera;
     * each accepted result starts an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ONE_MULTI_IMAGE:
                //接收第一组图片添加的回调
                if (resultCode == 100) {
                    if (data != null) {
                        upMultiPhotoDataToServie(data.getStringArrayListExtra("backPathUrlList"),ONE_MULTI_IMAGE);
                    }
                }
                break;
            case TWO_MULTI_IMAGE:
                //接收第2组图片添加的回调
                if (resultCode==100){
                    if (data!=null){
                        upMultiPhotoDataToServie(data.getStringArrayListExtra("backPathUrlList"),TWO_MULTI_IMAGE);
                    }
                }
                break;
            case THREE_MULTI_IMAGE:
                //接收第3组图片添加的回调
                if (resultCode==100){
                    if (data!=null){
                        upMultiPhotoDataToServie(data.getStringArrayListExtra("backPathUrlList"),THREE_MULTI_IMAGE);
                    }
                }
                break;
            case FOUR_MULTI_IMAGE:
                //接收第4组图片添加的回调
                if (resultCode==100){
                    if (data!=null){
                        upMultiPhotoDataToServie(data.getStringArrayListExtra("backPathUrlList"),FOUR_MULTI_IMAGE);
                    }
                }
                break;
            case FIVE_MULTI_IMAGE:
                //接收第5组图片添加的回调
                if (resultCode==100){
                    if (data!=null){
                        upMultiPhotoDataToServie(data.getStringArrayListExtra("backPathUrlList"),FIVE_MULTI_IMAGE);
                    }
                }
                break;
            // Any result except 0, which is RESULT_CANCELED, is taken as a picked image.
            case SAMPLE_CODE_SELECT:
                if (resultCode != 0) {
                    Uri src_url;
                    // From Android Q on, the returned Intent's data URI is used as is; on older
                    // versions PictureUtil derives the URI from the returned Intent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        src_url = data.getData();
                    } else {
                        src_url = PictureUtil.getImageUri(this, data);
                    }
                    setPicToViewNew(src_url);
                }
                break;
            // With EXTRA_OUTPUT the camera writes to the file instead of returning it, so the path
            // is rebuilt here with the same directory choice openCamra made for this SDK level.
            case SAMPLE_CODE_TAKE_PTOTO:
                if (resultCode != 0) {
                    Uri uri;
                    File file1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        file1 = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), IMAGE_FILE_NAME);
                    } else {
                        file1 = new File(PictureUtil.getMyPetRootDirectory(), IMAGE_FILE_NAME);
                    }
                    // From Android N on, a content URI from the FileProvider authority is used; on
                    // older versions a plain file URI, matching the URI openCamra handed to the
                    // camera.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this, "com.zalbevan.cn.app.provider", file1);
                    } else {
                        uri = Uri.fromFile(file1);
                    }
                    setPicToViewNew(uri);
                }
                break;
        }
        // The base class is called after the local handling for every request code, including ones
        // not matched above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each adapter stays null until its step's first successful upload; onViewClicked reads null
     * as zero pictures.
     */
    private OneImagesAdapter oneImagesAdapter;
    private TwoImagesAdapter twoImagesAdapter;
    private ThreeImagesAdapter threeImagesAdapter;
    private FourImagesAdapter fourImagesAdapter;
    private FiveImagesAdapter fiveImagesAdapter;
    /**
     * Compresses each picked path, sends all of them in one multipart POST, and on a 200 reply
     * merges the returned URLs into the step's lists and rebuilds that step's grid. The type
     * argument is the step number 1 to 5, so the right lists are chosen.
     */
    private void upMultiPhotoDataToServie(ArrayList<String> backPathUrlList,int type) {
        loadingDialog = DialogUtil.createLoadingDialog(PublishTaskOfSecondActivity.this, "上传中...");
        media_type_png = MediaType.parse("image/png");
        // The client comes from the application object and is kept in a field for onDestroy;
        // requests go to it directly instead of through the wrapper used elsewhere.
        client = MyApplication.getInstance().getMyOkHttp().getOkHttpClient();
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        /**
         * 生成的签名值
         */
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // The sign header is computed from an empty parameter map, so none of the form parts below
        // are part of it.
        String s_sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());
        for (int i = 0; i < backPathUrlList.size(); i++) {
            //进行一次图片压缩工作，再往服务端上传
            String file_path = BitmapUtil.compressImage(backPathUrlList.get(i));
            file = new File(file_path);
            if (file != null) {
                // Every picture becomes its own part under the same field name file, sent with the
                // image/png media type.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(media_type_png, file));
            }
        }
        // source, version and terminal follow the pictures as plain form fields.
        builder.addFormDataPart("source", "2");
        builder.addFormDataPart("version", VersionUtil.getAndroidNumVersion(getApplicationContext()));
        builder.addFormDataPart("terminal", AppUtils.getPesudoUniqueID());

        // Built once and final, so the anonymous callback classes can capture it.
        final MultipartBody requestBody = builder.build();

        final Request a_request = new Request.Builder()
                .url("https://api.taskcloud.example/api/anon/upload/multi?")
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", s_sign)
                .post(requestBody)
                .build();

        // OkHttp delivers both callbacks on a background thread, so all dialog, toast and view
        // work below is posted to the UI thread.
        client.newCall(a_request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The loading dialog is dismissed and a generic network toast shown; the step's
                // lists are left as they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a string here on the background thread, since a response
                // body can be read only once and the UI runnable needs it afterwards.
                final String string = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing and dismissal happen together on the UI thread; the server's msg
                        // is toasted after the switch whatever the code.
                        TaskUploadFileBean gsonToBean = GsonUtil.GsonToBean(string, TaskUploadFileBean.class);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // On 200, data holds the remote URLs of the pictures just uploaded, in the
                        // same order as the parts sent.
                        if (gsonToBean.getCode().equals("200")) {
                            //已上传的照片列表
                            List<String> data = gsonToBean.getData();
                            // type is the request code the picker returned with, so case k updates
                            // step k.
                            switch (type){
                                case 1:
                                    // A new list is built from the record plus the new URLs, and
                                    // the record gains the new URLs, so the two lists hold the
                                    // same entries.
                                    successPathOne=new ArrayList<>();
                                    successPathOne.addAll(oneRecord);
                                    successPathOne.addAll(data);
                                    oneRecord.addAll(data);
                                    recyclerview_one_image.setVisibility(View.VISIBLE);
                                    // The column count equals the number of pictures, so all of a
                                    // step's pictures sit on one row, for example three pictures
                                    // give three columns.
                                    recyclerview_one_image.setLayoutManager(new GridLayoutManager(getApplicationContext(),successPathOne.size()));
                                    oneImagesAdapter = new OneImagesAdapter(getApplicationContext(), successPathOne);
                                    recyclerview_one_image.setAdapter(oneImagesAdapter);
                                    // Each upload creates a new adapter on the new list and
                                    // attaches a fresh delete listener to it.
                                    oneImagesAdapter.setOnDeleteClickListener(new OnItemClick() {
                                        @Override
                                        public void OnItemClickListener(View v, int position) {
                                            // The record is emptied and refilled from the shown
                                            // list after the removal, so both lists stay equal
                                            // once the delete finishes.
                                            oneRecord.clear();
                                            successPathOne.remove(position);
                                            oneImagesAdapter.notifyItemRemoved(position);
                                            //动画
                                            oneImagesAdapter.notifyItemRangeChanged(position,successPathOne.size()-position);
                                            // Removes item animations from this list from this
                                            // point on.
                                            recyclerview_one_image.setItemAnimator(null);
                                            oneRecord.addAll(successPathOne);
                                        }
                                    });
                                    break;
                                // Same merge, grid rebuild and delete handling as case 1, applied
                                // to step two's lists and view.
                                case 2:
                                    successPathTwo=new ArrayList<>();
                                    successPathTwo.addAll(twoRecord);
                                    successPathTwo.addAll(data);
                                    twoRecord.addAll(data);
                                    recyclerview_two_image.setVisibility(View.VISIBLE);
                                    recyclerview_two_image.setLayoutManager(new GridLayoutManager(getApplicationContext(),successPathTwo.size()));
                                    twoImagesAdapter=new TwoImagesAdapter(getApplicationContext(),successPathTwo);
                                    recyclerview_two_image.setAdapter(twoImagesAdapter);
                                    twoImagesAdapter.setOnDeleteClickListener(new OnItemClick() {
                                        @Override
                                        public void OnItemClickListener(View v, int position) {
                                            twoRecord.clear();
                                            successPathTwo.remove(position);
                                            twoImagesAdapter.notifyItemRemoved(position);
                                            //动画
                                            twoImagesAdapter.notifyItemRangeChanged(position,successPathTwo.size()-position);
                                            recyclerview_two_image.setItemAnimator(null);
                                            twoRecord.addAll(successPathTwo);
                                        }
                                    });
                                    break;
                                // Same merge, grid rebuild and delete handling as case 1, applied
                                // to step three.
                                case 3:
                                    successPathThree=new ArrayList<>();
                                    successPathThree.addAll(threeRecord);
                                    successPathThree.addAll(data);
                                    threeRecord.addAll(data);
                                    recyclerview_three_image.setVisibility(View.VISIBLE);
                                    recyclerview_three_image.setLayoutManager(new GridLayoutManager(getApplicationContext(),successPathThree.size()));
                                     threeImagesAdapter=new ThreeImagesAdapter(getApplicationContext(),successPathThree);
                                    recyclerview_three_image.setAdapter(threeImagesAdapter);
                                    threeImagesAdapter.setOnDeleteClickListener(new OnItemClick() {
                                        @Override
                                        public void OnItemClickListener(View v, int position) {
                                            threeRecord.clear();
                                            successPathThree.remove(position);
                                            threeImagesAdapter.notifyItemRemoved(position);
                                            //动画
                                            threeImagesAdapter.notifyItemRangeChanged(position,successPathThree.size()-position);
                                            recyclerview_three_image.setItemAnimator(null);
                                            threeRecord.addAll(successPathThree);
                                        }
                                    });
                                    break;
                                // Same merge, grid rebuild and delete handling as case 1, applied
                                // to step four.
                                case 4:
                                    successPathFour=new ArrayList<>();
                                    successPathFour.addAll(fourRecord);
                                    successPathFour.addAll(data);
                                    fourRecord.addAll(data);
                                    recyclerview_four_image.setVisibility(View.VISIBLE);
                                    recyclerview_four_image.setLayoutManager(new GridLayoutManager(getApplicationContext(),successPathFour.size()));
                                     fourImagesAdapter=new FourImagesAdapter(getApplicationContext(),successPathFour);
                                    recyclerview_four_image.setAdapter(fourImagesAdapter);
                                    fourImagesAdapter.setOnDeleteClickListener(new OnItemClick() {
                                        @Override
                                        public void OnItemClickListener(View v, int position) {
                                            fourRecord.clear();
                                            successPathFour.remove(position);
                                            fourImagesAdapter.notifyItemRemoved(position);
                                            //动画
                                            fourImagesAdapter.notifyItemRangeChanged(position,successPathFour.size()-position);
                                            recyclerview_four_image.setItemAnimator(null);
                                            fourRecord.addAll(successPathFour);
                                        }
                                    });
                                    break;
                                // Same merge, grid rebuild and delete handling as case 1, applied
                                // to step five.
                                case 5:
                                    successPathFive=new ArrayList<>();
                                    successPathFive.addAll(fiveRecord);
                                    successPathFive.addAll(data);
                                    fiveRecord.addAll(data);
                                    recyclerview_five_image.setVisibility(View.VISIBLE);
                                    recyclerview_five_image.setLayoutManager(new GridLayoutManager(getApplicationContext(),successPathFive.size()));
                                     fiveImagesAdapter=new FiveImagesAdapter(getApplicationContext(),successPathFive);
                                    recyclerview_five_image.setAdapter(fiveImagesAdapter);
                                    fiveImagesAdapter.setOnDeleteClickListener(new OnItemClick() {
                                        @Override
                                        public void OnItemClickListener(View v, int position) {
                                            fiveRecord.clear();
                                            successPathFive.remove(position);
                                            fiveImagesAdapter.notifyItemRemoved(position);
                                            //动画
                                            fiveImagesAdapter.notifyItemRangeChanged(position,successPathFive.size()-position);
                                            recyclerview_five_image.setItemAnimator(null);
                                            fiveRecord.addAll(successPathFive);
                                        }
                                    });
                                    break;
                            }
                        }
                        // The server's msg is shown after both success and error codes.
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), gsonToBean.getMsg());
                    }
                });

            }
        });
    }

    /**
     * A bottom dialog with gallery, camera and cancel buttons; the first two check permissions and
     * either open their source at once or ask for permissions, and the picture then continues in
     * onActivityResult.
     */
    private void sampleImageSelect() {
        View photo_choose = LayoutInflater.from(getApplicationContext()).inflate(R.layout.photo_choose_dialog, null);
        //非全屏，占据适当位置的Dialog
        dialog = new Dialog(PublishTaskOfSecondActivity.this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(photo_choose, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The window uses the full display height as its y offset and the full width, so the
        // chooser sits at the bottom of the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        //设置为全屏显示
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // Tapping outside closes the chooser without choosing a source.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //初始化控件
        Button picture_button = (Button) photo_choose.findViewById(R.id.bt_picture);
        Button photo_button = (Button) photo_choose.findViewById(R.id.bt_photo);
        Button cancle_button = (Button) photo_choose.findViewById(R.id.bt_cancle);


        // The gallery needs both storage permissions; when either is missing they are requested
        // under code 100, and onRequestPermissionsResult opens the gallery once both are granted.
        picture_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                int readExernalPermissonPhotos = ContextCompat.checkSelfPermission(PublishTaskOfSecondActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writeExternalDirOfPhotos = ContextCompat.checkSelfPermission(PublishTaskOfSecondActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Both permissions must already be granted for the gallery to open at once.
                if (readExernalPermissonPhotos == PackageManager.PERMISSION_GRANTED && writeExternalDirOfPhotos == PackageManager.PERMISSION_GRANTED) {
                    openPhoneImges();
                } else {
                    ActivityCompat.requestPermissions(PublishTaskOfSecondActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
            }
        });


        // The camera needs the camera and write-storage permissions; when either is missing they
        // are requested under code 200, and onRequestPermissionsResult opens the camera once both
        // are granted.
        photo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                int camraPermission = ContextCompat.checkSelfPermission(PublishTaskOfSecondActivity.this, Manifest.permission.CAMERA);
                int writeExternalDirOfPhotos = ContextCompat.checkSelfPermission(PublishTaskOfSecondActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (camraPermission == PackageManager.PERMISSION_GRANTED && writeExternalDirOfPhotos == PackageManager.PERMISSION_GRANTED) {
                    openCamra();
                } else {
                    ActivityCompat.requestPermissions(PublishTaskOfSecondActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                }
            }
        });


        // Only closes the chooser; no request is made.
        cancle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开手机相册
     */
    private void openPhoneImges() {
        // ACTION_PICK with an image MIME type lets any installed gallery app return one picture
        // under SAMPLE_CODE_SELECT.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        // resolveActivity returns null when no app can handle the Intent; starting it anyway would
        // throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, SAMPLE_CODE_SELECT);
        } else {
            ToastUtils.showToast(getApplicationContext(), "未找到图片查看器");
        }
    }

    /**
     * 打开相机
     */
    private void openCamra() {
        // Chooses where the camera writes: the app's own Pictures directory from Android Q on,
        // otherwise the directory from PictureUtil. Android N and later need a FileProvider
        // content URI with read permission granted, while older versions take a file URI.
        // onActivityResult repeats this choice to find the picture.
        Intent intent = null;
        File file_camra = null;
        Uri uri;
        // Every branch assigns intent, so the putExtra below always has an Intent to act on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file_camra = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), IMAGE_FILE_NAME);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(PublishTaskOfSecondActivity.this, "com.zalbevan.cn.app.provider", file_camra);
        } else {
            file_camra = new File(PictureUtil.getMyPetRootDirectory(), IMAGE_FILE_NAME);
            // From Android N a file URI passed to another app throws FileUriExposedException, so
            // the FileProvider authority is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(PublishTaskOfSecondActivity.this, "com.zalbevan.cn.app.provider", file_camra);
            } else {
                // Before Android N a plain file URI is accepted by the camera app.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                uri = Uri.fromFile(file_camra);
            }
        }
        // EXTRA_OUTPUT makes the camera write the full-size picture to this URI instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, SAMPLE_CODE_TAKE_PTOTO);
    }

    /**
     * Decodes the picture behind the URI, saves it again as a quality-70 JPEG under an Icon
     * subfolder, and uploads that copy. A null URI or a failed decode stops here, and nothing is
     * saved or uploaded unless external storage is mounted.
     */
    public void setPicToViewNew(Uri mImageCaptureUri) {
        Bitmap bitmap = null;
        if (mImageCaptureUri != null) {

            // try-with-resources closes the stream in every case; FileNotFoundException from
            // openInputStream is an IOException, so it is caught here too.
            try (InputStream inputStream = getContentResolver().openInputStream(mImageCaptureUri)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // decodeStream returns null for data that is not a decodable image, and a failed open
            // leaves bitmap null, so both cases end here with a toast.
            if (bitmap == null) {
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), "图片读取失败，请重新选择");
                return;
            }
            // Only a mounted external storage state leads to the save and upload below; any other
            // state ends the method silently.
            Bitmap bm = bitmap;
            // 保存图片到本地中
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //判断sd是否存在
                File fileDir = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fileDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Icon");
                } else {
                    fileDir = new File(PictureUtil.getMyPetRootDirectory(), "Icon");
                }
                // mkdirs creates every missing parent too, so the Icon folder exists before the
                // stream opens.
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // The copy always uses the same name, so each new review picture overwrites the
                // previous copy.
                File fpath = new File(fileDir, "user_head_icon.jpg");
                FileOutputStream outputStream = null;

                // JPEG at quality 70 makes the uploaded file smaller than the decoded bitmap.
                try {
                    outputStream = new FileOutputStream(fpath);
                    //以JPEG格式压缩保存
                    bm.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Uploads the re-encoded copy, not the original URI's file.
                upPhotoDataToServie(fpath);


            }
        }
    }

    /**
     * Sends one file through the application's upload wrapper with the same fields, headers and
     * empty-map signature as the multi-image upload, and on 200 keeps the first returned URL as
     * shenhe_url.
     */
    private void upPhotoDataToServie(File fpath) {
        loadingDialog = DialogUtil.createLoadingDialog(PublishTaskOfSecondActivity.this, "上传中...");

        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // The sign is computed from an empty map, as in the multi-image upload, so the fields
        // below are not part of it.
        String s_sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());

        // Goes through the application's wrapper, which turns the reply into a JSONObject for the
        // handler.
        MyApplication.getInstance().getMyOkHttp().upload()
                .addFile("file", fpath)
                .addParam("source", "2")
                .addParam("version", VersionUtil.getAndroidNumVersion(getApplicationContext()))
                .addParam("terminal", AppUtils.getPesudoUniqueID())
                .url("https://api.taskcloud.example/api/anon/upload/multi?")
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", s_sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // The JSON is turned back into a string and parsed with Gson into the same
                        // bean type the multi-image upload uses.
                        TaskUploadFileBean gsonToBean = GsonUtil.GsonToBean(response.toString(), TaskUploadFileBean.class);
                        if (gsonToBean.getCode().equals("200")) {
                            // Only the first URL of the reply is kept, since a single file was
                            // sent.
                            shenhe_url = gsonToBean.getData().get(0);
                            Glide.with(getApplicationContext()).load(shenhe_url).into(ivShenheSample);
                            // thirdName changes to the upload-succeeded text; later uploads
                            // replace shenhe_url and the preview again.
                            thirdName.setText("第三步：上传成功");
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), gsonToBean.getMsg());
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

    //图片上传处理
    @BindView(R.id.recyclerview_one_image)
    RecyclerView recyclerview_one_image;
    @BindView(R.id.recyclerview_two_image)
    RecyclerView recyclerview_two_image;
    @BindView(R.id.recyclerview_three_image)
    RecyclerView recyclerview_three_image;
    @BindView(R.id.recyclerview_four_image)
    RecyclerView recyclerview_four_image;
    @BindView(R.id.recyclerview_five_image)
    RecyclerView recyclerview_five_image;

    //图片展示的列表
    private List<String> successPathOne=new ArrayList<>();
    private List<String> successPathTwo=new ArrayList<>();
    private List<String> successPathThree=new ArrayList<>();
    private List<String> successPathFour=new ArrayList<>();
    private List<String> successPathFive=new ArrayList<>();
    /**
     * Status label for the review picture, updated after its upload succeeds.
     */
    @BindView(R.id.thirdName)
    TextView thirdName;

    /**
     * 点击任务输入第1步内容
     */
    private void inputContentDialog1() {
        // Opens an AnyLayer dialog pre-filled with any saved step-one text; confirm saves trimmed
        // non-empty text into s_content_one and tvSecondName, while cancel, back or an outside tap
        // closes without saving.
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer layer) {
                layer.contentView(R.layout.input_task_content_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                // The editor is stored in the shared input_content field, so the confirm handler
                // reads this dialog's text.
                input_content = layer.getView(R.id.content);
                TextView cancelBtn = layer.getView(R.id.cancel);
                TextView ensureBtn = layer.getView(R.id.sure);

                // Saved text is restored with the cursor at its end; otherwise only the hint
                // shows.
                if (!TextUtils.isEmpty(s_content_one)){
                    input_content.setText(s_content_one);
                    input_content.setSelection(s_content_one.length());
                }else{
                    input_content.setHint("请输入您的步骤内容");
                }

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layer.dismiss();
                    }
                });

                // Empty text after trimming keeps the dialog open with a toast; non-empty text
                // updates the label and closes the dialog.
                ensureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        s_content_one = input_content.getText().toString().trim();
                        if (TextUtils.isEmpty(s_content_one)) {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入步骤内容");
                            return;
                        } else {
                            tvSecondName.setText(s_content_one);
                            layer.dismiss();
                        }
                    }
                });
                // Back and outside taps close the dialog, like cancel, without touching the saved
                // text.
                layer.cancelableOnClickKeyBack(true);
                layer.cancelableOnTouchOutside(true);

            }
        });


    }

    /**
     * 点击任务输入第2步内容
     */
    private void inputContentDialog2() {
        // Same editor dialog as step one, reading and writing s_content_two and tvSecondName_two.
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer layer) {
                layer.contentView(R.layout.input_task_content_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                input_content = layer.getView(R.id.content);
                TextView cancelBtn = layer.getView(R.id.cancel);
                TextView ensureBtn = layer.getView(R.id.sure);

                if (!TextUtils.isEmpty(s_content_two)){
                    input_content.setText(s_content_two);
                    input_content.setSelection(s_content_two.length());
                }else{
                    input_content.setHint("请输入您的步骤内容");
                }

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layer.dismiss();
                    }
                });

                ensureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        s_content_two = input_content.getText().toString().trim();
                        if (TextUtils.isEmpty(s_content_two)) {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入步骤内容");
                            return;
                        } else {
                            tvSecondName_two.setText(s_content_two);
                            layer.dismiss();
                        }
                    }
                });
                layer.cancelableOnClickKeyBack(true);
                layer.cancelableOnTouchOutside(true);

            }
        });
    }

    /**
     * 点击任务输入第3步内容
     */
    private void inputContentDialog3() {
        // Same editor dialog as step one, reading and writing s_content_three and
        // tvSecondName_three.
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer layer) {
                layer.contentView(R.layout.input_task_content_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                input_content = layer.getView(R.id.content);
                TextView cancelBtn = layer.getView(R.id.cancel);
                TextView ensureBtn = layer.getView(R.id.sure);

                if (!TextUtils.isEmpty(s_content_three)){
                    input_content.setText(s_content_three);
                    input_content.setSelection(s_content_three.length());
                }else{
                    input_content.setHint("请输入您的步骤内容");
                }

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layer.dismiss();
                    }
                });

                ensureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        s_content_three = input_content.getText().toString().trim();
                        if (TextUtils.isEmpty(s_content_three)) {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入步骤内容");
                            return;
                        } else {
                            tvSecondName_three.setText(s_content_three);
                            layer.dismiss();
                        }
                    }
                });
                layer.cancelableOnClickKeyBack(true);
                layer.cancelableOnTouchOutside(true);

            }
        });
    }

    /**
     * 点击任务输入第4步内容
     */
    private void inputContentDialog4() {
        // Same editor dialog as step one, reading and writing s_content_four and
        // tvSecondName_four.
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer layer) {
                layer.contentView(R.layout.input_task_content_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                input_content = layer.getView(R.id.content);
                TextView cancelBtn = layer.getView(R.id.cancel);
                TextView ensureBtn = layer.getView(R.id.sure);

                if (!TextUtils.isEmpty(s_content_four)){
                    input_content.setText(s_content_four);
                    input_content.setSelection(s_content_four.length());
                }else{
                    input_content.setHint("请输入您的步骤内容");
                }

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layer.dismiss();
                    }
                });

                ensureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        s_content_four = input_content.getText().toString().trim();
                        if (TextUtils.isEmpty(s_content_four)) {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入步骤内容");
                            return;
                        } else {
                            tvSecondName_four.setText(s_content_four);
                            layer.dismiss();
                        }
                    }
                });
                layer.cancelableOnClickKeyBack(true);
                layer.cancelableOnTouchOutside(true);

            }
        });
    }

    /**
     * 点击任务输入第5步内容
     */
    private void inputContentDialog5() {
        // Same editor dialog as step one, reading and writing s_content_five and
        // tvSecondName_five.
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer layer) {
                layer.contentView(R.layout.input_task_content_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                input_content = layer.getView(R.id.content);
                TextView cancelBtn = layer.getView(R.id.cancel);
                TextView ensureBtn = layer.getView(R.id.sure);

                if (!TextUtils.isEmpty(s_content_five)){
                    input_content.setText(s_content_five);
                    input_content.setSelection(s_content_five.length());
                }else{
                    input_content.setHint("请输入您的步骤内容");
                }

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layer.dismiss();
                    }
                });

                ensureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        s_content_five = input_content.getText().toString().trim();
                        if (TextUtils.isEmpty(s_content_five)) {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入步骤内容");
                            return;
                        } else {
                            tvSecondName_five.setText(s_content_five);
                            layer.dismiss();
                        }
                    }
                });
                layer.cancelableOnClickKeyBack(true);
                layer.cancelableOnTouchOutside(true);

            }
        });
    }

    /**
     * Builds a JSON array with one object per existing step, each holding index, desc and pics,
     * then posts it with the task fields. A 200 reply stores the result and opens payDialog; both
     * outcomes make tvPublish clickable again.
     */
    private void publishDialog() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();

        // pics is the step's URLs joined by commas with none before the first, for example a and b
        // become a,b, and a step with no pictures gets an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < successPathOne.size(); i++) {
            //遍历所有的已经上传成功的图片路径列表
            String url = successPathOne.get(i);
            if (i == 0) {
                sb.append(url);
            } else {
                sb.append("," + url);
            }
        }

        // Step one is always present, since validation requires its text.
        try {
            jsonObject1.put("index", "1");
            jsonObject1.put("desc", s_content_one);
            jsonObject1.put("pics", sb.toString());
            // Each step is written at position index minus one; rows are added and removed only at
            // the end, so the visible steps are contiguous and the positions fill from 0 without
            // gaps.
            jsonArray.put(0, jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("第1步的拼接", jsonObject1.toString());

        // Steps two to five are added only when their row is visible, the same rule validation
        // used.
        if (reSecond_two.getVisibility()==View.VISIBLE){
            StringBuffer sb1 = new StringBuffer();
            for (int i = 0; i < successPathTwo.size(); i++) {
                //遍历所有的已经上传成功的图片路径列表
                String url = successPathTwo.get(i);
                if (i == 0) {
                    sb1.append(url);
                } else {
                    sb1.append("," + url);
                }
            }
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("index", "2");
                jsonObject2.put("desc", s_content_two);
                jsonObject2.put("pics", sb1.toString());
                // Step two always lands at position 1, right after step one.
                jsonArray.put(1, jsonObject2);
                Log.i("第2步的拼接", jsonObject2.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Same join and object layout as step one, at position 2.
        if (reSecond_three.getVisibility()==View.VISIBLE){
            StringBuffer sb2 = new StringBuffer();
            for (int i = 0; i < successPathThree.size(); i++) {
                //遍历所有的已经上传成功的图片路径列表
                String url = successPathThree.get(i);
                if (i == 0) {
                    sb2.append(url);
                } else {
                    sb2.append("," + url);
                }
            }
            JSONObject jsonObject3 = new JSONObject();
            try {
                jsonObject3.put("index", "3");
                jsonObject3.put("desc", s_content_three);
                jsonObject3.put("pics", sb2.toString());
                jsonArray.put(2, jsonObject3);
                Log.i("第3步的拼接", jsonObject3.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (reSecond_four.getVisibility()==View.VISIBLE){
            StringBuffer sb3 = new StringBuffer();
            for (int i = 0; i < successPathFour.size(); i++) {
                //遍历所有的已经上传成功的图片路径列表
                String url = successPathFour.get(i);
                if (i == 0) {
                    sb3.append(url);
                } else {
                    sb3.append("," + url);
                }
            }
            JSONObject jsonObject4 = new JSONObject();
            try {
                jsonObject4.put("index", "4");
                jsonObject4.put("desc", s_content_four);
                jsonObject4.put("pics", sb3.toString());
                jsonArray.put(3, jsonObject4);
                Log.i("第4步的拼接", jsonObject4.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (reSecond_five.getVisibility()==View.VISIBLE){
            StringBuffer sb4 = new StringBuffer();
            for (int i = 0; i < successPathFive.size(); i++) {
                //遍历所有的已经上传成功的图片路径列表
                String url = successPathFive.get(i);
                if (i == 0) {
                    sb4.append(url);
                } else {
                    sb4.append("," + url);
                }
            }
            JSONObject jsonObject5 = new JSONObject();
            try {
                jsonObject5.put("index", "5");
                jsonObject5.put("desc", s_content_five);
                jsonObject5.put("pics", sb4.toString());
                jsonArray.put(4, jsonObject5);
                Log.i("第5步的拼接", jsonObject5.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The finished array is sent as the anonStepJsonStr form field, outside the signed
        // parameter map.
        Log.i("第最终步的拼接", jsonArray.toString());


        // The map's insertion order is kept by LinkedHashMap; the same map feeds both the query
        // string and the sign, so the two always cover the same parameters.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("type", task_type);//任务的类型
        linkedHashMap.put("label", task_label);//任务的标签
        linkedHashMap.put("taskName", task_name);//任务的名称
        linkedHashMap.put("totalNum", task_dan_num);//任务的单数
        linkedHashMap.put("employerPrice", task_price);//每单的价格
        linkedHashMap.put("effectiveTime", task_time);//任务的有效时间
        // jiedan_num is sent as text, for example 1, 5 or -1; validation has already ruled out 0.
        linkedHashMap.put("upperLimit", String.valueOf(jiedan_num));//任务的接单限制，一次、五次、无限数
        linkedHashMap.put("description", s_jianyao);//任务简要说明
        linkedHashMap.put("step3", shenhe_url);//任务的审核图片链接

        // The query string is appended to the URL below, while the step JSON goes in the POST
        // body.
        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        String s_sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());

        // The user id and token from preferences go in headers on every call, together with the
        // sign for this parameter set.
        MyApplication.getInstance().getMyOkHttp()
                .post()
                .addParam("anonStepJsonStr", jsonArray.toString())
                .url("https://api.taskcloud.example/api/task/publishTask?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", s_sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // The button is made clickable again as soon as any reply arrives, before
                        // the code is checked.
                        tvPublish.setClickable(true);
                        Log.i("第200步的拼接", response.toString());
                        // Kept in a field because the payment calls that follow need its task id.
                        savePublishBean = GsonUtil.GsonToBean(response.toString(), SavePublishBean.class);

                        // Only a 200 code leads to payment; any other code shows the server's
                        // message and the user can publish again.
                        if (savePublishBean.getCode().equals("200")) {
                            payDialog();
                        } else {
                            //发布失败
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), savePublishBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On network failure the button becomes clickable again so the user can
                        // retry.
                        tvPublish.setClickable(true);
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });

    }

    /**
     * 支付
     */
    private void payDialog() {
        // Two payment choices; each closes the dialog first and then starts its request, and back
        // or an outside tap closes it without paying.
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer layer) {
                layer.contentView(R.layout.publish_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                TextView alipay = layer.getView(R.id.alipay);
                TextView moneypay = layer.getView(R.id.moneypay);

                // Alipay path: asks the server for an order string, then hands it to the Alipay
                // SDK.
                alipay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layer.dismiss();
                        alipayData();
                    }
                });

                // Wallet path: a single server call charges the published task to the user's
                // balance.
                moneypay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layer.dismiss();
                        walletPay();
                    }
                });

                // Closing this dialog leaves the task published but unpaid, and the screen stays
                // open.
                layer.cancelableOnClickKeyBack(true);
                layer.cancelableOnTouchOutside(true);
            }
        });
    }

    /**
     * 钱包余额支付
     */
    private void walletPay() {
        // Posts the published task id; on 200 opens the task list, and the server's message is
        // shown whatever the code.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        //已发布任务的id
        linkedHashMap.put("taskId", savePublishBean.getData().getTaskId());

        // The query string and sign are both built from the one-entry map, so they match.
        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        String s_sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());

        // The task id goes in the query string; the POST carries no body fields.
        MyApplication.getInstance().getMyOkHttp()
                .post()
                .url("https://api.taskcloud.example/api/task/walletPay?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", s_sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean gsonToBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        // Only code 200 opens the task list; other codes just show the server's
                        // message.
                        if (gsonToBean.getCode().equals("200")) {
                            //支付成功
                            intent = new Intent(getApplicationContext(), MyTaskListActivity.class);
                            startActivity(intent);
                        }
                        // The message is shown for both success and error codes.
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), gsonToBean.getMsg());
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }


    /**
     * 支付宝支付
     */
    private void alipayData() {
        // Gets an order string for the published task, then runs PayTask.payV2 on a new thread
        // because the call blocks until the payment flow ends, and passes the result map to
        // alipayHandler as message 1.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        //3的时候代表的支付宝支付
        linkedHashMap.put("payType", "3");
        linkedHashMap.put("taskId", savePublishBean.getData().getTaskId());

        // As in the other calls, the same map builds both the query string and the sign.
        String mapParam = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        String s_sign = ParamUtil.getCommonParamSign(linkedHashMap, getApplicationContext());

        MyApplication.getInstance().getMyOkHttp()
                .post()
                .url("https://api.taskcloud.example/api/pay/alipayCreateOrderInfo?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", s_sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // data in the reply is the order string that payV2 takes as is.
                        PayBean gsonToBean = GsonUtil.GsonToBean(response.toString(), PayBean.class);

                        // Any other code shows the server's message and no payment starts.
                        if (gsonToBean.getCode().equals("200")) {
                            //拿到支付宝参与签名的签名字符串跳转到支付宝界面进行支付操作
                            String alipay_data = gsonToBean.getData();
                            // Captures the order string and this activity, which PayTask uses to
                            // show its payment UI.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PublishTaskOfSecondActivity.this);
                                    // The true argument asks the SDK to show its own loading view;
                                    // the returned map holds the result fields PayResult reads.
                                    Map<String, String> result = alipay.payV2(alipay_data, true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    // what = 1 is the only case alipayHandler handles.
                                    alipayHandler.sendMessage(msg);
                                }
                            };

                            // 在子线程中调起支付
                            Thread payThread = new Thread(payRunnable);
                            // The thread ends after sending its one message.
                            payThread.start();
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), gsonToBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    /**
     * Code 100 continues the gallery request and code 200 the camera request from
     * sampleImageSelect; each opens its source only when both requested permissions are granted,
     * otherwise it shows a settings toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                //打开相册相关的权限
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast(getApplicationContext(), "访问相册需要打开存储权限，请前往设置-应用-云帆APP-权限进行设置");
                    return;
                }
                // Past the first check, the first permission is granted, so the action runs only
                // when the second is granted too; otherwise the settings toast is shown.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults.length >= 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                                //打开手机相册相关的操作
                                openPhoneImges();
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "访问相册需要打开存储权限，请前往设置-应用-云帆APP-权限进行设置");
                    return;
                }
                break;
            case 200:
                // Same two-permission rule for the camera: an empty result or a denied camera
                // permission stops here.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast(getApplicationContext(), "访问相机需要打开存储和相机权限，请前往设置-应用-云帆APP-权限进行设置");
                    return;
                }
                // The camera opens only when the write-storage permission, the second entry, is
                // granted too.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults.length >= 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                                openCamra();
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "访问相机需要打开存储和相机权限，请前往设置-应用-云帆APP-权限进行设置");
                    return;
                }
                break;

        }
    }

    /**
     * Runs after the base class's teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // client is non-null only after a multi-image upload has run; cancelAll stops every call
        // queued or running on that client's dispatcher.
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }
}
