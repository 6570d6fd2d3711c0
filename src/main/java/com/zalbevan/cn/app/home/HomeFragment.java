/*
 * Runs the app's home screen. It inflates the layout once and fills the task banner, notices and
 * brand list from lists cached by SpUtil, or from a home-page request when no cached tasks exist.
 * A signed user-info request keeps the user fields (candy count, real-name state, today's task
 * status, invite link) current; it reruns after refreshes, task completion and some EventBus
 * strings. One cursor, changePosition, and one type field are shared by the start button, the
 * switch button, the image targets and taskDoingData, which reports a finished task and then
 * refreshes user info. LocationClient results go through MyLocationListener into the address label
 * and preferences; permission code 1 and settings code 888 restart it.
 */
package com.zalbevan.cn.app.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mob68.ad.RewardVideoAd;
import com.mob68.ad.listener.IRewardVideoAdListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.dialogfragment.BaseNiceDialog;
import com.zalbevan.cn.app.dialogfragment.NiceDialog;
import com.zalbevan.cn.app.dialogfragment.ViewConvertListener;
import com.zalbevan.cn.app.dialogfragment.ViewHolder;
import com.zalbevan.cn.app.home.adapter.HomeBrandAdapter;
import com.zalbevan.cn.app.home.adapter.HomeCardadapter;
import com.zalbevan.cn.app.home.bean.HomeBean;
import com.zalbevan.cn.app.home.bean.TaskFinishBean;
import com.zalbevan.cn.app.home.manager.HomeDataManager;
import com.zalbevan.cn.app.home.manager.JumpBrowserManager;
import com.zalbevan.cn.app.home.manager.TaoBaoKouLingManager;
import com.zalbevan.cn.app.home.manager.TaskManager;
import com.zalbevan.cn.app.home.ui.BeginerGuideActivity;
import com.zalbevan.cn.app.home.ui.BeginerQuestionAndAnswerActivity;
import com.zalbevan.cn.app.home.ui.HomeAnnouncementActivity;
import com.zalbevan.cn.app.home.ui.LotteryActivity;
import com.zalbevan.cn.app.home.ui.SignActivity;
import com.zalbevan.cn.app.home.ui.SweetShopActivity;
import com.zalbevan.cn.app.home.ui.TaskScrollListActivity;
import com.zalbevan.cn.app.itemdecoration.BrandBaseItem;
import com.zalbevan.cn.app.itemdecoration.CarItemDecoration;
import com.zalbevan.cn.app.login.AccountLoginActivity;
import com.zalbevan.cn.app.login.UserInfoSaveUtil;
import com.zalbevan.cn.app.mine.bean.UserInfoBean;
import com.zalbevan.cn.app.mine.real_name.RealNameFirstActivity;
import com.zalbevan.cn.app.mine.real_name.RealNameSecondActivity;
import com.zalbevan.cn.app.mine.ui.InviteFriendActivity;
import com.zalbevan.cn.app.mine.ui.SweetDetailActivity;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.LocationServiceButtonUtil;
import com.zalbevan.cn.app.util.MyBitmapUtil;
import com.zalbevan.cn.app.util.NetUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.QRCodeUtil;
import com.zalbevan.cn.app.util.SpUtil;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 首页主布局
 */
public class HomeFragment extends Fragment {

    /**
     * Host activity, captured in onAttach. It owns the FragmentManager for the location dialog and
     * is passed to the ad object, the share-entry helpers and TaskManager. The cast assumes the
     * host is an AppCompatActivity.
     */
    private AppCompatActivity activity;
    /**
     * Application-wide context set in onCreate, so it outlives this fragment; every Intent, toast,
     * Glide load, preference read and SDK client here is built from it rather than from the
     * activity.
     */
    private Context context;

    /**
     * Three-column grid of the six entry cards built from titles and images.
     */
    @BindView(R.id.recyclerviewOne)
    RecyclerView recyclerviewOne;
    /**
     * Banner for the current daily task; onCreateView sets its height so it keeps a 690:300 aspect
     * at any screen width.
     */
    @BindView(R.id.task_iv)
    ImageView task_iv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Start button for the current task; toTaskIvStatus swaps its image between start and finished
     * artwork for the task type.
     */
    @BindView(R.id.ivToStart)
    ImageView ivToStart;
    /**
     * Shows province plus city, or the placeholder text; a tap compares against that exact
     * placeholder to decide whether to offer the location-settings dialog.
     */
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.gonggaoNotice)
    TextView gonggaoNotice;
    @BindView(R.id.reMsg)
    RelativeLayout reMsg;
    @BindView(R.id.llChange)
    LinearLayout llChange;
    /**
     * Vertical brand list; the adapter is attached later by initBrandData once advertList is
     * known.
     */
    @BindView(R.id.recyclerviewTwo)
    RecyclerView recyclerviewTwo;

    /**
     * Spacer sized to the status bar height so the content below starts under it.
     */
    @BindView(R.id.viewHight)
    View viewHight;
    /**
     * Icon spun by animation while switching to the next task.
     */
    @BindView(R.id.ivChange)
    ImageView ivChange;
    /**
     * Candy count label; its background drawable changes with the task type.
     */
    @BindView(R.id.tvSweetNum)
    TextView tvSweetNum;

    /**
     * Home-page response. It stays null until getHomeData succeeds, and pull-to-refresh fetches
     * home data only while it is null, so a screen first filled from cached lists fetches it on
     * the first pull.
     */
    private HomeBean homeBean;
    private UserInfoBean bean;//个人信息
    /**
     * Latest user data from getSweetData; initSharePostView reads the mobile number from it for
     * the promoter line.
     */
    private UserInfoBean.DataBean data;

    private MyLocationListener myLocationListener;//声明定位回调监听器

    private Intent intent;
    private View view;
    private int widthPixels;//手机像素宽

    /**
     * Rebuilt on every ad-task press by initAdvertisementListener; its own listener refers back to
     * it to check readiness before showing.
     */
    private RewardVideoAd mRVad;//广告
    /**
     * Brand rows; in initBrandData, adapter positions 0, 1 and 2 map to fixed actions regardless
     * of the row content.
     */
    private List<HomeBean.DataBean.AdvertListBean> advertList;
    /**
     * Pixel height of the rendered share image: 700dp converted in initSharePostView. Together
     * with widthPixels it sets the bitmap size in getViewBitmap.
     */
    private int customHeight;//分享图高度
    //--------分享相关---------------
    private View share_view;
    private ImageView iv;


    /**
     * Replaced wholesale by initLocation, which stops the previous client and removes its listener
     * first so the old instance stops reporting.
     */
    private LocationClient locationClient;//声明LocationClient类

    /**
     * Both come from the user-info response; the invite card passes them to InviteFriendActivity,
     * and inviteLink is encoded into the share QR code.
     */
    private String inviteLink, mobile;

    /**
     * Read only when primaryAuthStatus is 0: a value of 0 opens RealNameFirstActivity, any other
     * value RealNameSecondActivity.
     */
    private int authPayStatus; //是否交过费;0-未交过，1-交过费用
    /**
     * Type of the task at changePosition, one of 11, 12 or 13 per the param comment in
     * taskDoingData. It chooses the button artwork, the action behind ivToStart, and the type sent
     * when reporting completion.
     */
    private int type;//任务类型
    /**
     * Parallel to titles: index i of both arrays feeds card i, and this order must match the cases
     * in initRecyclerview's click switch.
     */
    private int[] images = {
            R.mipmap.new_guide, R.mipmap.invite_friend,
            R.mipmap.new_answer, R.mipmap.sweet_shop,
            R.mipmap.sign_in, R.mipmap.task_time};
    private String[] titles = {"新手指南", "邀请好友", "新人问答", "糖果商城", "签到", "任务卷轴"};

    /**
     * Cursor into todayTaskList, advanced by the llChange button and wrapped back to 0 when it
     * reaches the list size.
     */
    private int changePosition = 0;
    /**
     * Compared with "1" in toTaskIvStatus; it starts empty so no task shows as finished before
     * user info arrives.
     */
    private String todayTaskStatus = "";//积分任务今日任务完成状态: 0-未开启，1-已经完成

    /**
     * The -100 marker is how the ivToStart handler tells that user info has not loaded yet;
     * getSweetData overwrites it with the server value.
     */
    private int primaryAuthStatus = -100;//初始化一个假数据，0是未实名认证，1是已经实名认证;

    /**
     * Loaded once in setAnimationView and reused for every task switch.
     */
    private Animation animation;
    /**
     * Filled from cache in initHomeDataView or from the response in getHomeData; a null or empty
     * list makes both task buttons stop early.
     */
    private List<HomeBean.DataBean.TodayTaskListBean> todayTaskList;
    private List<HomeBean.DataBean.NoticeListBean> noticeList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() is non-null once attached, so the host is captured here for the fragment's
        // whole life.
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used so SDK clients and callbacks do not hold the activity.
        context = MyApplication.getInstance();

        // Permission is only requested here; initLocation runs either way, and
        // onRequestPermissionsResult runs it again if request code 1 is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

        initLocation();

        // Matched by the unregister in onDestroy; onEvent receives the String events posted to the
        // default bus.
        EventBus.getDefault().register(this);
    }

    /**
     * Restartable setup, called from onCreate, after permission is granted and after returning
     * from location settings. It tears down any earlier client, then builds a new one asking for
     * address detail and GPS, starts it and registers a fresh MyLocationListener.
     */
    private void initLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(myLocationListener);//注销旧的监听
            locationClient.stop();//停止旧的定位服务
        }
        locationClient = new LocationClient(context);//实例化locationClient
        myLocationListener = new MyLocationListener();
        LocationClientOption option = new LocationClientOption(); //创建LocationClientOption()对象
        option.setIsNeedAddress(true);//表示需要详细的地址信息
        locationClient.setLocOption(option);//设置定位参数
        option.setOpenGps(true);//打开gps
        locationClient.start();//开始定位
        locationClient.registerLocationListener(myLocationListener);//注册监听函数

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field; when the view is recreated the same instance
        // is returned and the binding, sizing and data setup below are skipped, so they run once
        // per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, view);

            //获取状态栏高度
            int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getContext());
            // The cast requires the spacer's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHight.getLayoutParams();
            layoutParams.height = statusBarHeight;
            viewHight.setLayoutParams(layoutParams);

            DisplayMetrics dm = getResources().getDisplayMetrics();

            widthPixels = dm.widthPixels;

            // Width available to the banner: screen width minus 20dp of side margins.
            int widthPi = widthPixels - DensityUtils.dip2px(context, 20);

            double i = 1.0 * (690);

            // v is design pixels per screen pixel. Example: widthPixels 1080 and a dip2px result
            // of 60 give widthPi 1020, v = 690 / 1020 ≈ 0.676, and the height below becomes
            // (int)(300 / 0.676) = 443.
            float v = (float) (i / (widthPi * 1.0));

            //任务图按 690:300 的比例显示
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) task_iv.getLayoutParams();
            layoutParams1.height = (int) (300.0 / v);
            task_iv.setLayoutParams(layoutParams1);

            // Fills tasks, notices and brands from cache when cached tasks exist; otherwise it
            // starts getHomeData, whose callback does the same work later.
            initHomeDataView();//首页数据展示
            initRefreshLayout();
            initRecyclerview();
            initBrandView();
            setAnimationView();//变换动画的初始化

            new HomeDataManager(context).set();

        }
        return view;
    }

    /**
     * 使用LinearInterpolator让动画匀速运动
     */

    private void setAnimationView() {
        // Built once and reused; the linear interpolator keeps the spin speed even until the
        // switch handler clears it 500 ms later.
        animation = AnimationUtils.loadAnimation(context, R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        //构建插补器
        animation.setInterpolator(lin);
    }

    //初始化并加载激励视频广告
    private void initAdvertisementListener() {
        //媒体ID、广告位ID、appkey
        mRVad = new RewardVideoAd(activity, "YOUR_MEDIA_ID", "YOUR_AD_POSITION_ID", "YOUR_APP_KEY",
                new IRewardVideoAdListener() {
                    @Override
                    public void onAdSuccess() {
                        // The video is shown only when the ad reports ready; otherwise the user is
                        // asked to wait and this press ends there.
                        if (mRVad.isReady()) {//广告已就绪时展示
                            mRVad.showAd();
                        } else {
                            Toast.makeText(context, "请稍后", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        Log.i("onAdFailed", "onAdFailed");
                    }

                    @Override
                    public void onAdClick(long time) {
                        Log.i("onAdFailed", "onAdClick");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Log.i("onAdFailed", "onVideoPlayStart");
                    }

                    //播放完成回调
                    @Override
                    public void onVideoPlayComplete() {
                        Log.i("onAdFailed", "onVideoPlayComplete");
                    }

                    @Override
                    public void onVideoPlayError(String error) {
                        Log.i("onAdFailed", "onVideoPlayError");
                    }

                    @Override
                    public void onVideoPlayClose(long time) {
                        Log.i("onAdFailed", "onVideoPlayClose");
                    }

                    //预加载成功回调
                    @Override
                    public void onAdPreSuccess() {
                        Log.i("onAdFailed", "onAdPreSuccess");
                    }

                    @Override
                    public void onLandingPageOpen() {
                        Log.i("onAdFailed", "onLandingPageOpen");
                    }

                    @Override
                    public void onLandingPageClose() {
                        Log.i("onAdFailed", "onLandingPageClose");
                    }

                    @Override
                    public void onReward(HashMap<String, String> map) {
                        Log.i("onAdFailed", "onVideoPlayError");
                        // type is 13 on this path, so completion is reported for the ad task.
                        taskDoingData();
                    }
                });
    }

    //初始化分享的图片
    private void initSharePostView() {
        // Called after each successful user-info load, so the QR code follows the latest
        // inviteLink; the poster image in iv is set later by target.
        customHeight = DensityUtils.dip2px(context, 700);
        share_view = LayoutInflater.from(context).inflate(R.layout.share_post_view, null);
        ImageView ivQrcode = share_view.findViewById(R.id.ivQrcode);
        iv = share_view.findViewById(R.id.iv);
        TextView tvRecomed = share_view.findViewById(R.id.tvRecomed);

        int imageSize = DensityUtils.dip2px(context, 120);
        // The QR bitmap size is 120dp converted to pixels.
        Bitmap qrBitmap = QRCodeUtil.createQRCodeBitmap(inviteLink, imageSize);
        ivQrcode.setImageBitmap(qrBitmap);
        tvRecomed.setText("推广人：" + data.getMobile());

    }

    //品牌的初始化
    private void initBrandView() {
        // Only the layout manager and row spacing are set here; the adapter is attached in
        // initBrandData.
        recyclerviewTwo.setHasFixedSize(true);
        recyclerviewTwo.setLayoutManager(new LinearLayoutManager(context));
        recyclerviewTwo.addItemDecoration(new BrandBaseItem(DensityUtils.dip2px(context, 10)));
    }

    //品牌的数据展示
    private void initBrandData() {
        // A new adapter is built on every call, so a later home response replaces the rows from
        // the cached list.
        final HomeBrandAdapter homeBrandAdapter = new HomeBrandAdapter(context, advertList);
        recyclerviewTwo.setAdapter(homeBrandAdapter);

        homeBrandAdapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // Positions are fixed: 0 opens the lottery, which needs login; 1 runs
                // TaoBaoKouLingManager; 2 runs JumpBrowserManager; any other row only shows a
                // coming-soon toast.
                if (position == 0) {
                    //抽奖转盘
                    if (PreferUtils.getBoolean(context, "LoginStatus")) {
                        intent = new Intent(context, LotteryActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(context, AccountLoginActivity.class);
                        startActivity(intent);
                    }

                } else if (position == 1) {
                    //淘宝口令
                    new TaoBaoKouLingManager(activity).set();
                } else if (position == 2) {
                    new JumpBrowserManager(activity).set();
                } else {
                    ToastUtils.showBackgroudCenterToast(context, "敬请期待");
                }
            }
        });

    }

    private void initRecyclerview() {
        recyclerviewOne.setHasFixedSize(true);
        // Three columns for six cards gives two rows, with 15dp spacing from the decoration.
        recyclerviewOne.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerviewOne.addItemDecoration(new CarItemDecoration(DensityUtils.dip2px(context, 15)));

        final HomeCardadapter homeCardadapter = new HomeCardadapter(context, titles, images);
        recyclerviewOne.setAdapter(homeCardadapter);

        homeCardadapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // Cases 1, 4 and 5 require LoginStatus and otherwise open the login screen; cases
                // 0, 2 and 3 open without login.
                switch (position) {
                    case 0:
                        //新手指南
                        intent = new Intent(context, BeginerGuideActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        //邀请好友
                        if (PreferUtils.getBoolean(context, "LoginStatus")) {
                            intent = new Intent(context, InviteFriendActivity.class);
                            // inviteLink and mobile are null until getSweetData has succeeded;
                            // they are passed as they are.
                            intent.putExtra("inviteLink", inviteLink);
                            intent.putExtra("mobile", mobile);
                            startActivity(intent);
                        } else {
                            intent = new Intent(context, AccountLoginActivity.class);
                            startActivity(intent);
                        }

                        break;
                    case 2:
                        //新人问答
                        intent = new Intent(context, BeginerQuestionAndAnswerActivity.class);
                        startActivity(intent);

                        break;
                    case 3:
                        //糖果商城
                        intent = new Intent(context, SweetShopActivity.class);
                        startActivity(intent);

                        break;
                    case 4:
                        //签到
                        if (PreferUtils.getBoolean(context, "LoginStatus")) {
                            intent = new Intent(context, SignActivity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(context, AccountLoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        //任务卷轴
                        if (PreferUtils.getBoolean(context, "LoginStatus")) {
                            intent = new Intent(context, TaskScrollListActivity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(context, AccountLoginActivity.class);
                            startActivity(intent);
                        }

                        break;
                }
            }
        });
    }

    private void initRefreshLayout() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(context));

        // Pull-down refresh only; there is no load-more at the bottom.
        smartrefreshlayout.setEnableLoadMore(false);//是否启用上拉加载功能
        smartrefreshlayout.setEnableNestedScroll(true);//是否启用嵌套滚动

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Home data is refetched only if this instance has not yet received a home
                // response.
                if (homeBean == null) {
                    getHomeData();
                }
                // User info is refreshed on every pull, and getSweetData itself skips the request
                // when not logged in.
                getSweetData();//获取个人信息糖果数
                // The header closes after one second whether or not the requests have returned.
                refreshLayout.finishRefresh(1000);
            }
        });

    }

    @OnClick({R.id.ivToStart, R.id.llChange, R.id.tvSweetNum, R.id.reMsg,
            R.id.tvAddress})
    public void onViewClicked(View view) {
        // One handler for five views; the start and change buttons first require a network (a
        // NetUtil state below 0 counts as offline) and then login.
        switch (view.getId()) {
            case R.id.tvAddress:
                //定位开启
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }

                // The dialog is offered only when the system location service is off and the label
                // still shows the placeholder set by a denied permission or a fix without a
                // province.
                if (!LocationServiceButtonUtil.isLocationEnabled(context) &&
                        tvAddress.getText().toString().equals("点击开启定位")) {
                    locationServiceDialog();
                }
                break;
            case R.id.ivToStart:
                //前往任务
                int netWorkState = NetUtil.getNetWorkState(context);
                if (netWorkState < 0) {
                    ToastUtils.showToast(context, "您的网络异常，请联网重试");
                    return;
                }
                if (PreferUtils.getBoolean(context, "LoginStatus")) {
                    // Checks run in order: user info loaded (not -100), then real-name state, then
                    // a non-empty task list; only after all three does the task type pick an
                    // action.
                    if (primaryAuthStatus == -100) {
                        ToastUtils.showToast(context, "您的个人数据未获取，请刷新再试");
                        return;
                    }

                    // A user who is not yet verified is sent into the real-name flow instead of
                    // the task.
                    if (primaryAuthStatus == 0) {
                        if (authPayStatus == 0) {
                            //实名认证交费
                            intent = new Intent(context, RealNameFirstActivity.class);
                            startActivity(intent);

                        } else {
                            intent = new Intent(context, RealNameSecondActivity.class);
                            startActivity(intent);

                        }
                    } else {
                        if (todayTaskList == null || todayTaskList.isEmpty()) {
                            ToastUtils.showToast(context, "您的个人数据未获取，请刷新再试");
                            return;
                        }
                        // Actions by type: 13 loads and shows a reward ad, 12 loads the poster
                        // into target which renders and shares it, 11 reports completion directly;
                        // other types do nothing.
                        type = todayTaskList.get(changePosition).getType();
                        if (type == 13) {
                            goAdvertisement();//广告跳转
                        } else if (type == 12) {
                            // primaryAuthStatus leaves -100 in the same getSweetData block that
                            // calls initSharePostView, so share_view and iv are built by the time
                            // this branch is reached.
                            Glide.with(context).load(R.mipmap.share_post).into(target);
                        } else if (type == 11) {
                            taskDoingData();
                        }
                    }
                } else {
                    intent = new Intent(context, AccountLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llChange:
                int netState = NetUtil.getNetWorkState(context);
                if (netState < 0) {
                    ToastUtils.showToast(context, "您的网络异常，请联网重试");
                    return;
                }
                if (PreferUtils.getBoolean(context, "LoginStatus")) {
                    if (todayTaskList == null || todayTaskList.isEmpty()) {
                        return;
                    }
                    // Cycling example: with three tasks, successive presses move the cursor 0 → 1
                    // → 2 → 0.
                    changePosition++;
                    if (changePosition == todayTaskList.size()) {
                        changePosition = 0;
                    }

                    // type switches at once, before the picture loads, so a start press during the
                    // spin already acts on the new task.
                    type = todayTaskList.get(changePosition).getType();
                    ivChange.startAnimation(animation);
                    // After 500 ms the spin stops and the new task picture loads into targetTask,
                    // which also refreshes the button artwork.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivChange.clearAnimation();
                            Glide.with(context).load(todayTaskList.get(changePosition).getPicture()).into(targetTask);
                        }
                    }, 500);
                } else {
                    intent = new Intent(context, AccountLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tvSweetNum:
                //糖果明细
                if (PreferUtils.getBoolean(context, "LoginStatus")) {
                    intent = new Intent(context, SweetDetailActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, AccountLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.reMsg:
                //公告
                intent = new Intent(context, HomeAnnouncementActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Used only by the task switch; it reads a Bitmap out of the resource, so it expects a
     * BitmapDrawable, then updates the start button for the new type.
     */
    private SimpleTarget<Drawable> targetTask = new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            Bitmap bitmap_error = ((BitmapDrawable) resource).getBitmap();
            task_iv.setImageBitmap(bitmap_error);
            toTaskIvStatus();
        }
    };

    /**
     * Share path for type 12: once the poster drawable is ready it is put into the detached share
     * layout, which is then rendered and sent.
     */
    private SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            Bitmap bitmap_error = ((BitmapDrawable) resource).getBitmap();
            iv.setImageBitmap(bitmap_error);
            getViewBitmap(share_view);
        }
    };


    /**
     * Maps type and todayTaskStatus to artwork: 13 uses the ad set, 12 the share set, and 11 or
     * any other value the sign-in set. A status of "1" picks the finished image. Called after user
     * info loads and after each task switch.
     */
    private void toTaskIvStatus() {
        switch (type) {
            case 13:
                if (todayTaskStatus.equals("1")) {
                    ivToStart.setImageResource(R.drawable.task_adver_finish);
                } else {
                    ivToStart.setImageResource(R.drawable.task_adver_start);
                }
                tvSweetNum.setBackgroundResource(R.drawable.home_sweet_bg_three);
                break;
            case 12:
                if (todayTaskStatus.equals("1")) {
                    ivToStart.setImageResource(R.drawable.task_share_finish);
                } else {
                    ivToStart.setImageResource(R.drawable.task_share_start);
                }
                tvSweetNum.setBackgroundResource(R.drawable.home_sweet_bg_two);

                break;
            case 11:
                if (todayTaskStatus.equals("1")) {
                    ivToStart.setImageResource(R.drawable.task_qiandao_finish);
                } else {
                    ivToStart.setImageResource(R.drawable.task_qiandao_start);
                }
                tvSweetNum.setBackgroundResource(R.drawable.home_sweet_bg);
                break;
            default:
                if (todayTaskStatus.equals("1")) {
                    ivToStart.setImageResource(R.drawable.task_qiandao_finish);
                } else {
                    ivToStart.setImageResource(R.drawable.task_qiandao_start);
                }
                tvSweetNum.setBackgroundResource(R.drawable.home_sweet_bg);
                break;
        }
    }

    /**
     * Each press builds a fresh ad object; its listener shows the ad once loaded and reports the
     * task on reward.
     */
    private void goAdvertisement() {
        //广告
        initAdvertisementListener();
    }

    //获取View的图片
    private void getViewBitmap(View v) {
        //获取View的图片
        Bitmap bitmap = MyBitmapUtil.createBitmapOfNew(context, v, widthPixels, customHeight);

        //业务实现微信分享
        Platform.ShareParams sp = new Platform.ShareParams();
        // The share is image-only: share_view rendered at screen width by customHeight pixels.
        sp.setImageData(bitmap);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);//微信好友
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // Sends to the ShareSDK platform named by Wechat.NAME using the image params above.
        wechat.share(sp);

        // taskDoingData runs straight after share() is called, with type still 12.
        taskDoingData();
    }


    /**
     * Cache-first load: lists saved by SpUtil under "todayTaskList", "noticelist" and "advertList"
     * fill the screen when the task list is non-empty, and the home request is skipped then. A
     * null or empty task list falls back to getHomeData.
     */
    private void initHomeDataView() {
        todayTaskList = SpUtil.getList(context, "todayTaskList");
        noticeList = SpUtil.getList(context, "noticelist");
        advertList = SpUtil.getList(context, "advertList");
        if (todayTaskList != null) {
            if (todayTaskList.size() > 0) {
                // changePosition is still 0 here, so the type is the first task's.
                type = todayTaskList.get(changePosition).getType();
                initTaskDataView();

                getSweetData();//首页个人信息获取

                // A non-empty task list leads here, and noticeList is read from the same cache
                // before this point.
                if (noticeList.size() > 0) {
                    //如果有通告
                    initNoticeView();
                }

                initBrandData();
            } else {
                getHomeData();
            }
        } else {
            getHomeData();
        }
    }

    /**
     * Sends only the common query string from ParamUtil, without the login headers. On code "200"
     * it repeats the cache path's steps: tasks, user info, notices, brands; other codes are
     * dropped without a message.
     */
    private void getHomeData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String homeData = ParamUtil.getMapParam(params, context);
        MyApplication.getInstance().getMyOkHttp().post().url("https://api.service.example/api/anon/basic/getHomePage?" + homeData)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        Log.i("首页数据", response.toString());
                        // The result is kept in homeBean, which stops pull-to-refresh from
                        // fetching home data again.
                        homeBean = GsonUtil.GsonToBean(response.toString(), HomeBean.class);
                        if (homeBean.getCode().equals("200")) {
                            HomeBean.DataBean dataBean = homeBean.getData();
                            //今日任务
                            todayTaskList = dataBean.getTodayTaskList();
                            // type is set only for a non-empty list; initTaskDataView makes its
                            // own size check.
                            if (todayTaskList.size() > 0) {
                                type = todayTaskList.get(changePosition).getType();
                            }
                            initTaskDataView();//首页任务数据展示

                            getSweetData();//首页个人信息获取

                            //公告消息
                            noticeList = dataBean.getNoticeList();
                            if (noticeList.size() > 0) {
                                //如果有通告
                                initNoticeView();
                            }
                            //品牌
                            advertList = dataBean.getAdvertList();
                            initBrandData();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });
    }

    private void initNoticeView() {
        // Only the first notice's title is shown in the bar.
        gonggaoNotice.setText(noticeList.get(0).getTitle());
    }

    private void initTaskDataView() {
        // Always loads the first task's picture, whatever changePosition is; this anonymous target
        // sets the drawable without touching the button artwork.
        if (todayTaskList.size() > 0) {
            Glide.with(context).load(todayTaskList.get(0).getPicture()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    task_iv.setImageDrawable(resource);
                }
            });
        }
    }

    private void getSweetData() {
        String sign;
        // Nothing happens when not logged in, so primaryAuthStatus then keeps its -100 marker.
        boolean loginStatus = PreferUtils.getBoolean(context, "LoginStatus");
        if (loginStatus) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String mapParam = ParamUtil.getMapParam(params, context);
            // The signature is computed over the same params map as the query string and is sent
            // as a header with userId and tokenId.
            sign = ParamUtil.getCommonParamSign(params, context);

            MyApplication.getInstance().getMyOkHttp().post().url("https://api.service.example/api/cust/getCustInfo?" + mapParam)
                    .addHeader("userId", PreferUtils.getString(context, "userId"))
                    .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                    .addHeader("sign", sign)
                    .enqueue(new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            //个人信息
                            bean = GsonUtil.GsonToBean(response.toString(), UserInfoBean.class);
                            // A code other than "200" leaves every user field as it was.
                            if (bean.getCode().equals("200")) {
                                data = bean.getData();

                                // All user fields update together: toTaskIvStatus needs
                                // todayTaskStatus, and initSharePostView needs inviteLink and
                                // data, so both run after the assignments.
                                if (data != null) {
                                    inviteLink = data.getInviteLink();
                                    mobile = data.getMobile();
                                    primaryAuthStatus = data.getPrimaryAuthStatus();
                                    authPayStatus = data.getAuthPayStatus();

                                    String sweets = data.getSweets();
                                    todayTaskStatus = data.getTodayTaskStatus();
                                    tvSweetNum.setText("糖果：" + sweets);
                                    toTaskIvStatus();
                                    initSharePostView();
                                    // The same data is also stored through UserInfoSaveUtil for
                                    // other screens.
                                    UserInfoSaveUtil.saveUseRealData(context, data);//用户信息存储
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            ToastUtils.showToast(context, "网络异常，请稍后再试");
                        }
                    });
        }
    }

    /**
     * Reports today's task as done, with status fixed at 1 and the current type. Example: after a
     * rewarded ad the params are status=1 and type=13, signed like getSweetData.
     */
    private void taskDoingData() {
        String sign;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("status", "1");//状态-0未完成，1完成
        params.put("type", String.valueOf(type));//任务类型：11-签到任务，12-分享任务，13-看广告任务
        String mapParam = ParamUtil.getMapParam(params, context);
        sign = ParamUtil.getCommonParamSign(params, context);
        MyApplication.getInstance().getMyOkHttp().post().url("https://api.service.example/api/cust/finishTodayTask?" + mapParam)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        TaskFinishBean finishBean = GsonUtil.GsonToBean(response.toString(), TaskFinishBean.class);

                        if (finishBean.getCode().equals("200")) {
                            // User info is fetched again 1.5 s later so the candy count and
                            // finished artwork reflect the completed task.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getSweetData();//获取个人信息糖果数
                                }
                            }, 1500);

                            // The "task_success" string goes to every subscriber on the default
                            // bus; this fragment's onEvent has no case for it.
                            EventBus.getDefault().post("task_success");
                            new TaskManager(finishBean.getData().getStatus(), activity, type).start();

                        } else {
                            // A non-"200" reply shows the server message centred.
                            ToastUtils.showBackgroudCenterToast(context, finishBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });
    }

    /*
    定位开启服务dialog
     */
    public void locationServiceDialog() {
        // The dialog is closed only by its two buttons: cancel just dismisses it, and sure
        // dismisses it and opens the system location settings with request code 888.
        NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.location_service_button_dialog);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView sure = holder.getView(R.id.sure);
                TextView cancel = holder.getView(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // 888 is matched in onActivityResult.
                        startActivityForResult(intent, 888);
                    }
                });
            }
        });
        niceDialog.setMargin(80);
        niceDialog.show(activity.getSupportFragmentManager());
        niceDialog.setCancelable(false);
        // Back and outside taps are both disabled, so the user must pick a button.
        niceDialog.setOutCancel(false);//禁止点击取消和外部
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 888:
                // Whatever the result code, location restarts only if the service is now on.
                if (LocationServiceButtonUtil.isLocationEnabled(context)) {
                    //开启定位
                    initLocation();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown mirrors setup: the current client is stopped and its listener removed, then the
        // EventBus registration from onCreate is dropped.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(myLocationListener);//注销掉监听
            locationClient.stop();//停止定位服务
        }
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(String page) {
        // Events are plain strings: "complain_label" refreshes user info after 1.5 s, "MINE_DATA"
        // right away; any other string is ignored.
        switch (page) {
            case "complain_label":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSweetData();//获取个人信息糖果数
                    }
                }, 1500);

                break;
            case "MINE_DATA":
                getSweetData();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Code 1 is the location request from onCreate and from the address tap. An empty
                // result array counts as denied, and that path sets the placeholder label that
                // lets a tap offer the settings dialog.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocation();
                } else {
                    ToastUtils.showToast(context, "打开示例APP-位置信息权限-获取更优体验，请前往设置-应用-示例APP-权限进行设置");
                    tvAddress.setText("点击开启定位");
                }
                break;
            default:
                break;
        }
    }


    /****
     *定位结果回调
     ***/

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            //此处的BDLocation为定位结果信息类

            String province = location.getProvince();  //获取省份
            String cityName = location.getCity();      //获取城市
            String cityCode = location.getCityCode();//获取城市编码
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            Log.i("位置", cityName + "  ");


            // Without a province the placeholder is shown, so a later tap can offer the settings
            // dialog.
            if (!TextUtils.isEmpty(province)) {
                tvAddress.setText(province + cityName);
            } else {
                tvAddress.setText("点击开启定位");
            }

            // "cityName" is written only with a province, so it keeps the last good value after an
            // empty fix.
            if (!TextUtils.isEmpty(province)) {
                PreferUtils.putString(context, "cityName", province + cityName);
            }

            // These four keys are written on every callback, even when the fix has no province.
            PreferUtils.putString(context, "cityCode", cityCode);
            PreferUtils.putString(context, "longitude", String.valueOf(longitude));
            PreferUtils.putString(context, "latitude", String.valueOf(latitude));
            PreferUtils.putString(context, "city_name", cityName);


        }
    }
}
