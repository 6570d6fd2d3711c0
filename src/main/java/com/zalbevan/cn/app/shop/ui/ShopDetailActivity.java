/*
 * Shows a product from intent extras: picture, name, required sweets and a detail page loaded in a
 * WebView. The exchange button forwards the same extras to the confirm-exchange screen when the
 * saved login flag is true, and opens the login screen otherwise.
 */
package com.zalbevan.cn.app.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.home.ui.ShopAffirmConversionActivity;
import com.zalbevan.cn.app.login.AccountLoginActivity;
import com.zalbevan.cn.app.util.PreferUtils;

/**
 * 商品详情
 */
public class ShopDetailActivity extends BaseWhiteTitleActivity {

    @Override
    public int getContainerView() {
        return R.layout.shopdetailactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("商品详情");
        // The launching intent is kept and its extras are later copied whole into the next
        // screen's intent.
        final Intent extras = getIntent();
        Glide.with(getApplicationContext()).load(extras.getStringExtra("productPicture")).into((ImageView) findViewById(R.id.iv));
        ((TextView) findViewById(R.id.tvProductName)).setText(extras.getStringExtra("productName"));
        ((TextView) findViewById(R.id.tvSweetNum)).setText(extras.getStringExtra("needSweets"));
        WebView webview = findViewById(R.id.webview);
        // Setting a WebViewClient keeps links followed inside this WebView instead of handing them
        // to another app.
        webview.setWebViewClient(new WebViewClient());
        String detailUrl = extras.getStringExtra("detailUrl");
        // The detail page is loaded only when a non-empty URL was passed; otherwise the WebView
        // stays blank.
        if (detailUrl != null && !detailUrl.isEmpty()) {
            webview.loadUrl(detailUrl);
        }
        findViewById(R.id.conversion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Reads the saved boolean "LoginStatus" at click time, so logging in elsewhere
                // takes effect without reopening this screen.
                if (PreferUtils.getBoolean(getApplicationContext(), "LoginStatus")) {
                    intent = new Intent(getApplicationContext(), ShopAffirmConversionActivity.class);
                    // Every extra this screen received is copied, so the confirm screen gets the
                    // same product fields.
                    intent.putExtras(extras);
                } else {
                    intent = new Intent(getApplicationContext(), AccountLoginActivity.class);
                }
                startActivity(intent);
            }
        });
    }
}
