/*
 * Builds the advertisement home screen: a header whose banner and tile heights are scaled from the
 * screen width, a search box, and a tab strip over a pager of category pages. onCreateView
 * inflates and sizes the layout once, then requests the category list. On a successful reply,
 * initView creates one TodayTopLineFragment per category and wires the MagicIndicator navigator
 * and the ViewPager to the same list field. A search from the keyboard action or the search button
 * stores the trimmed text in preferences under advSearchKey and posts that key string on the
 * default EventBus, so the query itself travels through preferences rather than in the event.
 */
package com.zalbevan.cn.app.advertisement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.advertisement.bean.AdvHomeTypeBean;
import com.zalbevan.cn.app.advertisement.fragment.TodayTopLineFragment;
import com.zalbevan.cn.app.advertisement.ui.AdvBrandInComeActivity;
import com.zalbevan.cn.app.advertisement.ui.AdvertisementLobbyActivity;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.custom_view.ScaleTransitionPagerTitleView;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 广告主页
 */
public class AdvertisementFragment extends Fragment {
    @BindView(R.id.ivbanner)
    ImageView ivbanner;
    @BindView(2131297348)
    View viewHeight;
    @BindView(R.id.edsearch)
    EditText edsearch;
    @BindView(R.id.tvsearch)
    TextView tvsearch;
    @BindView(R.id.rebanner)
    RelativeLayout rebanner;
    @BindView(R.id.ivbannerlobby)
    ImageView ivbannerlobby;
    @BindView(R.id.ivdav)
    ImageView ivdav;
    @BindView(R.id.ivbrand)
    ImageView ivbrand;
    @BindView(R.id.llrighttu)
    LinearLayout llrighttu;
    @BindView(R.id.lltu)
    LinearLayout lltu;
    @BindView(R.id.tablayout)
    MagicIndicator tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Application context set in onCreate and used for sizing, preferences, toasts and intents, so
     * those calls do not keep a reference to the activity.
     */
    private Context context;
    private View view;
    private FragmentActivity activity;
    private TabLayoutAdapter adapter;
    private Intent intent;
    private String query;

    /**
     * Built in initView and handed to TabLayoutAdapter; it has the same order and length as list.
     */
    private List<Fragment> fragments;
    private TodayTopLineFragment fragment;
    private Bundle bundle;
    /**
     * Category list from the last successful getAdvTypes reply; both the navigator adapter and
     * TabLayoutAdapter read their count and titles from it, so it must keep the size it had when
     * initView ran.
     */
    private List<AdvHomeTypeBean.DataBean.ListBean> list;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MyApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so inflating, binding, sizing, the data request
        // and the listeners run only on the first call; later calls return the same view with its
        // pages intact.
        if (view == null) {
            view = inflater.inflate(R.layout.advertisementfragment, container, false);
            ButterKnife.bind(this, view);
            // The spacer view takes the status-bar height so the header content starts below the
            // status bar.
            int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(context);
            int width = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();
            layoutParams.height = statusBarHeight;
            viewHeight.setLayoutParams(layoutParams);

            // Ratio of a 1080-wide reference to the screen width, narrowed through float and then
            // widened back to double. For a 1080 px screen v is 1.0 and the banner height is 618;
            // for a 720 px screen v is 1.5 and the height is 412.
            double v = (float) (1080.000000000000000 / (width * 1.000000000000000));
            //图片原本尺寸要确保正确，才能计算控件的高度
            int height = (int) (618.000000000000000 / v);
            ViewGroup.LayoutParams layoutParams1 = rebanner.getLayoutParams();
            layoutParams1.height = height;
            rebanner.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = ivbanner.getLayoutParams();
            layoutParams2.height = height;
            ivbanner.setLayoutParams(layoutParams2);

            //计算图片高度
            int pictrueWidth = (width - DensityUtils.dip2px(context, 20)) / 5;
            // pictrueWidth is one fifth of the screen width less 20dp, and this tile spans two
            // such units, so picHeight works out to 417 * 2 * pictrueWidth / 437. With width 1080
            // and 60 px for 20dp, pictrueWidth is 204, picV is about 1.071 and picHeight is 389.
            double picV = (float) (437.000000000000000 / (pictrueWidth * 2.000000000000000));
            //图片原本尺寸要确保正确，才能计算控件的高度
            int picHeight = (int) (417.000000000000000 / picV);
            // lltu, ivbannerlobby and llrighttu all get the same picHeight so the row lines up.
            ViewGroup.LayoutParams layoutParams3 = lltu.getLayoutParams();
            layoutParams3.height = picHeight;
            lltu.setLayoutParams(layoutParams3);

            ViewGroup.LayoutParams layoutParams4 = ivbannerlobby.getLayoutParams();
            layoutParams4.height = picHeight;
            ivbannerlobby.setLayoutParams(layoutParams4);

            ViewGroup.LayoutParams layoutParams5 = llrighttu.getLayoutParams();
            layoutParams5.height = picHeight;
            llrighttu.setLayoutParams(layoutParams5);

            //计算ivdav高度
            double picD = (float) (665.000000000000000 / (pictrueWidth * 3.000000000000000));
            //图片原本尺寸要确保正确，才能计算控件的高度
            int davHeight = (int) (208.50000000000000 / picD);
            // ivdav spans three units, so davHeight is 208.5 * 3 * pictrueWidth / 665; a
            // pictrueWidth of 204 gives 191.
            ViewGroup.LayoutParams layoutParams6 = ivdav.getLayoutParams();
            layoutParams6.height = davHeight;
            ivdav.setLayoutParams(layoutParams6);

            // ivbrand reuses davHeight, so both images in this pair have equal height.
            ViewGroup.LayoutParams layoutParams7 = ivbrand.getLayoutParams();
            layoutParams7.height = davHeight;
            ivbrand.setLayoutParams(layoutParams7);
            //请求数据
            getData();
            // Attached inside the one-time block, so repeated onCreateView calls do not stack text
            // watchers or action listeners.
            initEditWatch();
        }
        return view;
    }

    /**
     * 检测edittext改变
     */
    private void initEditWatch() {
        // Only a box emptied to nothing triggers a reset: it stores an empty key and posts the
        // event. Ordinary typing posts nothing until a search is submitted.
        edsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    query = "";
                    PreferUtils.putString(context,"advSearchKey",query);
                    EventBus.getDefault().post("advSearchKey");
                }
            }
        });
        // The keyboard search action follows the same rule as the tvsearch button.
        edsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query = edsearch.getText().toString().trim();
                    if (TextUtils.isEmpty(query)) {
                        ToastUtils.showBackgroudCenterToast(context, "请输入搜索关键字");
                    } else {
                        PreferUtils.putString(context,"advSearchKey",query);
                        EventBus.getDefault().post("advSearchKey");
                    }
                    // Returning true consumes the search action even when the query is blank;
                    // other actions return false and get the default handling.
                    return true;
                }
                return false;
            }
        });
    }


    private void getData() {
        // No business parameters are added. ParamUtil derives both the query string and the sign
        // header from this one map, so both must be built from the same instance.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        String mapParam = ParamUtil.getMapParam(linkedHashMap, context);
        String commonParamSign = ParamUtil.getCommonParamSign(linkedHashMap, context);
        // userId and tokenId are read from preferences at request time; the reply arrives in the
        // callbacks below.
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.app.example/api/adv/getAdvTypes?" + mapParam)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", commonParamSign).enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                AdvHomeTypeBean advHomeTypeBean = GsonUtil.GsonToBean(response.toString(), AdvHomeTypeBean.class);
                // Any code other than "200" shows the server's msg as a toast and leaves the tabs
                // unbuilt.
                if (advHomeTypeBean.getCode().equals("200")) {
                    list = advHomeTypeBean.getData().getList();
                    // The reply can arrive after the fragment is detached, and initView needs
                    // getResources and getChildFragmentManager, hence the isAdded check. An empty
                    // list leaves the tab strip and pager without adapters.
                    if (list.size() > 0 && isAdded()) {
                        //初始化
                        initView();
                    }
                } else {
                    ToastUtils.showBackgroudCenterToast(context, advHomeTypeBean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure shows a generic network toast with no retry. Because getData
                // runs once per view, the tabs stay empty for this fragment instance.
                ToastUtils.showToast(context, "网络异常，请稍后再试");
            }
        });
    }

    /**
     * Called only from a successful getData reply with a non-empty list; it builds one page per
     * category, then binds the tab strip and the pager.
     */
    private void initView() {
        fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            fragment = new TodayTopLineFragment();
            bundle = new Bundle();
            // tradeStatus is 1-based: with three categories the pages get 1, 2 and 3. code carries
            // that category's getCodeX value.
            bundle.putInt("tradeStatus", i + 1);
            bundle.putString("code", list.get(i).getCodeX());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        final CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setScrollPivotX(0.8f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows list, the same source as fragments, so titles and pages stay
                // aligned.
                return list == null?0:list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_three));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.abv_tablayout));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(list.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so a tap jumps straight to that title's
                        // page.
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A fixed 30dp underline, 4dp high, drawn at exactly that width in MODE_EXACTLY
                // under the selected title.
                indicator.setLineWidth(DensityUtils.dip2px(context, 30));
                indicator.setLineHeight(DensityUtils.dip2pxT(context, 4));
                indicator.setColors(getResources().getColor(R.color.abv_tablayout));
                indicator.setRoundRadius(8);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        tablayout.setNavigator(navigator);
        // The child fragment manager scopes the pages to this fragment rather than to the
        // activity.
        adapter = new TabLayoutAdapter(fragments, getChildFragmentManager());
        viewpager.setAdapter(adapter);
        // Keeps every category page alive, so switching tabs does not destroy and recreate them.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Feeds the pager's scroll and selection events to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(tablayout, viewpager);
    }

    /**
     * The binding class forwards taps on these four ids here.
     */
    @OnClick({R.id.ivbannerlobby, R.id.ivdav, R.id.ivbrand,R.id.tvsearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivbannerlobby:
                intent = new Intent(context, AdvertisementLobbyActivity.class);
                startActivity(intent);
                break;
            case R.id.ivdav:
                // ivdav has no destination yet; tapping it only shows a toast.
                ToastUtils.showBackgroudCenterToast(context,"敬请期待");
                break;
            case R.id.ivbrand:
                intent = new Intent(context, AdvBrandInComeActivity.class);
                startActivity(intent);
                break;
            case R.id.tvsearch:
                // Same rule as the keyboard search: blank input shows a prompt, otherwise the
                // trimmed query is stored and advSearchKey is posted.
                query = edsearch.getText().toString().trim();
                if (TextUtils.isEmpty(query)) {
                    ToastUtils.showBackgroudCenterToast(context, "请输入搜索关键字");
                } else {
                    PreferUtils.putString(context,"advSearchKey",query);
                    EventBus.getDefault().post("advSearchKey");
                }
                break;
        }
    }


    /**
     * 导航适配器
     */
    private class TabLayoutAdapter extends FragmentPagerAdapter {
        /**
         * The same list built in initView; getItem indexes it by pager position.
         */
        private List<Fragment> fragments;

        public TabLayoutAdapter(List<Fragment> fragments, FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        /**
         * Titles come from the outer list, not from the fragments.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            //导航标题
            return list.get(position).getName();
        }

        @Override
        public int getCount() {

            // The count is taken from list, not from fragments; the two have equal length after
            // initView.
            return list == null?0:list.size();
        }
    }
}
