/*
 * Runs a lottery screen. On creation it scales several layout blocks to the screen width and sets
 * up a nine-cell LotteryView. It then sends three signed POST requests whose JSON replies fill the
 * prize slots, the balance labels and the record lists. Every request builds its query string and
 * its sign from one LinkedHashMap through ParamUtil, and sends the stored userId and tokenId as
 * headers. A single draw stores the server's outcome in fields and starts the grid animation; the
 * result dialog appears only from the view's winning callback. A 100-draw skips the animation and
 * shows a result list after a fixed delay. The loading layer and the latest NiceDialog are kept in
 * fields so later callbacks and onDestroy can dismiss them.
 */
package com.zalbevan.cn.app.home.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.custom_view.LotteryView;
import com.zalbevan.cn.app.custom_view.Prize;
import com.zalbevan.cn.app.dialogfragment.BaseNiceDialog;
import com.zalbevan.cn.app.dialogfragment.NiceDialog;
import com.zalbevan.cn.app.dialogfragment.ViewConvertListener;
import com.zalbevan.cn.app.dialogfragment.ViewHolder;
import com.zalbevan.cn.app.home.adapter.Award100ResultAdapter;
import com.zalbevan.cn.app.home.adapter.AwardListAdapter;
import com.zalbevan.cn.app.home.adapter.FenHongAdapter;
import com.zalbevan.cn.app.home.bean.ChouJiangBean;
import com.zalbevan.cn.app.home.bean.ChouJiangResultBean;
import com.zalbevan.cn.app.home.bean.DuihuanBean;
import com.zalbevan.cn.app.home.bean.LotteryPointBean;
import com.zalbevan.cn.app.home.bean.PointExchangeGoodBean;
import com.zalbevan.cn.app.home.bean.RecordListBean;
import com.zalbevan.cn.app.home.bean.UserPointsInfoBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.recycleritemanim.AutoScrollLayoutManager;
import com.zalbevan.cn.app.recycleritemanim.AutoScrollRecyclerView;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.MoneyFormatUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

public class LotteryActivity extends BigBaseOriginalActivity {


    @BindView(R.id.iv)
    SubsamplingScaleImageView iv;
    @BindView(R.id.lotter_one)
    ImageView lotter_one;
    @BindView(R.id.tvMyIntegral)
    TextView tvMyIntegral;
    @BindView(R.id.viewHight)
    View viewHight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_point_one)
    ImageView iv_point_one;
    @BindView(R.id.tv_point_name_one)
    TextView tv_point_name_one;
    @BindView(R.id.tv_point_expend_one)
    TextView tv_point_expend_one;
    @BindView(R.id.iv_point_two)
    ImageView iv_point_two;
    @BindView(R.id.tv_point_name_two)
    TextView tv_point_name_two;
    @BindView(R.id.tv_point_expend_two)
    TextView tv_point_expend_two;
    @BindView(R.id.iv_duihuan_one)
    ImageView iv_duihuan_one;
    @BindView(R.id.iv_duihuan_onehundred)
    ImageView iv_duihuan_onehundred;
    @BindView(R.id.tv_choujiang_num)
    TextView tv_choujiang_num;
    @BindView(R.id.tv_jiangchi)
    TextView tv_jiangchi;
    @BindView(R.id.my_sweet_num)
    TextView my_sweet_num;
    @BindView(R.id.lottery_view)
    LotteryView lottery_view;
    /**
     * Screen width in pixels, read once in onCreate. The dialog and frame sizing methods subtract
     * a side margin from it.
     */
    private int widthPixels;
    /**
     * Screen width divided by a 1080-pixel design width, for example 720 / 1080 = 0.6667. It is
     * set in onCreate before the init methods that multiply by it, so those methods must run after
     * it.
     */
    private float ratio;
    /**
     * Width factor for the jackpot block, measured against a 932-unit design width after the side
     * margin is removed. It is assigned in initSweetJactpotView.
     */
    private float ratioJactpot;
    @BindView(R.id.rebiankuang)
    RelativeLayout rebiankuang;
    @BindView(R.id.llwodejiangping)
    LinearLayout llwodejiangping;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.advertise_money)
    TextView advertise_money;
    @BindView(R.id.recyclerview_jilu)
    AutoScrollRecyclerView recyclerview_jilu;
    @BindView(R.id.recyclerviewFenhong)
    RecyclerView recyclerviewFenhong;
    @BindView(R.id.re_sweet_javkpot)
    RelativeLayout re_sweet_javkpot;
    private Intent intent;
    /**
     * Full prize list from getAwardData. A single draw searches it to turn the returned prize type
     * into a grid cell. It is assigned only when the prize reply succeeds.
     */
    private List<ChouJiangBean.DataBean> list;
    /**
     * Prizes whose exchange flag is 1, kept in server order. The first two entries feed the two
     * point-exchange slots and their buttons.
     */
    private List<LotteryPointBean> listPoint = new ArrayList<>();
    /**
     * Scratch reference, reused while listPoint is built and again while the two slots are filled.
     */
    private LotteryPointBean lotteryPointBean;
    private List<RecordListBean.DataBean.BonusListBean> bonusList;
    private List<RecordListBean.DataBean.PrizeListBean> prizeList;
    /**
     * Loading layer of the latest draw request. It is assigned inside the AnyLayer creation
     * callback. It is dismissed in the winning callback, in the delayed 100-draw task, on a
     * non-200 code, or on a network failure.
     */
    private DialogLayer anyLayer_load_dilog;
    /**
     * Dialog shown most recently. Each show method overwrites it, so onDestroy reaches only the
     * latest one.
     */
    private NiceDialog niceDialog;
    /**
     * Prize type from the last single draw. The value -1 makes the winning callback open the
     * no-prize dialog instead of the prize dialog.
     */
    private int type;
    private String name;
    /**
     * Draw-response values that are written to the labels only after the animation or the delay.
     * This way the counters change together with the revealed result, not when the reply arrives.
     */
    private String availableNum;
    private String points;
    @BindView(R.id.iv_exchange_one)
    ImageView iv_exchange_one;
    @BindView(R.id.iv_exchange_two)
    ImageView iv_exchange_two;
    /**
     * Kept so that initZhongJianView can remove its previous listener before it adds a new one on
     * each records reply.
     */
    private RecyclerView.OnScrollListener jiluScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.transparencyBar(this);//透明状态栏
        // The status bar height is read here and later applied to the viewHight spacer, so the
        // content starts below the transparent bar.
        int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());
        setContentView(R.layout.lotteryactivity);

        // Binding must come before any use of the @BindView fields; until then they are null.
        ButterKnife.bind(this);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHight.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewHight.setLayoutParams(layoutParams);
        widthPixels = getResources().getDisplayMetrics().widthPixels;
        // The factor is derived from the width above, so it must be set before the init calls
        // below that read it.
        ratio = (float) (widthPixels * 1d / 1080);

        // The four size adjustments read only widthPixels and ratio, so their order among
        // themselves does not matter.
        initBigBeijingView();
        initLotteryHeadIv();
        initSweetJactpotView();
        initBiankuang();
        // The three requests are asynchronous, and their replies fill views in whatever order they
        // arrive.
        getAwardData();
        initLotteryView();
        getUserInfoData();
        getRecordListData();
        initRefreshLayout();
    }

    private void initRefreshLayout() {

         // The refresh header is added first, and only pull-down refresh stays enabled.
         smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
         smartrefreshlayout.setEnableLoadMore(false);//是否启用上拉加载功能
         smartrefreshlayout.setEnableNestedScroll(true);
         smartrefreshlayout .setOnRefreshListener(new OnRefreshListener() {
             @Override
             public void onRefresh(RefreshLayout refreshlayout) {

                 // Only the balances and the records are fetched again. The prize list and the
                 // exchange slots are loaded in onCreate only.
                 getUserInfoData();
                 getRecordListData();
                 // Closes the header after 1000 ms, whether or not either request has finished.
                 refreshlayout.finishRefresh(1000);
             }
         });
    }

    /**
     * 需要接口
     * 中间分红记录数据
     */
    private void getRecordListData() {
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        // Asks for the first page with up to 100 entries; no further pages are fetched.
        paramMap.put("pageNo", "1");
        paramMap.put("pageSize", "100");
        // The query string and the sign come from the same map, so a parameter must be put in
        // before these two calls to appear in both.
        String params = ParamUtil.getMapParam(paramMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(paramMap, getApplicationContext());
        // userId and tokenId are read from preferences on every call, so a changed login is picked
        // up without restarting the screen.
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.sample-host.example/api/drawLottery/getRecordInfoList?" + params)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
        .enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                RecordListBean bean = GsonUtil.GsonToBean(response.toString(), RecordListBean.class);
                // Any code other than "200" shows the server message, and the lists keep their
                // previous content.
                if (bean.getCode().equals("200")) {


                    RecordListBean.DataBean data = bean.getData();
                    String advProfit = data.getAdvProfit();
                    // These are stored in fields because initFenHongView and initZhongJianView
                    // read the fields, not parameters. They must therefore be set before the two
                    // calls below.
                    bonusList = data.getBonusList();
                    prizeList = data.getPrizeList();
                    initFenHongView();
                    // A new adapter is created on every successful reply, so a refresh replaces
                    // the scrolling record list.
                    initZhongJianView();

                    //设置数据
                    advertise_money.setText("昨日广告收益" + advProfit);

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

    /**
     * 需要接口
     * 抽奖次数  积分 奖池 糖果数据
     */
    private void getUserInfoData() {
        // The map is empty, so the query and the sign carry no endpoint-specific fields.
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        String params = ParamUtil.getMapParam(paramMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(paramMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.sample-host.example/api/drawLottery/getUserPointsInfo?" + params)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
        .enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                UserPointsInfoBean bean = GsonUtil.GsonToBean(response.toString(), UserPointsInfoBean.class);
                if (bean.getCode().equals("200")) {
                    UserPointsInfoBean.DataBean data = bean.getData();
                    String sweets = data.getSweets();
                    // TextUtils.isEmpty treats null and "" alike, so either shows "0". The draw
                    // count, jackpot and points are shown exactly as received.
                    if (TextUtils.isEmpty(sweets)) {
                        my_sweet_num.setText("0");
                    } else {
                        my_sweet_num.setText(sweets);
                    }

                    tv_choujiang_num.setText(data.getAvailableNum());
                    tv_jiangchi.setText(data.getJackpotSweets());
                    tvMyIntegral.setText("我的积分" + data.getPoints());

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

    /**
     * 需要接口
     * 请求奖品
     */
    private void getAwardData() {
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        String params = ParamUtil.getMapParam(paramMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(paramMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.sample-host.example/api/drawLottery/getPrizesItem?" + params)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
        .enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                ChouJiangBean bean = GsonUtil.GsonToBean(response.toString(), ChouJiangBean.class);
                if (bean.getCode().equals("200")) {

                    // The whole list is kept for the single-draw mapping. It is then filtered for
                    // point exchange below.
                    list = bean.getData();
                    for (int i = 0; i < list.size(); i++) {
                        // Only entries flagged 1 become exchange slots, and they keep server
                        // order.
                        if (list.get(i).getExchange() == 1) {
                            lotteryPointBean = new LotteryPointBean();
                            lotteryPointBean.setName(list.get(i).getPrizesName());
                            lotteryPointBean.setIcon_url(list.get(i).getIconUrl());
                            lotteryPointBean.setId(list.get(i).getPrizesId());
                            lotteryPointBean.setNeedPoints(list.get(i).getExchangePoints());
                            listPoint.add(lotteryPointBean);
                        }
                    }

                    // Fills at most two slots. With one item the second slot keeps its layout
                    // defaults, and any items after the second are not shown.
                    if (listPoint.size() > 0) {
                        lotteryPointBean = listPoint.get(0);
                        Glide.with(getApplicationContext()).load(lotteryPointBean.getIcon_url()).into(iv_point_one);
                        tv_point_name_one.setText(lotteryPointBean.getName());
                        tv_point_expend_one.setText("消耗积分：" + lotteryPointBean.getNeedPoints());
                    }
                    if (listPoint.size() > 1) {
                        lotteryPointBean = listPoint.get(1);
                        Glide.with(getApplicationContext()).load(lotteryPointBean.getIcon_url()).into(iv_point_two);
                        tv_point_name_two.setText(lotteryPointBean.getName());
                        tv_point_expend_two.setText("消耗积分：" + lotteryPointBean.getNeedPoints());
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

    private void initLotteryView() {
        lottery_view.setZOrderOnTop(true);//将SurfaceView置于窗体顶层
        lottery_view.setZOrderMediaOverlay(true);//使SurfaceView透明，否则SurfacailView的黑色背景会覆盖父布局的图片
        lottery_view.getHolder().setFormat(PixelFormat.TRANSPARENT);//使SurfaceView透明，否则SurfacailView的黑色背景会覆盖父布局的图片

        //9个格子的背景色图标
        int[] icons = {R.drawable.lottery_one, R.drawable.lottery_two, R.drawable.lottery_theee,
                R.drawable.lottery_four, R.drawable.lottery_centry, R.drawable.lottery_five,
                R.drawable.lottery_six, R.drawable.lottery_seven, R.drawable.lottery_eight,};

        List<Prize> prizes = new ArrayList<>();//奖项


        // Builds nine cells in the order of the icons array. The list reaches the view in that
        // order, so a position here matches the number later passed to setLottery.
        for (int i = 0; i < 9; i++) {
            Prize prize = new Prize();
            prize.setIcon(BitmapFactory.decodeResource(getResources(), icons[i]));
            prize.setBgColor(0xFFFBAF2D);
            prizes.add(prize);
        }
        lottery_view.setPrizes(prizes);

        /**
         * 奖品滚动完成后  回调抽奖结果
         */
        lottery_view.setOnTransferWinningListener(new LotteryView.OnTransferWinningListener() {
            @Override
            public void onWinning(int i) {


                // The loading layer is dismissed only here, so it stays up for the whole spin.
                if (anyLayer_load_dilog != null) {
                    anyLayer_load_dilog.dismiss();
                }

                // The counters saved from the draw reply are applied now, together with the
                // reveal.
                tv_choujiang_num.setText(availableNum);
                tvMyIntegral.setText("我的积分" + points);
                // type and name were set by the draw reply before start() was called, so they hold
                // the current draw here.
                if (type == -1) {
                    showThanksParticipationDialog();

                } else {
                    showResultDialog();
                }

            }
        });


        /**
         * 立即抽奖
         */
        lottery_view.setOnLijiListener(new LotteryView.OnLijiListener() {
            @Override
            public void onLiji() {
                // "1" selects the animated single-draw branch in getLijiOr100Data.
                getLijiOr100Data("1");
            }
        });

        /**
         * 100次立即抽奖
         */
        lottery_view.setOn100Listener(new LotteryView.On100Listener() {
            @Override
            public void on100() {
                // "100" selects the result-list branch, which has no grid animation.
                getLijiOr100Data("100");
            }
        });
    }

    /**
     * 需要接口
     * 立即抽奖或者 100次一键抽奖
     */
    private void getLijiOr100Data(final String num) {


        // The loading layer is requested before the network call, so it is up while the call
        // waits. Its callback stores the layer in the field that every completion path dismisses.
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer anyLayer_load) {


                anyLayer_load_dilog = anyLayer_load;
                anyLayer_load_dilog.contentView(R.layout.loading_dialog)
                        .backgroundColorRes(R.color.anylayer_dialog_color)
                        .show();


                LinearLayout llParent = anyLayer_load_dilog.getView(R.id.llParent);
                // For "1" the llParent block is hidden; for any other value it is shown.
                if (num.equals("1")) {
                    llParent.setVisibility(View.GONE);
                } else {
                    llParent.setVisibility(View.VISIBLE);
                }


                //不可通过返回键取消
                anyLayer_load_dilog.cancelableOnClickKeyBack(false);
                //不可点击外部，不可取消
                anyLayer_load_dilog.cancelableOnTouchOutside(false);
            }
        });


        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        // The callers in this class pass only "1" (draw button and try-again buttons) or "100".
        paramMap.put("num", num);
        String params = ParamUtil.getMapParam(paramMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(paramMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.sample-host.example/api/drawLottery/startLuckDraw?" + params)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
        .enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);

                ChouJiangResultBean bean = GsonUtil.GsonToBean(response.toString(), ChouJiangResultBean.class);


                // On an error code the layer is dismissed right here, because no animation and no
                // delayed task will run.
                if (bean.getCode().equals("200")) {


                    ChouJiangResultBean.DataBean data = bean.getData();
                    // Stored but not yet shown; onWinning or the delayed task writes them to the
                    // labels.
                    availableNum = data.getAvailableNum();//可抽奖次数
                    points = data.getPoints();//积分信息
                    List<ChouJiangResultBean.DataBean.ListBean> list = data.getList();//中奖的奖品信息

                    if (num.equals("1")) {

                        // A single draw reads only the first entry of the result list.
                        ChouJiangResultBean.DataBean.ListBean listBean = list.get(0);
                        type = listBean.getType();
                        name = listBean.getName();


                        // A result of -1 (no prize) always stops on cell 8.
                        if (type == -1) {
                            lottery_view.setLottery(8);
                        } else {
                            // Looks for the drawn type in the list from getAwardData. The loop
                            // does not break, so if several entries share the type, the index of
                            // the last match is used.
                            for (int i = 0; i < LotteryActivity.this.list.size(); i++) {

                                if (LotteryActivity.this.list.get(i).getPrizesType() == type) {

                                    int index = LotteryActivity.this.list.get(i).getIndex();
                                    // Maps the server index to a grid cell. Values below 5 move
                                    // down by one and the rest pass through, for example 1→0, 4→3,
                                    // 5→5, 8→8. So cell 4, which holds the lottery_centry icon, is
                                    // never a target.
                                    if (index < 5) {
                                        lottery_view.setLottery(index - 1);
                                    } else {
                                        lottery_view.setLottery(index);
                                    }
                                }
                            }
                        }

                        // The target cell is set before start(). The winning callback then reads
                        // the fields assigned above.
                        lottery_view.setStartFlags(true);
                        lottery_view.start();


                    } else if (num.equals("100")) {

                        // The full result list goes to the dialog. The loading layer stays up
                        // until that method's delayed task runs.
                        show100ResultDialog(list);

                    }


                } else {

                    if (anyLayer_load_dilog != null) {
                        anyLayer_load_dilog.dismiss();
                    }
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                // A network failure gets the same cleanup as an error code; the stored counters
                // and type stay unchanged.
                if (anyLayer_load_dilog != null) {
                    anyLayer_load_dilog.dismiss();
                }


                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    /**
     * 未中奖弹框
     */
    private void showThanksParticipationDialog() {

        // A new dialog is created on every call, and niceDialog now points to it so onDestroy can
        // close it.
        niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.show_thanks_participation_dialog);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                RelativeLayout reParent = holder.getView(R.id.reParent);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reParent.getLayoutParams();
                // Scales a 630×558 design box to the dialog width, which is the screen width minus
                // 60 dp. For example, if dip2px returns 120 on a 720 px screen, ratio is 600 / 630
                // ≈ 0.952 and the height is 558 × 0.952 ≈ 531 px. This local ratio hides the
                // field.
                int dip2px = DensityUtils.dip2px(getApplicationContext(), 30 * 2);
                double ratio = (float) ((widthPixels - dip2px) * 1d / 630);
                layoutParams.height = (int) ((558 * ratio));
                reParent.setLayoutParams(layoutParams);

                TextView try_again = holder.getView(R.id.try_again);
                try_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Try again closes this dialog and starts a new single draw, which shows a
                        // new loading layer.
                        getLijiOr100Data("1");
                    }
                });
            }
        });
        // The 30 dp margin matches the 30 × 2 dp that the height calculation subtracts.
        niceDialog.setMargin(DensityUtils.dip2px(getApplicationContext(), 30));
        niceDialog.show(getSupportFragmentManager());
        niceDialog.setCancelable(true);
        niceDialog.setOutCancel(true);
    }

    /**
     * 中奖弹框
     */
    private void showResultDialog() {
        niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.show_result_dialog);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvName = holder.getView(R.id.tvName);
                TextView try_again = holder.getView(R.id.try_again);
                // name comes from the first result entry of the last single draw.
                tvName.setText(name);
                try_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getLijiOr100Data("1");
                    }
                });
            }
        });
        niceDialog.setMargin(DensityUtils.dip2px(getApplicationContext(), 30));
        niceDialog.show(getSupportFragmentManager());
        niceDialog.setCancelable(true);
        niceDialog.setOutCancel(true);
    }

    /**
     * 100次抽奖结果弹框
     */
    private void show100ResultDialog(final List<ChouJiangResultBean.DataBean.ListBean> data) {

        // The no-argument Handler uses the calling thread's looper, and the task runs after 1500
        // ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                // The loading layer stays visible for the 1500 ms wait. Then the counters and the
                // dialog appear together.
                if (anyLayer_load_dilog != null) {
                    anyLayer_load_dilog.dismiss();
                }

                tv_choujiang_num.setText(availableNum);
                tvMyIntegral.setText("我的积分" + points);

                niceDialog = NiceDialog.init();
                niceDialog.setLayoutId(R.layout.show_100_result_dialog);
                niceDialog.setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        RecyclerView ry = holder.getView(R.id.ry);
                        ry.setHasFixedSize(true);
                        ry.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        // The adapter gets the draw reply's list directly, one row per returned
                        // result.
                        Award100ResultAdapter adapter = new Award100ResultAdapter(getApplicationContext(), data);
                        ry.setAdapter(adapter);

                        TextView try_again = holder.getView(R.id.try_again);
                        try_again.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Try again in the 100-draw dialog also starts a single draw, not
                                // another 100-draw.
                                getLijiOr100Data("1");
                            }
                        });
                    }
                });
                niceDialog.setMargin(DensityUtils.dip2px(getApplicationContext(), 30));
                niceDialog.show(getSupportFragmentManager());
                niceDialog.setCancelable(true);
                niceDialog.setOutCancel(true);


            }
        }, 1500);
    }

    private void initBigBeijingView() {
        // For example, 4000 × 0.6667 ≈ 2666 px on a 720 px screen. The int cast truncates the
        // value.
        double height = ratio * 4000d;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        layoutParams.height = (int) height;
        iv.setLayoutParams(layoutParams);
    }

    private void initLotteryHeadIv() {
        // For example, 892 × 0.6667 ≈ 594.7, which truncates to 594 px.
        double height = ratio * 892d;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lotter_one.getLayoutParams();
        layoutParams.height = (int) height;
        lotter_one.setLayoutParams(layoutParams);
    }

    /**
     * 首页中间滚动记录
     */
    private void initZhongJianView() {

        recyclerview_jilu.setHasFixedSize(true);
        // Vertical and not reversed, so the auto-scroll runs from the first record toward the
        // last.
        AutoScrollLayoutManager manager = new AutoScrollLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_jilu.setLayoutManager(manager);

        final AwardListAdapter adapter = new AwardListAdapter(getApplicationContext(), prizeList);
        recyclerview_jilu.setAdapter(adapter);
        // Starts scrolling toward the end as soon as the adapter is set; this is the scroll the
        // listener below restarts.
        recyclerview_jilu.smoothScrollToPosition(adapter.getItemCount());

        // This method runs on every records reply, including refreshes. Removing the old listener
        // keeps each refresh from stacking another listener that would also restart the scroll.
        if (jiluScrollListener != null) {
            recyclerview_jilu.removeOnScrollListener(jiluScrollListener);
        }
        jiluScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checked only when scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    AutoScrollLayoutManager layoutManager = (AutoScrollLayoutManager) recyclerView.getLayoutManager(); //判断滚动是否已经是最后一条
                    // When the last item is fully visible, the list jumps to the top without
                    // animation and scrolls to the end again, so it loops. The adapter used is the
                    // one created in this call.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1)) {
                        layoutManager.scrollToPosition(0);

                        recyclerview_jilu.smoothScrollToPosition(adapter.getItemCount());

                    }
                }
            }
        };
        recyclerview_jilu.addOnScrollListener(jiluScrollListener);
    }

    /**
     * 首页中间分红记录
     */
    private void initFenHongView() {
        recyclerviewFenhong.setHasFixedSize(true);
        recyclerviewFenhong.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // A new adapter is built from the current bonusList on each records reply.
        FenHongAdapter adapter = new FenHongAdapter(getApplicationContext(), bonusList);
        recyclerviewFenhong.setAdapter(adapter);

    }

    private void initBiankuang() {
        int dip2px = DensityUtils.dip2px(getApplicationContext(), 30 * 2);
        // Scales a 932×948 design frame to the screen width minus 60 dp. For example, with 600 px
        // left, ratio is 600 / 932 ≈ 0.6438 and the height is 948 × 0.6438 ≈ 610 px.
        double ratio = (float) ((widthPixels - dip2px) * 1d / 932);
        double height = ratio * 948;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rebiankuang.getLayoutParams();
        layoutParams.height = (int) height;
        rebiankuang.setLayoutParams(layoutParams);
    }

    private void initSweetJactpotView() {
        int dip2px = DensityUtils.dip2px(getApplicationContext(), 30 * 2);
        // Uses the same 932 basis as the frame. With 600 px left the height is 492 × 0.6438 ≈
        // 316.7, which truncates to 316 px.
        ratioJactpot = (float) ((widthPixels - dip2px) * 1d / 932);
        double height = ratioJactpot * 492d;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) re_sweet_javkpot.getLayoutParams();
        layoutParams.height = (int) height;
        re_sweet_javkpot.setLayoutParams(layoutParams);
    }

    /**
     * ButterKnife sends clicks from all seven listed views to this one method.
     */
    @OnClick({R.id.ivBack, R.id.tvRule, R.id.llwodejiangping, R.id.iv_duihuan_one, R.id.iv_duihuan_onehundred
            ,R.id.iv_exchange_one, R.id.iv_exchange_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                //返回
                finish();
                break;
            case R.id.tvRule:
                //规则说明
                intent = new Intent(getApplicationContext(), LotteryRuleActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_exchange_one:

                // An exchange button acts only if getAwardData filled its slot; otherwise the tap
                // does nothing.
                if (listPoint.size() > 0) {
                    pointExchangeGoodData(listPoint.get(0).getId());
                }

                break;
            case R.id.iv_exchange_two:

                // The second slot needs at least two exchangeable prizes.
                if (listPoint.size() > 1) {
                    pointExchangeGoodData(listPoint.get(1).getId());
                }
                break;
            case R.id.llwodejiangping:
                //我的奖品
                intent = new Intent(getApplicationContext(), MyAwardActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_duihuan_one:
                sweetsExchangeChoujiangNumDialog("1");
                break;
            case R.id.iv_duihuan_onehundred:
                sweetsExchangeChoujiangNumDialog("100");
                break;


        }
    }

    /**
     * Adds a confirmation step: only the sure button sends the exchange request, and cancel just
     * closes the dialog.
     */
    private void sweetsExchangeChoujiangNumDialog(final String num) {
        niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.sweet_exchange_num_dialog);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                TextView content = holder.getView(R.id.content);

                // Any value other than "1" shows the second message.
                if (num.equals("1")) {
                    content.setText("1糖果兑换1次抽奖机会");
                } else {
                    content.setText("100糖果兑换110次抽奖机会");
                }

                TextView cancel = holder.getView(R.id.cancel);
                TextView sure = holder.getView(R.id.sure);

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

                        // The dialog closes before the request is sent, so the outcome appears
                        // only as a toast and as updated labels.
                        duihuanData(num);
                    }
                });
            }
        });
        niceDialog.setMargin(DensityUtils.dip2px(getApplicationContext(), 30));
        niceDialog.show(getSupportFragmentManager());
        niceDialog.setCancelable(true);
        niceDialog.setOutCancel(true);
    }

    /**
     * 需要接口
     * 积分兑换商品
     * @param string
     */
    private void pointExchangeGoodData(String string) {

        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        // Only the chosen prize id is sent; the reply returns the new point balance.
        paramMap.put("prizesId", string);
        String params = ParamUtil.getMapParam(paramMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(paramMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.sample-host.example/api/drawLottery/pointsExchange?" + params)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
        .enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                PointExchangeGoodBean bean = GsonUtil.GsonToBean(response.toString(), PointExchangeGoodBean.class);
                // On success the points go through MoneyFormatUtil, while the other points labels
                // in this class show the raw value.
                if (bean.getCode().equals("200")) {
                    PointExchangeGoodBean.DataBean data = bean.getData();
                    String points = data.getPoints();
                    tvMyIntegral.setText("我的积分" + MoneyFormatUtil.StringFormatWithYuan(points));
                }
                // The server message is toasted for a success code and an error code alike.
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });

    }

    /**
     * 需要接口
     * 糖果兑换抽奖次数数据
     * @param s
     */
    private void duihuanData(String s) {
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put("num", s);
        String params = ParamUtil.getMapParam(paramMap, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(paramMap, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.sample-host.example/api/drawLottery/exchangeLuckDraw?" + params)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
        .enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                DuihuanBean bean = GsonUtil.GsonToBean(response.toString(), DuihuanBean.class);
                // A success code updates the jackpot, sweets and draw count from the reply. Unlike
                // getUserInfoData, an empty sweets value is shown as it is.
                if (bean.getCode().equals("200")) {
                    DuihuanBean.DataBean data = bean.getData();
                    tv_jiangchi.setText(data.getJackpotSweets());
                    my_sweet_num.setText(data.getSweets());
                    tv_choujiang_num.setText(data.getAvailableNum());

                }
                // The server message is toasted in both cases, as in pointExchangeGoodData.
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), bean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the dialog referenced last is dismissed, since each show method overwrites the
        // field.
        if (niceDialog != null) {
            niceDialog.dismiss();
        }
    }
}
