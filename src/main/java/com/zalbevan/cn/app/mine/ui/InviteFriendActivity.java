/*
 * Shows a swipeable set of four invite images, each drawn with a QR code of the user's invite link
 * and the promoter's mobile number, plus one indicator dot per page. onCreate reads the link and
 * the mobile number from the launching intent. If the link is empty, it fetches both from the user
 * info endpoint, builds the QR bitmap and sets a fresh adapter so every page is drawn again with
 * the new data. Pages read qrCodeBitmap and mobile from the activity fields at the moment they are
 * created.
 */
package com.zalbevan.cn.app.mine.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.mine.bean.UserInfoBean;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.QRCodeUtil;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class InviteFriendActivity extends BigBaseOriginalActivity {

    @BindView(R.id.viewHight)
    View viewHight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.llpoint)
    LinearLayout llpoint;
    /**
     * One dot per entry in guides, filled by initViewPager and recoloured by setIndicator.
     */
    private ImageView[] indicators;
    /**
     * Null until a link is known; pages created while it is null show no QR image.
     */
    private Bitmap qrCodeBitmap;
    private String mobile,inviteLink;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        inviteLink = intent.getStringExtra("inviteLink");
        mobile = intent.getStringExtra("mobile");

        // The cast requires the spacer's parent to be a RelativeLayout. The spacer gets the status
        // bar height so content clears the transparent bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHight.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewHight.setLayoutParams(layoutParams);

        //轮播
        initViewPager();

        // An empty or missing link triggers the network fetch. Otherwise the QR code is built
        // right away at 120 dp converted to pixels.
        if(TextUtils.isEmpty(inviteLink)){
            getUserData();
        }else{
            qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(inviteLink, DensityUtils.dip2px(getApplicationContext(),120));
        }

    }

    /**
     * Page images in display order. The length of this array also sets the number of pages and
     * indicator dots.
     */
    private int[] guides = new int[]{
            R.mipmap.invite_four,
            R.mipmap.invite_two,
            R.mipmap.invite_three,
            R.mipmap.invite_friend_big_bg,};

    private void initViewPager() {
        // Dots are added before the adapter is set so setIndicator(0) can mark the first one.
        indicators = new ImageView[guides.length];
        //下面小点
        for (int i = 0; i < guides.length; i++) {
            View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_cycle_viewpager_indicator, null);
            ImageView dot = (ImageView) inflate.findViewById(R.id.image_indicator);
            indicators[i] = dot;
            llpoint.addView(inflate);
        }
        setIndicator(0);
        viewpager.setAdapter(new GuideAdapter());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Resets every dot to the unselected look, then marks the one for position.
     */
    private void setIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.drawable.guide_unchoose);
        }
        // Wraps the position into the dot range. With four dots, position 5 would map to dot 1,
        // while positions 0 to 3 map to themselves.
        int positi = position % indicators.length;
        indicators[positi].setBackgroundResource(R.drawable.guide_choose);
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guides == null ? 0 : guides.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key returned from instantiateItem is the view itself, so an identity
            // comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view when ViewPager discards an off-screen page; instantiateItem
            // rebuilds it when it is needed again.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View bannerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.invite_friend_item, container, false);
            ImageView iv = (ImageView) bannerView.findViewById(R.id.iv);
            ImageView ivQrcode = (ImageView) bannerView.findViewById(R.id.ivQrcode);
            TextView tvRecomed = (TextView) bannerView.findViewById(R.id.tvRecomed);
            // Each page pairs the image for its position with the current QR bitmap and promoter
            // text.
            iv.setImageResource(guides[position]);
            ivQrcode.setImageBitmap(qrCodeBitmap);
            tvRecomed.setText("推广人："+mobile);
            container.addView(bannerView);
            return bannerView;
        }
    }

    /**
     * Requests the user's info with an empty, signed parameter map. On code "200" with data, it
     * stores the invite link and mobile number, rebuilds the QR bitmap and replaces the adapter so
     * pages already created are redrawn. Other codes show the server message, and network failures
     * show a generic toast.
     */
    private void getUserData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String mapParam = ParamUtil.getMapParam(params, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());

        MyApplication.getInstance().getMyOkHttp().post().url("https://api.service-host.example/api/cust/getCustInfo?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        UserInfoBean userInfoBean = GsonUtil.GsonToBean(response.toString(), UserInfoBean.class);
                        if (userInfoBean.getCode().equals("200")) {
                            UserInfoBean.DataBean data = userInfoBean.getData();
                            if(data!=null){
                                inviteLink = data.getInviteLink();
                                mobile = data.getMobile();
                                qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(inviteLink, DensityUtils.dip2px(getApplicationContext(),120));
                                // Setting a new adapter discards the existing page views; updating
                                // the fields alone would leave them showing the old or empty
                                // values.
                                viewpager.setAdapter(new GuideAdapter());
                            }
                        } else {
                            ToastUtils.showToast(getApplicationContext(), userInfoBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
