/*
 * Robolectric tests of the app's OkHttp wrapper against the fake backend held by BackendRule.
 * Calls built with MyOkHttp are enqueued with a Got handler, and each test blocks in
 * BackendRule.waitFor until done() turns true, then checks what arrived and on which thread.
 * MyOkHttp.apiBase swaps the scheme, host and port for the api.base system property when it is
 * set. The failure test uses this to aim requests at a local HTML server and at a closed port.
 */
package com.zalbevan.cn.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.myokhttputils.MyOkHttp;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public BackendRule server = new BackendRule();

    /** The answer a handler got, and whether it came on the main thread. */
    static class Got extends JsonResponseHandler {
        /**
         * json is set on success and failure on error. done() is the condition waitFor polls, so a
         * handler that gets neither keeps the test waiting.
         */
        JSONObject json;
        String failure;
        boolean onMain;

        @Override
        public void onSuccess(int statusCode, JSONObject response) {
            super.onSuccess(statusCode, response);
            json = response;
            // Comparing the current looper with the main looper shows whether the wrapper
            // delivered the callback on the UI thread.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(int statusCode, String error_msg) {
            failure = error_msg;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        boolean done() {
            return json != null || failure != null;
        }
    }

    /**
     * Gson target for the version answer. Gson maps JSON keys to fields by name, so these field
     * names must match the keys.
     */
    static class VersionBean extends BaseBean {
        Data data;

        static class Data {
            String newVersionToReq, version;
        }
    }

    private final Context ctx = MyApplication.getInstance();

    @Test
    public void answerReachesTheServerThroughApiBaseAndArrivesOnMainThreadAsBean() {
        // Empty params still produce the common query, so version=1.0.0 is sent.
        String query = ParamUtil.getMapParam(new LinkedHashMap<>(), ctx);
        Got got = new Got();
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.app.example/api/anon/app/getNewVersion?" + query).enqueue(got);
        BackendRule.waitFor(got::done);

        assertTrue(got.onMain);
        // The raw JSONObject is serialized again and parsed into the bean.
        VersionBean bean = GsonUtil.GsonToBean(got.json.toString(), VersionBean.class);
        assertEquals("200", bean.getCode());
        // the common param version=1.0.0 reached the server, which has nothing newer
        assertEquals("true", bean.data.newVersionToReq);
    }

    @Test
    public void refusedCallReachesOnSuccessWithItsCode() {
        // This route answers with the caller's account, so the data field shows who the server
        // thinks made the call.
        server.backend.route("/api/cust/whoami", req -> req.user.account);
        String url = "https://api.app.example/api/cust/whoami?" + ParamUtil.getMapParam(new LinkedHashMap<>(), ctx);

        Got refused = new Got();
        // The headers are read from preferences when the call is built. Before login the server
        // refuses the call, and the 401 comes back as an ordinary JSON body in onSuccess, not
        // onFailure.
        MyApplication.getInstance().getMyOkHttp().post().url(url)
                .addHeader("userId", PreferUtils.getString(ctx, "userId"))
                .addHeader("tokenId", PreferUtils.getString(ctx, "tokenId")).enqueue(refused);
        BackendRule.waitFor(refused::done);
        BaseBean bean = GsonUtil.GsonToBean(refused.json.toString(), BaseBean.class);
        assertEquals("401", bean.getCode());
        assertEquals("登录已失效，请重新登录", bean.getMsg());

        // After server.loggedIn, the second call reads the headers from preferences again, and
        // this time the server answers with the account.
        server.loggedIn("13800000001");
        Got ok = new Got();
        MyApplication.getInstance().getMyOkHttp().post().url(url)
                .addHeader("userId", PreferUtils.getString(ctx, "userId"))
                .addHeader("tokenId", PreferUtils.getString(ctx, "tokenId")).enqueue(ok);
        BackendRule.waitFor(ok::done);
        assertEquals("13800000001", ok.json.optString("data"));
    }

    @Test
    public void uploadSendsFieldsAndFileAsMultipart() throws Exception {
        Map<String, String> seen = new LinkedHashMap<>();
        // The echo route copies the form fields, plus the file's content and name, into seen, then
        // returns null. The code 200 asserted below comes with that null answer.
        server.backend.route("/api/anon/upload/echo", req -> {
            seen.putAll(req.params);
            seen.put("file", new String(req.files.get("file"), StandardCharsets.UTF_8) + "@" + req.fileNames.get("file"));
            return null;
        });
        // The temp file holds UTF-8 text, so the echoed content can be compared as a string.
        File f = File.createTempFile("proof", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("图片".getBytes(StandardCharsets.UTF_8));
        }
        Got got = new Got();
        // upload() sends a multipart body: source as a form field, and the file as a file part
        // carrying its file name.
        MyApplication.getInstance().getMyOkHttp().upload().addFile("file", f).addParam("source", "2")
                .url("https://api.taskcloud.example/api/anon/upload/echo?").enqueue(got);
        BackendRule.waitFor(got::done);

        assertEquals("200", got.json.getString("code"));
        assertEquals("2", seen.get("source"));
        assertEquals("图片@" + f.getName(), seen.get("file"));
    }

    @Test
    public void unreachableServerOrNonJsonAnswerGoesToOnFailure() throws Exception {
        // A local server on a free port that answers every path with status 200 and an HTML body.
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", ex -> {
            byte[] b = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        html.start();
        try {
            // Two cases: the HTML server, whose body isn't JSON, and loopback port 1, where
            // nothing is expected to listen. Both must end in onFailure on the main thread, with
            // no JSON.
            for (String base : new String[]{"http://127.0.0.1:" + html.getAddress().getPort(), "http://127.0.0.1:1"}) {
                System.setProperty("api.base", base);
                Got got = new Got();
                MyApplication.getInstance().getMyOkHttp().post().url("https://api.app.example/api/anon/x?").enqueue(got);
                BackendRule.waitFor(got::done);
                assertNull(got.json);
                assertNotNull(got.failure);
                assertTrue(got.onMain);
            }
        } finally {
            html.stop(0);
        }
    }

    @Test
    public void apiBaseReplacesSchemeHostPortKeepingPathAndQuery() {
        // apiBase keeps the path and the already-encoded query as they are and replaces only the
        // scheme, host and port. With the property cleared, it returns an equal URL.
        HttpUrl url = HttpUrl.parse("https://api.shop.example/api/shop/list?a=%E4%B8%AD&b=1");
        System.setProperty("api.base", "http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/api/shop/list?a=%E4%B8%AD&b=1", MyOkHttp.apiBase(url).toString());
        System.clearProperty("api.base");
        assertEquals(url, MyOkHttp.apiBase(url));
    }
}
