package com.zalbevan.cn.app.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.Backend;
import com.zalbevan.backend.TaskApi;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.util.PreferUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

/** What the task screens' tests share: state put on the server, the photo picker, dialogs, toasts. */
final class TaskScreens {
    private TaskScreens() {
    }

    /** A paid, open task of the publisher's with one step of two pictures. */
    static TaskApi.Task openTask(Backend b, Backend.Account publisher, String type, String name, double price, int count) {
        TaskApi.Task t = new TaskApi.Task();
        t.taskId = b.nextId();
        t.publisherId = publisher.userId;
        t.type = type;
        t.label = "淘宝";
        t.taskName = name;
        t.description = name + "说明";
        t.step3 = "http://127.0.0.1/upload/sample.png";
        t.effectiveTime = "24";
        t.totalNum = t.surplusNum = count;
        t.upperLimit = 1;
        t.employerPrice = BigDecimal.valueOf(price);
        t.held = t.employerPrice.multiply(BigDecimal.valueOf(count));
        t.status = "1";
        t.publishTime = t.refreshTime = System.currentTimeMillis() + Long.parseLong(t.taskId);
        TaskApi.Step s = new TaskApi.Step();
        s.desc = "下载并注册";
        s.pics = "http://127.0.0.1/upload/a.png,http://127.0.0.1/upload/b.png";
        t.steps.add(s);
        b.task.tasks.put(t.taskId, t);
        return t;
    }

    /** An order the worker took on the task and submitted with a voucher. */
    static TaskApi.Order submittedOrder(Backend b, TaskApi.Task t, Backend.Account worker) {
        TaskApi.Order o = new TaskApi.Order();
        o.orderId = b.nextId();
        o.taskId = t.taskId;
        o.workerId = worker.userId;
        o.createTime = System.currentTimeMillis();
        o.orderTime = o.createTime + 3600000;
        o.blockAddress = "0x" + o.orderId;
        o.blockHeight = 1;
        o.voucherUrl = "http://127.0.0.1/upload/v.png";
        o.remark = "已完成";
        o.status = 2;
        t.surplusNum--;
        b.task.orders.put(o.orderId, o);
        return o;
    }

    /** The app acts as this account from now on. */
    static void actAs(Backend.Account a) {
        Application ctx = RuntimeEnvironment.getApplication();
        PreferUtils.putString(ctx, "userId", a.userId);
        PreferUtils.putString(ctx, "tokenId", a.tokenId);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** waitFor with three times its patience: a first picture decoded on a busy machine can take long. */
    static void waitLong(java.util.function.BooleanSupplier condition) {
        for (int i = 0; ; i++) {
            try {
                BackendRule.waitFor(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) throw e;
            }
        }
    }

    static void waitToast(String text) {
        BackendRule.waitFor(() -> text.equals(toast()));
    }

    /** The dialog on top (AnyLayer, NiceDialog's or a plain one). */
    static <V extends View> V inDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.findViewById(id);
    }

    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list's row at the adapter position, laid out as the screen shows it. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text a row shows in one of its views. */
    static String text(RecyclerView rv, int position, int id) {
        return ((android.widget.TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** Clicks a view of the list's row at the position (0: the row itself). */
    static void clickRow(RecyclerView rv, int position, int id) {
        View row = row(rv, position);
        click(id == 0 ? row : row.findViewById(id));
    }

    /** A real picture on the device's storage. */
    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xff2599ff);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Picks a picture through the app's photo dialog ("从相册选择") the way the gallery answers:
     * storage allowed, a gallery app present, the picked picture's uri returned.
     */
    static void pickFromGallery(Activity activity, View opener) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        click(opener);
        click(TaskScreens.<View>inDialog(R.id.bt_picture));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("picked.png"))));
    }

    /** Whether the activity has started that screen (looks through what it started since the last look). */
    static boolean started(Activity activity, Class<?> screen) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
        }
        return false;
    }
}
