/*
 * Drives a trading screen made of two server calls: one fills a header of statistics and the price
 * bounds, and one fills a paged order list. The list can be sorted by three columns, filtered by
 * an 11-digit mobile number, and switched between two tabs; each of these resets paging to page 1
 * and re-requests. Tapping an order fetches its sell detail and opens a dialog, then a second
 * confirmation dialog, then a confirm request carrying the SMS code. The buy button opens a dialog
 * whose price checks depend on the header data. All requests are signed with ParamUtil and send
 * userId and tokenId headers from PreferUtils.
 */
package com.zalbevan.cn.app.change;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.change.adapter.ChangeListAdapter;
import com.zalbevan.cn.app.change.bean.SelloutDetailBean;
import com.zalbevan.cn.app.change.bean.TrandingCenterListBean;
import com.zalbevan.cn.app.change.bean.TrandingCneterHeadDataBean;
import com.zalbevan.cn.app.change.manager.BazaarRuleDialog;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.mine.ui.DealOrderActivity;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.setting.ui.pay.PayManagerActivity;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.MoneyFormatUtil;
import com.zalbevan.cn.app.util.NumberUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.XRecyclerViewUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

public class ChangeFragment extends Fragment {
    /**
     * Cached root view; onCreateView inflates and runs all setup only while this is null, and
     * later calls return the same view.
     */
    private View view;
    /**
     * Application context from MyApplication, set in onCreate; used for toasts, preferences,
     * request signing, the list adapter and the Intents this fragment starts.
     */
    private Context context;
    private FragmentActivity activity;
    private int statusBarHeight;
    /**
     * Stays null until the header request succeeds with a non-null payload; the buy button checks
     * it before opening the buy dialog.
     */
    private TrandingCneterHeadDataBean.DataBean data;
    /**
     * Shared by reference with ChangeListAdapter, so it is always cleared and refilled in place
     * and followed by notifyDataSetChanged; assigning a new list would leave the adapter holding
     * the old one.
     */
    private List<TrandingCenterListBean.DataBean.ListBean> list = new ArrayList<>();
    private ChangeListAdapter adapter;
    private String currentPrice;
    /**
     * maxPrice and minPrice are set together from the header data and parsed with Double.valueOf
     * when a buy price is checked.
     */
    private String maxPrice;
    private String minPrice;
    /**
     * These dialog views are captured when the buy or sell dialog is built, so the text watchers,
     * totalPriceShow and TimeCount can reach them after creation.
     */
    private EditText buyDanjia;
    private EditText buy_et_num;
    private TextView buy_tv_total;
    private TextView edinputcode;
    private TextView sendcode;
    /**
     * SMS code read when the sell dialog's issue button is tapped; sellOutConfirmData sends it
     * later, after the second dialog is confirmed.
     */
    private String s_code;
    private SelloutDetailBean.DataBean sell_detail_data;
    private String buy_dan_jia;
    private String buy_num;
    /**
     * One-based page index sent as pageNo; reset to 1 on each sort, filter or tab change, raised
     * by load-more, and stepped back when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Sent on every list request; the column handlers set it to "2" or "1" according to their
     * toggle flag.
     */
    private String sort = "1";
    /**
     * Omitted from the request while empty; set to "1", "2" or "3" by the time, price and number
     * column headers.
     */
    private String orderBy = "";
    /**
     * Each column keeps its own toggle: while true, the next tap on that column shows the up icon
     * and sends sort "2", then the flag flips.
     */
    private boolean timeStatus = true;
    private boolean priceStatus = true;
    private boolean numStatus = true;
    /**
     * Mobile filter sent with list requests only when non-empty; filled by search and cleared when
     * the phone field is emptied.
     */
    private String mobile = "";
    /**
     * One 60-second countdown with one-second ticks, shared by every sell dialog; it is cancelled
     * before a new dialog, after the confirm request and on destroy.
     */
    private ChangeFragment.TimeCount time = new ChangeFragment.TimeCount(60000, 1000);
    /**
     * Tab filter omitted while empty; sandanqu sets "1" and baidanqu sets "2", and neither tap
     * sets it back to empty.
     */
    private String orderNum = "";
    /**
     * Order picked from the list; the detail, SMS-code and confirm requests all send this value.
     */
    private String orderId;

    @BindView(R.id.tv_currentPrice)
    TextView tv_currentPrice;
    @BindView(R.id.tv_tradeVolume)
    TextView tv_tradeVolume;
    @BindView(R.id.tv_tradeDemandSum)
    TextView tv_tradeDemandSum;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.ivTime)
    ImageView ivTime;
    @BindView(R.id.ivPrice)
    ImageView ivPrice;
    @BindView(R.id.ivNum)
    ImageView ivNum;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tvMyDeal)
    TextView tvMyDeal;
    @BindView(R.id.buy)
    ImageView buy;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.llNum)
    LinearLayout llNum;
    @BindView(R.id.llsearch)
    LinearLayout llsearch;
    @BindView(R.id.baidanqu)
    TextView baidanqu;
    @BindView(R.id.sandanqu)
    TextView sandanqu;

    /**
     * Spacer whose height is set to the status bar height so the content starts below it.
     */
    @BindView(R.id.viewHeight)
    View viewHeight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so BazaarRuleDialog can be built with the hosting activity rather than the
        // application context.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Application context outlives the fragment, so async callbacks that toast through it
        // still have a valid context after the view goes away.
        context = MyApplication.getInstance();
        statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment can get onCreateView again for the same instance; the cached view is returned
        // as is, with no rebinding and no new requests.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_change, container, false);
            ButterKnife.bind(this, view);
            // The cast needs the spacer's parent to be a LinearLayout, otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHeight.getLayoutParams();
            layoutParams.height = statusBarHeight;
            viewHeight.setLayoutParams(layoutParams);
            // The adapter must exist before the list request's callback runs, because that
            // callback calls adapter.notifyDataSetChanged.
            initListView();
            initSwipeRefresh();
            getTrandingCenterHeadData();
            getListData();
            initEditWatch();
            BazaarRuleDialog dialog = new BazaarRuleDialog(activity);
            dialog.set();
        }
        return view;
    }

    private void initEditWatch() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field drops the mobile filter for later requests only; the list is
                // not reloaded here.
                if (TextUtils.isEmpty(s.toString())) {
                    mobile = "";
                }
            }
        });
        et_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // their default handling to the editor.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        mobile = et_phone.getText().toString().trim();
                        // Same checks as the search button: empty input and any length other than
                        // 11 are rejected with a toast, so a 10-character entry never reaches the
                        // request.
                        if (TextUtils.isEmpty(mobile)) {
                            ToastUtils.showBackgroudCenterToast(context, "请先输入手机号");
                        } else if (mobile.length() != 11) {
                            ToastUtils.showBackgroudCenterToast(context, "请先输入11位手机号");
                        } else {
                            pageNum = 1;
                            getListData();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    //获取列表数据
    private void getListData() {
        // Insertion order is kept, so ParamUtil gets the keys in the order they are put.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pageNo", String.valueOf(pageNum));
        // Fixed page size of 10 rows per request.
        map.put("pageSize", "10");
        if (!TextUtils.isEmpty(orderBy)) {
            map.put("orderBy", orderBy);
        }
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        map.put("sort", sort);
        if (!TextUtils.isEmpty(orderNum)) {
            map.put("orderNum", orderNum);
        }
        // The query string and the sign are built from the same map; a key added after these two
        // calls would be neither in the URL nor signed.
        String param = ParamUtil.getMapParam(map, context);
        String sign = ParamUtil.getCommonParamSign(map, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.trade-app.example/api/trade/getOrderList?" + param)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        TrandingCenterListBean bean = GsonUtil.GsonToBean(response.toString(), TrandingCenterListBean.class);
                        if (bean.getCode().equals("200")) {
                            List<TrandingCenterListBean.DataBean.ListBean> listFromNet = bean.getData().getList();
                            // Page 1 replaces the whole list and decides whether the empty view
                            // shows; later pages append and finish the load-more footer, and the
                            // empty view is left as it was.
                            if (pageNum == 1) {
                                if (listFromNet.size() == 0) {
                                    nodata.setVisibility(View.VISIBLE);
                                } else {
                                    nodata.setVisibility(View.GONE);
                                }
                                list.clear();
                                list.addAll(listFromNet);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(listFromNet);
                                adapter.notifyDataSetChanged();
                                xrecyclerview.loadMoreComplete();
                            }
                        } else {
                            ToastUtils.showBackgroudCenterToast(context, bean.getMsg());
                            // A failed later page steps pageNum back so the next load-more asks
                            // for the same page again; at page 3 a failure leaves 2, and the next
                            // scroll requests 3 again.
                            if (pageNum > 1) {
                                pageNum--;
                                xrecyclerview.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                        // Network failure follows the same rollback as a non-200 response; a
                        // failure on page 1 leaves pageNum at 1.
                        if (pageNum > 1) {
                            pageNum--;
                            xrecyclerview.loadMoreComplete();
                        }
                    }
                });
    }

    //获取交易中心头部数据
    private void getTrandingCenterHeadData() {
        // The header request has no parameters, but the empty map still goes through ParamUtil to
        // get the common query string and sign.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String param = ParamUtil.getMapParam(map, context);
        String sign = ParamUtil.getCommonParamSign(map, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.trade-app.example/api/trade/getOrderStatistics?" + param)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        TrandingCneterHeadDataBean bean = GsonUtil.GsonToBean(response.toString(), TrandingCneterHeadDataBean.class);
                        if (bean.getCode().equals("200")) {
                            data = bean.getData();
                            // The price bounds and header views are updated only when the payload
                            // is present; otherwise data stays null and the buy button keeps
                            // refusing.
                            if (data != null) {
                                minPrice = data.getMinPrice();
                                maxPrice = data.getMaxPrice();
                                setHeadViewData();
                            }
                        } else {
                            ToastUtils.showBackgroudCenterToast(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });
    }

    private void setHeadViewData() {
        // currentPrice is kept in a field as well as shown with a yuan sign in front.
        currentPrice = data.getCurrentPrice();
        tv_tradeVolume.setText(data.getTradeVolume());
        tv_tradeDemandSum.setText(data.getTradeDemandSum());
        tv_currentPrice.setText("¥" + currentPrice);
    }

    private void initSwipeRefresh() {
        swiperefreshlayout.setColorSchemeColors(Color.BLACK);
        swiperefreshlayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The no-argument Handler posts to the calling thread's looper; after one second
                // the spinner is hidden first, and then the header and page 1 are re-requested
                // without waiting for their responses.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefreshlayout.setRefreshing(false);
                        getTrandingCenterHeadData();
                        pageNum = 1;
                        getListData();
                    }
                }, 1000); //延迟1秒刷新
            }
        });
    }

    private void initListView() {
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(context));
        XRecyclerViewUtil.setView(xrecyclerview);
        // XRecyclerView's own pull-to-refresh is turned off because the SwipeRefreshLayout handles
        // refreshing, which is why onRefresh below does nothing.
        xrecyclerview.setPullRefreshEnabled(false);/*取消下拉刷新*/
        adapter = new ChangeListAdapter(context, list);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; getListData's failure paths roll it back.
                pageNum++;
                getListData();
            }
        });
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // The clicked position is reduced by one before indexing list, and the selected
                // order's id is saved for the detail, code and confirm requests.
                orderId = list.get(position - 1).getOrderId();
                getrolloutData();
            }
        });
    }

    /**
     * One handler serves eight views and branches on the view id.
     */
    @OnClick({R.id.baidanqu, R.id.buy, R.id.llNum, R.id.llPrice, R.id.llTime, R.id.llsearch, R.id.sandanqu, R.id.tvMyDeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMyDeal:
                startActivity(new Intent(context, DealOrderActivity.class));
                break;
            case R.id.buy:
                // Without header data the buy dialog would have no price bounds to check against,
                // so the user is asked to refresh first.
                if (data == null) {
                    ToastUtils.showBackgroudCenterToast(context, "相关数据暂未获取，请刷新再试");
                    return;
                }
                initBuyDialog();
                break;
            // Tracing the time column: the first tap finds timeStatus true, shows the up icon,
            // sends sort "2" and flips the flag; the next tap shows the down icon and sends sort
            // "1". The other two icons reset to default, but their flags are left unchanged.
            case R.id.llTime:
                orderBy = "1";
                pageNum = 1;
                if (timeStatus) {
                    ivTime.setImageResource(R.mipmap.change_up);
                    sort = "2";
                } else {
                    ivTime.setImageResource(R.mipmap.change_down);
                    sort = "1";
                }
                timeStatus = !timeStatus;
                getListData();
                ivPrice.setImageResource(R.mipmap.change_default);
                ivNum.setImageResource(R.mipmap.change_default);
                break;
            // Same toggle as the time column, using orderBy "2" and priceStatus.
            case R.id.llPrice:
                orderBy = "2";
                pageNum = 1;
                if (priceStatus) {
                    ivPrice.setImageResource(R.mipmap.change_up);
                    sort = "2";
                } else {
                    ivPrice.setImageResource(R.mipmap.change_down);
                    sort = "1";
                }
                priceStatus = !priceStatus;
                getListData();
                ivTime.setImageResource(R.mipmap.change_default);
                ivNum.setImageResource(R.mipmap.change_default);
                break;
            // Same toggle as the time column, using orderBy "3" and numStatus.
            case R.id.llNum:
                orderBy = "3";
                pageNum = 1;
                if (numStatus) {
                    ivNum.setImageResource(R.mipmap.change_up);
                    sort = "2";
                } else {
                    ivNum.setImageResource(R.mipmap.change_down);
                    sort = "1";
                }
                numStatus = !numStatus;
                getListData();
                ivTime.setImageResource(R.mipmap.change_default);
                ivPrice.setImageResource(R.mipmap.change_default);
                break;
            case R.id.llsearch:
                // Same checks as the keyboard search action; the list is re-requested from page 1
                // only for an 11-character number.
                mobile = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showBackgroudCenterToast(context, "请先输入手机号");
                } else if (mobile.length() != 11) {
                    ToastUtils.showBackgroudCenterToast(context, "请先输入11位手机号");
                } else {
                    pageNum = 1;
                    getListData();
                }
                break;
            case R.id.sandanqu:
                // Switches the tab filter and swaps the checked background and text colour between
                // the two tab views before reloading page 1.
                orderNum = "1";
                sandanqu.setBackgroundResource(R.drawable.sandanqu_bg_checked);
                sandanqu.setTextColor(0xff2599ff);
                baidanqu.setBackgroundResource(R.drawable.sandanqu_bg);
                baidanqu.setTextColor(0xff333333);
                pageNum = 1;
                getListData();
                break;
            case R.id.baidanqu:
                // Mirror of the sandanqu branch, with orderNum "2" and the checked style on
                // baidanqu.
                orderNum = "2";
                sandanqu.setBackgroundResource(R.drawable.sandanqu_bg);
                sandanqu.setTextColor(0xff333333);
                baidanqu.setBackgroundResource(R.drawable.sandanqu_bg_checked);
                baidanqu.setTextColor(0xff2599ff);
                pageNum = 1;
                getListData();
                break;
        }
    }

    //购买弹框
    private void initBuyDialog() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer anyLayer) {
                // The content views are looked up only after show, once the layer has inflated
                // buy_dialog.
                anyLayer.contentView(R.layout.buy_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                buyDanjia = (EditText) anyLayer.getView(R.id.buyDanjia);
                buy_et_num = (EditText) anyLayer.getView(R.id.et_num);
                EditText et_deal_password = (EditText) anyLayer.getView(R.id.et_deal_password);
                buy_tv_total = (TextView) anyLayer.getView(R.id.tv_total);
                TextView issueView = (TextView) anyLayer.getView(R.id.issue);
                // The hint uses the bounds from the latest header response.
                buyDanjia.setHint("请输入" + minPrice + "至" + maxPrice + "之间的单价");
                buy_tv_total.setText("总价：0");
                issueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buy_dan_jia = buyDanjia.getText().toString().trim();
                        buy_num = buy_et_num.getText().toString().trim();
                        String password = et_deal_password.getText().toString().trim();

                        // Checks run in this order and stop at the first failure: price present,
                        // price numeric, not below minPrice, not above maxPrice, at most two
                        // decimals, quantity present, password present. With bounds "1.00" and
                        // "2.00", an entry of "2.5" passes the first three and fails the maximum
                        // check.
                        if (TextUtils.isEmpty(buy_dan_jia)) {
                            ToastUtils.showBackgroudCenterToast(context, "请输入单价");
                            return;
                        } else if (!isNumber(buy_dan_jia)) {
                            ToastUtils.showBackgroudCenterToast(context, "请输入单价");
                            return;
                        } else if (Double.valueOf(buy_dan_jia) < Double.valueOf(minPrice)) {
                            ToastUtils.showBackgroudCenterToast(context, "输入的单价不能低于" + minPrice);
                            return;
                        } else if (Double.valueOf(buy_dan_jia) > Double.valueOf(maxPrice)) {
                            ToastUtils.showBackgroudCenterToast(context, "输入的单价不能超过" + maxPrice);
                            return;
                        } else if (!NumberUtil.saveNum2(buy_dan_jia)) {
                            ToastUtils.showBackgroudCenterToast(context, "输入的单价只能精确到小数点后2位");
                            return;
                        } else if (TextUtils.isEmpty(buy_num)) {
                            ToastUtils.showBackgroudCenterToast(context, "请输入数量");
                            return;
                        } else if (TextUtils.isEmpty(password)) {
                            ToastUtils.showBackgroudCenterToast(context, "请输入交易密码");
                            return;
                        }
                        // The layer is passed along so a successful publish can dismiss it.
                        publishBuyData(anyLayer, buy_num, password, buy_dan_jia);
                    }
                });
                // Back key and outside touch both close the buy dialog.
                anyLayer.cancelableOnClickKeyBack(true).cancelableOnTouchOutside(true);
                buyDanjia.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The total is recomputed after every edit of either field.
                        totalPriceShow();
                    }
                });
                buy_et_num.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        totalPriceShow();
                    }
                });
            }
        });
    }

    private void totalPriceShow() {
        // Reads both fields into the shared buy_dan_jia and buy_num fields each time.
        buy_dan_jia = buyDanjia.getText().toString().trim();
        buy_num = buy_et_num.getText().toString().trim();
        if (TextUtils.isEmpty(buy_dan_jia)) {
            buy_tv_total.setText("总价：0");
        } else if (TextUtils.isEmpty(buy_num)) {
            // With a price but no quantity, the raw price text is shown as the total without
            // formatting.
            buy_tv_total.setText("总价：" + buy_dan_jia);
        } else if (!isNumber(buy_num) || !isNumber(buy_dan_jia)) {
            buy_tv_total.setText("总价：0");
        } else {
            // Quantity "3" with price "1.50" gives 4.5, which is shown after passing through
            // MoneyFormatUtil.
            double totalValue = Double.valueOf(buy_num) * Double.valueOf(buy_dan_jia);
            buy_tv_total.setText("总价：" + MoneyFormatUtil.StringFormatWithYuan(String.valueOf(totalValue)));
        }
    }

    /**
     * Anything Double.valueOf parses counts as a number; a NumberFormatException means it does
     * not.
     */
    private boolean isNumber(String s) {
        try {
            Double.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void publishBuyData(DialogLayer anyLayer, String buyNum, String password, String buyDanJia) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("price", buyDanJia);
        map.put("num", buyNum);
        // The query string is built before payPwd is added, so the password stays out of the URL
        // but is covered by the sign and sent as a separate parameter through addParam.
        String param = ParamUtil.getMapParam(map, context);
        map.put("payPwd", password);
        String sign = ParamUtil.getCommonParamSign(map, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.trade-app.example/api/trade/publishBuy?" + param)
                .addParam("payPwd", password)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean bean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        // On code 200 the buy dialog closes and page 1 is reloaded; the server
                        // message is toasted whether the code is 200 or not.
                        if (bean.getCode().equals("200")) {
                            anyLayer.dismiss();
                            pageNum = 1;
                            getListData();
                        }
                        ToastUtils.showBackgroudCenterToast(context, bean.getMsg());
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });
    }

    private void getrolloutData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("orderId", orderId);
        String param = ParamUtil.getMapParam(map, context);
        String sign = ParamUtil.getCommonParamSign(map, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.trade-app.example/api/trade/getSellOutDetail?" + param)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        SelloutDetailBean bean = GsonUtil.GsonToBean(response.toString(), SelloutDetailBean.class);
                        // Code 200 opens the sell dialog with the detail, code 301 opens
                        // PayManagerActivity, and any other code shows the server message.
                        if (bean.getCode().equals("200")) {
                            sell_detail_data = bean.getData();
                            rolloutDialog();   // 卖出确认弹窗
                        }else if (bean.getCode().equals("301")) {
                            // Starting an activity from a fragment that is no longer attached
                            // throws, so this branch returns early once the fragment has been
                            // detached.
                            if (!isAdded()) return;
                            Intent intentPay = new Intent(context, PayManagerActivity.class);
                            startActivity(intentPay);
                        }  else {
                            ToastUtils.showBackgroudCenterToast(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });
    }

    private void rolloutDialog() {
        // The shared countdown from any earlier sell dialog is stopped before a new dialog and its
        // fresh sendcode view are created.
        if (time != null) {
            time.cancel();
        }
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer anyLayer) {
                anyLayer.contentView(R.layout.rollout_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                TextView danJia = (TextView) anyLayer.getView(R.id.danjia);
                TextView shuLiang = (TextView) anyLayer.getView(R.id.shuliang);
                TextView zhangjia = (TextView) anyLayer.getView(R.id.zhangjia);
                edinputcode = (TextView) anyLayer.getView(R.id.edinputcode);
                sendcode = (TextView) anyLayer.getView(R.id.sendcode);
                TextView total = (TextView) anyLayer.getView(R.id.total_num);
                TextView issueView = (TextView) anyLayer.getView(R.id.issue);
                TextView deductAmount = (TextView) anyLayer.getView(R.id.kouchushuliang);
                TextView fee = (TextView) anyLayer.getView(R.id.fee);
                // The text values come straight from the detail payload, with no local
                // calculation.
                danJia.setText("单　　价：" + sell_detail_data.getPrice());
                shuLiang.setText("数　　量：" + sell_detail_data.getNum());
                zhangjia.setText("涨价倍数：" + sell_detail_data.getPremium());
                deductAmount.setText("扣除数量：" + sell_detail_data.getPayNum());
                String serviceFee = sell_detail_data.getServiceFee();
                if (!TextUtils.isEmpty(serviceFee)) {
                    // The fee is multiplied by 100 to give a percentage: "0.05" becomes 5.0, which
                    // is formatted by MoneyFormatUtil and wrapped in brackets. The line is skipped
                    // when the fee is empty.
                    fee.setText("(含手续费" + MoneyFormatUtil.StringFormatWithYuan(String.valueOf(Double.valueOf(Double.valueOf(serviceFee) * 100))) + "%)");
                }
                total.setText("总计：" + sell_detail_data.getTotalPrice());
                issueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        s_code = edinputcode.getText().toString().trim();
                        // Only emptiness is checked here; the code itself is checked by the
                        // confirm request.
                        if (TextUtils.isEmpty(s_code)) {
                            ToastUtils.showBackgroudCenterToast(context, "请填写验证码");
                            return;
                        }
                        sellOutConfirmDialog(anyLayer);
                    }
                });
                sendcode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The countdown starts on the same tap as the request, before any response
                        // arrives, and onTick makes the button unclickable until it finishes.
                        getCodeData();
                        time.start();
                    }
                });
                anyLayer.cancelableOnClickKeyBack(true).cancelableOnTouchOutside(true);
            }
        });
    }

    //出售确认弹框
    private void sellOutConfirmDialog(DialogLayer anyLayerFirst) {
        // The first dialog's layer is passed through so it can be dismissed only after the server
        // confirms the sale.
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer anyLayer) {
                anyLayer.contentView(R.layout.selloutconfirmdialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                TextView sure = (TextView) anyLayer.getView(R.id.sure);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation dialog closes as soon as it is accepted, before the
                        // request is sent.
                        anyLayer.dismiss();
                        sellOutConfirmData(anyLayerFirst);
                    }
                });
                anyLayer.cancelableOnClickKeyBack(true).cancelableOnTouchOutside(true);
            }
        });
    }

    //出售确认
    private void sellOutConfirmData(DialogLayer anyLayer) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Sends the code captured on the first dialog together with the selected orderId.
        map.put("msgVerCode", s_code);
        map.put("orderId", orderId);
        String param = ParamUtil.getMapParam(map, context);
        String sign = ParamUtil.getCommonParamSign(map, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.trade-app.example/api/trade/sellOutConfirm?" + param)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // The countdown is cancelled whatever the result; onFinish does not run
                        // after cancel.
                        if (time != null) {
                            time.cancel();
                        }
                        BaseBean bean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        if (bean.getCode().equals("200")) {
                            // Only a 200 closes the sell dialog, so the user can retry after an
                            // error message.
                            anyLayer.dismiss();
                        }
                        ToastUtils.showBackgroudCenterToast(context, bean.getMsg());
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (time != null) {
                            time.cancel();
                        }
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });
    }

    //点击卖出获取验证码
    private void getCodeData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The request carries a fixed msgType and the selected order.
        map.put("msgType", "6");
        map.put("orderId", orderId);
        String param = ParamUtil.getMapParam(map, context);
        String sign = ParamUtil.getCommonParamSign(map, context);
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.trade-app.example/api/trade/sendSellOutMsgVerCode?" + param)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean bean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        ToastUtils.showBackgroudCenterToast(context, bean.getMsg());
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(context, "网络异常，请稍后再试");
                    }
                });
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Built once in a field initializer, as 60000 ms in total with one-second ticks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Makes the send-code button usable again and restores its label when the full
            // countdown runs out.
            sendcode.setClickable(true);
            sendcode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            sendcode.setClickable(false);
            // Integer division truncates the remaining time, so 59500 ms left is shown as 59
            // seconds.
            sendcode.setText(millisUntilFinished / 1000 + "s重发");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot tick and write to the dialog's button after the
        // fragment is destroyed.
        if (time != null) {
            time.cancel();
        }
    }
}
