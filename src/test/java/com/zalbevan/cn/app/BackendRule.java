package com.zalbevan.cn.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.myokhttputils.MyOkHttp;
import com.zalbevan.cn.app.util.PreferUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in on a free port and points the app's client at it (api.base). */
public class BackendRule extends ExternalResource {
    public Backend backend;
    /** The running server: conditions are read under its lock, so a request is seen whole or not at all. */
    private static Backend running;

    @Override
    protected void before() throws Throwable {
        // ButterKnife takes one click until its re-enabling runnable has run on the main looper;
        // a test that ended before that would leave clicks off for the next one
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        backend = new Backend().start(0);
        running = backend;
        System.setProperty("api.base", backend.base());
    }

    @Override
    protected void after() {
        System.clearProperty("api.base");
        running = null;
        backend.stop();
    }

    /**
     * An account (password "a123456", pay password "123456") with a fresh login token, and the
     * settings the login screen writes, so a test starts logged in as it.
     */
    public Backend.Account loggedIn(String phone) {
        Backend.Account a = backend.addAccount(phone, "a123456");
        a.tokenId = UUID.randomUUID().toString().replace("-", "");
        a.payPwd = "123456";
        Context ctx = RuntimeEnvironment.getApplication();
        PreferUtils.putString(ctx, "userId", a.userId);
        PreferUtils.putString(ctx, "tokenId", a.tokenId);
        PreferUtils.putString(ctx, "account", a.account);
        PreferUtils.putBoolean(ctx, "LoginStatus", true);
        return a;
    }

    /** From now on, every URL the app's client sends, as the server receives it. */
    public List<String> sentUrls() throws ReflectiveOperationException {
        List<String> urls = new CopyOnWriteArrayList<>();
        MyApplication app = MyApplication.getInstance();
        OkHttpClient client = app.getMyOkHttp().getOkHttpClient().newBuilder()
                .addNetworkInterceptor(chain -> {
                    urls.add(chain.request().url().toString());
                    return chain.proceed(chain.request());
                }).build();
        java.lang.reflect.Field field = MyApplication.class.getDeclaredField("myOkHttp");
        field.setAccessible(true);
        field.set(app, new MyOkHttp(client));
        return urls;
    }

    /** Runs the main looper until every request sent so far is answered and its answer handled. */
    public static void waitForAnswers() {
        okhttp3.Dispatcher calls = MyApplication.getInstance().getMyOkHttp().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    private static boolean holds(Backend server, BooleanSupplier condition) {
        synchronized (server) {
            return condition.getAsBoolean();
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            Backend server = running;
            if (server == null ? condition.getAsBoolean() : holds(server, condition)) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
