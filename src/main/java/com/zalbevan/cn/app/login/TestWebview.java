/*
 * Loads a slider page in a WebView with the same settings, link routing and JavaScript bridge name
 * as the registration screen. The bridge here only logs the message it receives, and nothing is
 * sent to a server. When a page finishes, the WebView's height in pixels is logged.
 */
package com.zalbevan.cn.app.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;

public class TestWebview extends BigBaseOriginalActivity {

    @BindView(R.id.webview)
    WebView webview;
    /**
     * Its host differs from RegisterActivity's slider address, so isSlidePageHost here keeps only
     * this host inside the WebView.
     */
    private static final String SLIDE_PAGE_URL = "https://test.appsite.example/aliafs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView with id webview, or binding fails.
        setContentView(R.layout.alipayh5activity);
        ButterKnife.bind(this);
        initWebView();

    }

    private void initWebView() {

        WebSettings settings = webview.getSettings();
        //设置垂直滚动条是否显示
        webview.setVerticalScrollBarEnabled(true);
        //设置JavaScript是否可用
        settings.setJavaScriptEnabled(true);
        //设置是否支持缩放功能
        settings.setSupportZoom(true);
        //设置是否使用内置的放大缩小加载的控件
        settings.setBuiltInZoomControls(true);
        //设置是否支持屏幕的缩放
        settings.setUseWideViewPort(true);
        //设置WebView显示Html内容时图片的形式
        settings.setLoadWithOverviewMode(true);
        //设置不缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // As on the registration screen, every URL is handled here and true is returned. Same-host
        // links reload in place, other web links open externally, and other schemes are dropped.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (isSlidePageHost(uri)) {
                    view.loadUrl(url);
                } else if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This reads the bound field rather than the view parameter, but both refer to the
                // same WebView.
                Log.i("高度1",webview.getHeight()+"");
            }
        });
        webview.loadUrl(SLIDE_PAGE_URL);
        //给webview添加与js交互的对象
       webview.addJavascriptInterface(new DemoJavascriptInterface(), "testInterface");
    }

    private boolean isSlidePageHost(Uri uri) {
        Uri base = Uri.parse(SLIDE_PAGE_URL);
        return base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    public class DemoJavascriptInterface {
        //与js交互时用到的方法，在js里直接调用的
        @JavascriptInterface
        public void getSlideData(String messege) {
            Log.i("滑块消息",messege);
        }

    }
}
