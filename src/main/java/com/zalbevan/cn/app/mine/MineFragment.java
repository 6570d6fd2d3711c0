/*
 * Shows the signed-in user's profile page. When the view is first created, it fills the screen
 * from a UserInfoBean.DataBean cached by UserInfoBeanService, or fetches one from the server if
 * nothing is cached. getData posts a signed request carrying the userId and tokenId kept in
 * preferences, caches the returned data and passes it to setUserViewData. setUserViewData fills
 * the views and copies values into fields that the click handlers later put into Intents.
 * Refreshes come from pull-to-refresh and from EventBus string events, two of which are delayed by
 * 1.5 s.
 */
package com.zalbevan.cn.app.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.home.ui.HomeAnnouncementActivity;
import com.zalbevan.cn.app.login.UserInfoSaveUtil;
import com.zalbevan.cn.app.mine.bean.UserInfoBean;
import com.zalbevan.cn.app.mine.ui.AboutUsActivity;
import com.zalbevan.cn.app.mine.ui.CityUnionActivity;
import com.zalbevan.cn.app.mine.ui.DealOrderActivity;
import com.zalbevan.cn.app.mine.ui.ExpertAwardActivity;
import com.zalbevan.cn.app.mine.ui.HuanLeDuoBaoActivity;
import com.zalbevan.cn.app.mine.ui.InviteFriendActivity;
import com.zalbevan.cn.app.mine.ui.MyPropActivity;
import com.zalbevan.cn.app.mine.ui.MyTeamActivity;
import com.zalbevan.cn.app.mine.ui.MyWalletActivity;
import com.zalbevan.cn.app.mine.ui.RealNameAuthenticationListActivity;
import com.zalbevan.cn.app.mine.ui.ShopOrderActivity;
import com.zalbevan.cn.app.mine.ui.SweetDetailActivity;
import com.zalbevan.cn.app.mine.user_info_data_save.UserInfoBeanService;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.setting.ui.SettingActivity;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.task_mine_ui.MyJieDanActivity;
import com.zalbevan.cn.app.task.task_mine_ui.MyTaskListActivity;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.Tools;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

public class MineFragment extends Fragment {

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Root view kept across onCreateView calls, so inflation, binding and setup run once per
     * fragment instance.
     */
    private View view;
    /**
     * Application context rather than the host activity. It is used to build Intents, toasts,
     * Glide loads and preference access.
     */
    private Context context;
    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.userHeadIcon)
    ImageView userHeadIcon;
    @BindView(R.id.ivSet)
    ImageView ivSet;
    @BindView(R.id.userLevel)
    TextView userLevel;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvTotalSweetNum)
    TextView tvTotalSweetNum;
    @BindView(R.id.ivSweetDetail)
    ImageView ivSweetDetail;
    @BindView(R.id.tvZalbevanNum)
    TextView tvZalbevanNum;
    @BindView(R.id.tvActiveNum)
    TextView tvActiveNum;
    @BindView(R.id.llTeam)
    LinearLayout llTeam;
    @BindView(R.id.llInvite)
    LinearLayout llInvite;
    @BindView(R.id.llRealName)
    LinearLayout llRealName;
    @BindView(R.id.reMsg)
    RelativeLayout reMsg;
    @BindView(R.id.reCityUnion)
    RelativeLayout reCityUnion;
    @BindView(R.id.reDaren)
    RelativeLayout reDaren;
    @BindView(R.id.reJiedan)
    RelativeLayout reJiedan;
    @BindView(R.id.reOfferManager)
    RelativeLayout reOfferManager;
    @BindView(R.id.reProp)
    RelativeLayout reProp;
    @BindView(R.id.reHuanleduobao)
    RelativeLayout reHuanleduobao;
    @BindView(R.id.reWallet)
    RelativeLayout reWallet;
    @BindView(R.id.reOnlineChat)
    RelativeLayout reOnlineChat;
    @BindView(R.id.reAboutUs)
    RelativeLayout reAboutUs;
    @BindView(R.id.sweetBigBg)
    RoundedImageView sweetBigBg;
    @BindView(R.id.reDealOrder)
    RelativeLayout reDealOrder;
    @BindView(R.id.reShopOrder)
    RelativeLayout reShopOrder;

    /**
     * Set in onAttach from getActivity().
     */
    private AppCompatActivity activity;

    /**************************************************系统Fragment创建**********************************/
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
    }

    /**
     * Receives plain String events while registered, which is from onCreate until onDestroy.
     * Strings that match no case are ignored.
     */
    @Subscribe
    public void onEvent(String str) {
        switch (str) {
            case "task_success":  //任务完成，刷新我的fragment界面
                // The no-argument Handler binds to the Looper of the thread that delivered the
                // event, so that thread must have one. The 1.5 s delay postpones the profile
                // reload after the task event.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 1500);
                break;
            case "MINE_DATA":
                // Reloads immediately, with no delay.
                getData();
                break;
            case "complain_label":  //投诉后延迟刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 1500);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration sits in onCreate and unregistration in onDestroy, so events keep arriving
        // while the view is destroyed and recreated in between.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the same view is returned already bound and populated, and the steps
        // below are skipped.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mine, container, false);
            ButterKnife.bind(this, view);
            context = MyApplication.getInstance();

            // Sets the spacer's height to the status bar height so the content below it starts
            // under the status bar. The cast requires the spacer's parent to be a LinearLayout.
            int statusHeight = PhoneTopStyleUtil.getStatusBarHeight(getContext());
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHeight.getLayoutParams();
            lp.height = statusHeight;
            viewHeight.setLayoutParams(lp);


            // Must be created before getLocalUserInfoData, which reads the cache through it.
            service = new UserInfoBeanService(context);

            initRefresh();

            getLocalUserInfoData();   //获取本地数据
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private String inviteLink;
    /**
     * Last profile shown, taken from the cache or the server. It is the source for the fields
     * below.
     */
    private UserInfoBean.DataBean data;
    /**
     * nickName, avatar and mobile are filled by setUserViewData and stay null until it runs. Until
     * then, clicks pass null extras.
     */
    private String nickName;
    private String avatar;
    private String mobile;
    /**
     * Shared by every click handler and callback. Each one assigns a fresh Intent before starting
     * it.
     */
    private Intent intent;
    private UserInfoBean bean;

    private UserInfoBeanService service;

    /**
     * A cached profile is shown without any network call, so fresh data then waits for a
     * pull-to-refresh or a MINE_DATA or delayed event. The server is asked only when the cache is
     * empty.
     */
    private void getLocalUserInfoData() {
        data = service.getObject();
        if (data != null) {
            setUserViewData();
        } else {
            getData();
        }
    }


    /**
     * 刷新操作
     */
    private void initRefresh() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more is off because the page has a single profile to load.
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // Ends the refresh animation after 1.5 s, whether or not the request has returned
                // or succeeded.
                refreshLayout.finishRefresh(1500);
            }
        });
    }

    private void getData() {
        // The map stays empty. ParamUtil builds both the query string and the signature from this
        // same map, so any parameter added here must be added before both calls.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String str = ParamUtil.getMapParam(params, context);
        String sign = ParamUtil.getCommonParamSign(params, context);
        // The userId and tokenId headers read the preference keys that UserInfoSaveUtil.saveData
        // writes at login.
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.app.example/api/cust/getCustInfo?" + str)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        bean = GsonUtil.GsonToBean(response.toString(), UserInfoBean.class);
                        // The code is compared as a string, so only exactly "200" counts as
                        // success.
                        if (bean.getCode().equals("200")) {
                            data = bean.getData();
                            // A success response with no data neither caches anything nor updates
                            // the views, and shows no message.
                            if (data != null) {
                                // The data is cached before being shown, so the next fresh
                                // creation of this screen can skip the request.
                                service.saveObject(data);
                                setUserViewData();
                            }
                        } else {
                            // On any other code, the server's own message is shown.
                            ToastUtils.showToast(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });

    }

    private void setUserViewData() {
        // These fields feed the click handlers: inviteLink and mobile go to the invite screen,
        // nickName and avatar go to the settings and city union screens.
        inviteLink = data.getInviteLink();
        nickName = data.getNickName();
        avatar = data.getAvatar();
        mobile = data.getMobile();
        RequestOptions requestOptions = new RequestOptions();
        // The avatar is drawn as a circle. If the load fails, the default user image is used
        // instead.
        RequestOptions bitmapTransform = requestOptions.bitmapTransform(new CircleCrop());
        bitmapTransform.error(R.mipmap.user_default);
        Glide.with(context).load(avatar).apply(bitmapTransform).into(userHeadIcon);

        userLevel.setText(nickName);
        // Each level from 0 to 5 selects its own set of three images: the level badge, the detail
        // icon and the card background. Any other value falls to default and uses the level 0 set,
        // so a level of 7 or -1 looks like level 0.
        switch (data.getLevel()) {
            case 0:
                ivLevel.setImageResource(R.mipmap.mine_level_zero);
                ivSweetDetail.setImageResource(R.mipmap.mine_detail_zero);
                sweetBigBg.setImageResource(R.mipmap.mine_sweet_bg_zero);
                break;
            case 1:
                ivLevel.setImageResource(R.mipmap.mine_level_one);
                ivSweetDetail.setImageResource(R.mipmap.mine_detail_one);
                sweetBigBg.setImageResource(R.mipmap.mine_sweet_bg_one);
                break;
            case 2:
                ivLevel.setImageResource(R.mipmap.mne_level_two);
                ivSweetDetail.setImageResource(R.mipmap.mine_detail_two);
                sweetBigBg.setImageResource(R.mipmap.mine_sweet_bg_two);
                break;
            case 3:
                ivLevel.setImageResource(R.mipmap.mine_level_three);
                ivSweetDetail.setImageResource(R.mipmap.mine_detail_three);
                sweetBigBg.setImageResource(R.mipmap.mine_sweet_bg_three);
                break;
            case 4:
                ivLevel.setImageResource(R.mipmap.mine_level_four);
                ivSweetDetail.setImageResource(R.mipmap.mine_detail_four);
                sweetBigBg.setImageResource(R.mipmap.mine_sweet_bg_four);
                break;
            case 5:
                ivLevel.setImageResource(R.mipmap.mine_level_five);
                ivSweetDetail.setImageResource(R.mipmap.mine_detail_five);
                sweetBigBg.setImageResource(R.mipmap.mine_sweet_bg_five);
                break;
            default:
                ivLevel.setImageResource(R.mipmap.mine_level_zero);
                ivSweetDetail.setImageResource(R.mipmap.mine_detail_zero);
                sweetBigBg.setImageResource(R.mipmap.mine_sweet_bg_zero);
                break;
        }

        tvTotalSweetNum.setText(data.getSweets());
        tvZalbevanNum.setText("悦点值：" + data.getPoints());
        // Shows the two activity values joined with a plus sign, not summed. For example,
        // equipActive 3 and addActive 2 display as 活跃度：3+2.
        tvActiveNum.setText("活跃度：" + data.getEquipActive() + "+" + data.getAddActive());

        // Runs on every display, including one from the cache, so the stored auth status and
        // mobile follow whatever profile was last shown.
        UserInfoSaveUtil.saveUseRealData(context, data);

    }

    @OnClick({R.id.userHeadIcon, R.id.ivSet, R.id.ivSweetDetail, R.id.ivLevel, R.id.reAboutUs, R.id.reMsg, R.id.reJiedan,
            R.id.reOnlineChat, R.id.reCityUnion, R.id.reHuanleduobao, R.id.reOfferManager, R.id.reProp, R.id.reDaren, R.id.reWallet
            , R.id.llInvite, R.id.llTeam, R.id.llRealName, R.id.reDealOrder, R.id.reShopOrder})
    public void onViewClicked(View view) {
        // Both the head icon and the settings icon open SettingActivity with the same extras.
        // ivLevel and reDaren both open ExpertAwardActivity.
        switch (view.getId()) {
            /*全部设置跳转到一个页面*/
            case R.id.userHeadIcon:
                intent = new Intent(context, SettingActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("avatar", avatar);
                startActivity(intent);
                break;
            case R.id.ivSet:
                intent = new Intent(context, SettingActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("avatar", avatar);
                startActivity(intent);
                break;
            case R.id.ivSweetDetail:
                intent = new Intent(context, SweetDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.ivLevel:
                intent = new Intent(context, ExpertAwardActivity.class);
                startActivity(intent);
                break;

            /*关于我们*/
            case R.id.reAboutUs:
                intent = new Intent(context, AboutUsActivity.class);
                startActivity(intent);
                break;
            // Opens the announcement screen from the home module.
            case R.id.reMsg:
                intent = new Intent(context, HomeAnnouncementActivity.class);
                startActivity(intent);
                break;
            case R.id.reJiedan:
                intent = new Intent(context, MyJieDanActivity.class);
                startActivity(intent);
                break;

            /*在线客服*/
            case R.id.reOnlineChat:  //在线客服
                showOnlineDialog();
                break;
            // Does not open a screen directly. It first asks the server and opens the city union
            // screen only if the server allows it.
            case R.id.reCityUnion:
                getCityUnionData();
                break;

            case R.id.reHuanleduobao:
                intent = new Intent(context, HuanLeDuoBaoActivity.class);
                startActivity(intent);
                break;
            case R.id.reOfferManager:
                intent = new Intent(context, MyTaskListActivity.class);
                startActivity(intent);
                break;
            case R.id.reProp:
                intent = new Intent(context, MyPropActivity.class);
                startActivity(intent);
                break;
            case R.id.reDaren:
                intent = new Intent(context, ExpertAwardActivity.class);
                startActivity(intent);
                break;

            /*我的钱包*/
            case R.id.reWallet:
                intent = new Intent(context, MyWalletActivity.class);
                startActivity(intent);
                break;

            /*邀请好友*/
            case R.id.llInvite:
                // inviteLink and mobile are null here if no profile has been shown yet.
                intent = new Intent(context, InviteFriendActivity.class);
                intent.putExtra("inviteLink", inviteLink);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                break;
            /*我的团队*/
            case R.id.llTeam:
                intent = new Intent(context, MyTeamActivity.class);
                startActivity(intent);
                break;
            /*实名认证*/
            case R.id.llRealName:
                intent = new Intent(context, RealNameAuthenticationListActivity.class);
                startActivity(intent);
                break;

            /*交易记录*/
            case R.id.reDealOrder:
                intent = new Intent(context, DealOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.reShopOrder:
                intent = new Intent(context, ShopOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a signed, header-authenticated request in the same way as getData. Only a "200" reply
     * leads to CityUnionActivity; any other code shows the server's message centred on screen.
     */
    private void getCityUnionData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String str = ParamUtil.getMapParam(map, context);
        String sign = ParamUtil.getCommonParamSign(map, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.app.example/api/index/getCityPartnerInfo?" + str)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
        
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        if (baseBean.getCode().equals("200")) {
                            // The reply can arrive after the fragment has left its activity. In
                            // that case, startActivity on the fragment would throw
                            // IllegalStateException, so the callback stops here.
                            if (!isAdded()) return;
                            intent = new Intent(context, CityUnionActivity.class);
                            // The key is "nick" here, while SettingActivity receives "nickName",
                            // so each receiving screen must read its own key.
                            intent.putExtra("nick", nickName);
                            intent.putExtra("avatar", avatar);
                            startActivity(intent);
                        } else {
                            ToastUtils.showBackgroudCenterToast(context, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Any transport failure shows the same generic network message, without
                        // the status code or error text.
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });
    }

    /**
     * Shows a modal dialog with a support contact id. The id is taken from the "official_wchat"
     * preference, or a built-in fallback when that preference is empty or missing. Confirming
     * copies the id to the clipboard and then opens the app with package com.tencent.mm if it is
     * installed.
     */
    private void showOnlineDialog() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(@NonNull DialogLayer anyLayer) {
                anyLayer
                        .contentView(R.layout.online_chat_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                TextView sure = anyLayer.getView(R.id.sure);
                TextView cancle = anyLayer.getView(R.id.cancel);
                TextView content = anyLayer.getView(R.id.content);

                String official_wchat = PreferUtils.getString(context, "official_wchat");
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // TextUtils.isEmpty treats both null and "" as missing, so either one selects the
                // fallback id.
                String label = TextUtils.isEmpty(official_wchat) ? "kefu_demo01" : official_wchat;
                // The clip is prepared when the dialog opens but is placed on the clipboard only
                // when the user confirms.
                ClipData mClipData = ClipData.newPlainText("Label", label);
                content.setText("请添加客服微信" + label);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the copy and the launch, so it is already
                        // closed when the other app comes to the front.
                        anyLayer.dismiss();
                        // 将ClipData内容放到系统剪贴板里。
                        cmb.setPrimaryClip(mClipData);
                        // The installed check comes first, so startActivity is not attempted for a
                        // package that is absent. In that case, a toast is shown instead.
                        if (Tools.isAppAvilible(context, "com.tencent.mm")) {
                            intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            // NEW_TASK starts the other app's launcher activity in its own task
                            // rather than on top of this app's stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);
                        } else {
                            ToastUtils.showBackgroudCenterToast(context, "您还没有安装微信客户端");
                        }
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        anyLayer.dismiss();
                    }
                });
                // Back key and outside taps are both disabled, so only the two buttons can close
                // the dialog.
                anyLayer.cancelableOnClickKeyBack(false);  //key监听
                anyLayer.cancelableOnTouchOutside(false);   //点击取消

            }
        });
    }

    /**
     * Opens a URI scheme with a VIEW intent started from the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is required. Any exception, such as no activity handling the scheme,
     * becomes a toast instead of a crash.
     */
    private void aliapyScan() {
        try {
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "打开失败，请检查是否安装了支付宝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts an explicit launcher component of another package with an extra flag, again from the
     * application context with NEW_TASK. Any exception from startActivity becomes a toast.
     */
    private void wchantScan() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "打开失败，请检查是否安装了微信", Toast.LENGTH_SHORT).show();
        }
    }
}
