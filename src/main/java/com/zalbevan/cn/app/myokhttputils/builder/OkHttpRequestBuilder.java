/*
 * Holds the url, tag, headers and params shared by the GET, POST, upload and download builders,
 * and sends JSON requests. Callers chain setters, then call enqueue. enqueue calls the subclass's
 * build, runs the call on OkHttp's threads and hands onSuccess or onFailure to the main thread.
 * The self-typed parameter T lets each shared setter return the concrete builder, so subclass
 * methods stay callable in the chain.
 */
package com.zalbevan.cn.app.myokhttputils.builder;

import com.zalbevan.cn.app.myokhttputils.MyOkHttp;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** Common part of the request builders; each setter returns the concrete builder. */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected final MyOkHttp myOkHttp;
    protected String url;
    protected Object tag;
    /**
     * Insertion-ordered, so headers and params go out in the order added; adding the same key
     * again replaces its value.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    OkHttpRequestBuilder(MyOkHttp myOkHttp) {
        this.myOkHttp = myOkHttp;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T addHeader(String key, String value) {
        // A null value becomes an empty string, so build never sees null values.
        headers.put(key, value == null ? "" : value);
        return (T) this;
    }

    public T addParam(String key, String value) {
        params.put(key, value == null ? "" : value);
        return (T) this;
    }

    /** The request with url, headers and tag; the method and body are the builder's own. */
    Request.Builder request() {
        // url is used as it was set; a null or unparsable url makes OkHttp throw here, and enqueue
        // turns that into onFailure with code 0.
        Request.Builder b = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            b.addHeader(h.getKey(), h.getValue());
        }
        return b;
    }

    abstract Request build();

    /** Sends the request; the answer reaches the handler on the main thread, as JSON or as a failure. */
    public void enqueue(final JsonResponseHandler handler) {
        Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            // Code 0 marks a failure that happened before any HTTP status existed, both here and
            // on network errors.
            fail(handler, 0, String.valueOf(e.getMessage()));
            return;
        }
        myOkHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, 0, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try {
                    // A missing body counts as empty text, which on a 2xx status fails in
                    // JSONObject and reaches onFailure with the real status code.
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        fail(handler, code, "fail status=" + code);
                        return;
                    }
                    // Parsed on the OkHttp thread so that only the finished JSONObject is posted;
                    // a body that is a JSON array or plain text throws JSONException and becomes
                    // onFailure.
                    final JSONObject json = new JSONObject(body);
                    myOkHttp.onMain(() -> handler.onSuccess(code, json));
                } catch (IOException | JSONException e) {
                    fail(handler, code, String.valueOf(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final JsonResponseHandler handler, final int code, final String msg) {
        myOkHttp.onMain(() -> handler.onFailure(code, msg));
    }
}
