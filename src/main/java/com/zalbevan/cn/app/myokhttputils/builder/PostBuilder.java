/*
 * Builds a POST with each param as a form-encoded field, in insertion order.
 */
package com.zalbevan.cn.app.myokhttputils.builder;

import com.zalbevan.cn.app.myokhttputils.MyOkHttp;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/** POST with the params as a form body. */
public class PostBuilder extends OkHttpRequestBuilder<PostBuilder> {

    public PostBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    @Override
    Request build() {
        // With no params the body is an empty form, and the POST is still sent.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            body.add(p.getKey(), p.getValue());
        }
        return request().post(body.build()).build();
    }
}
