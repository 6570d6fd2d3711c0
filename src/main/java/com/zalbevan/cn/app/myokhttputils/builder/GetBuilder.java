/*
 * Builds a GET whose query is the url's own query followed by each param, in insertion order.
 */
package com.zalbevan.cn.app.myokhttputils.builder;

import com.zalbevan.cn.app.myokhttputils.MyOkHttp;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET with the params added to the query. */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public GetBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    @Override
    Request build() {
        HttpUrl parsed = HttpUrl.parse(url);
        // HttpUrl.parse returns null for an unparsable url; this exception reaches enqueue, which
        // reports it through onFailure.
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder u = parsed.newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            // addQueryParameter percent-encodes, so keys and values are passed in raw.
            u.addQueryParameter(p.getKey(), p.getValue());
        }
        return request().url(u.build()).get().build();
    }
}
