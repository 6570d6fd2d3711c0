/*
 * Builds one OkHttp client with 10 s connect and 30 s read timeouts plus the MyOkHttp.API_BASE
 * interceptor. It wraps that client in MyOkHttp once per process and exposes the application
 * through a static getter and the wrapper through an instance getter.
 */
package com.zalbevan.cn.app.app_manage;

import android.app.Application;

import com.zalbevan.cn.app.myokhttputils.MyOkHttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    private static MyApplication instance;
    private MyOkHttp myOkHttp;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(MyOkHttp.API_BASE)
                .build();
        myOkHttp = new MyOkHttp(client);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public MyOkHttp getMyOkHttp() {
        return myOkHttp;
    }
}
