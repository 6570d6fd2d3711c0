package com.zalbevan.cn.app.myokhttputils;

import android.os.Handler;
import android.os.Looper;

import com.zalbevan.cn.app.myokhttputils.builder.DownloadBuilder;
import com.zalbevan.cn.app.myokhttputils.builder.GetBuilder;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.builder.UploadBuilder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's HTTP client: request builders over one OkHttpClient; every answer is handed to its
 * handler on the main thread.
 */
public class MyOkHttp {

    /**
     * Sends every request to the server named by the system property "api.base"
     * (e.g. http://127.0.0.1:8080): scheme, host and port are replaced, path and query kept.
     * Unset, requests go out unchanged. The property is read per request.
     */
    public static final Interceptor API_BASE = chain -> {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(apiBase(request.url())).build());
    };

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyOkHttp(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /** The url moved to "api.base" when that is set; otherwise the url itself. */
    public static HttpUrl apiBase(HttpUrl url) {
        String base = System.getProperty("api.base");
        HttpUrl to = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        if (to == null) {
            return url;
        }
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Runs the callback on the main thread. */
    public void onMain(Runnable r) {
        mainHandler.post(r);
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }

    public UploadBuilder upload() {
        return new UploadBuilder(this);
    }

    public GetBuilder get() {
        return new GetBuilder(this);
    }

    public DownloadBuilder download() {
        return new DownloadBuilder(this);
    }
}
