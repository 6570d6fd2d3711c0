/*
 * Shows an upgrade notice with the version and release notes, and on click queues the APK through
 * the system DownloadManager into the public Downloads folder as zalbevan.apk. A broadcast
 * receiver registered when the download is enqueued triggers checkStatus, which looks up
 * downloadId and either launches the installer, reports a failure, or keeps the button disabled.
 * forced decides whether the user may dismiss the dialog. set() must run before any download,
 * since checkStatus updates the sure view it assigns.
 */
package com.zalbevan.cn.app.home.manager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.util.CleanDataUtil;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.IOUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.io.File;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

public class VersionUpgradeNotice {
    private Context context;
    private String pkgUrl;
    private String remark;
    /**
     * Compared with "0" and "1" in set(), so it must not be null; any other value leaves the
     * dialog open on click yet still cancelable.
     */
    private String forced;
    private String version;
    private TextView sure;
    private TextView tv_version;
    private TextView tv_content;
    private final int width;
    /**
     * Assigned in downLoadApk; checkStatus depends on it, so it is only usable after a download
     * has been enqueued.
     */
    DownloadManager downloadManager;
    /**
     * Id returned by enqueue; the receiver matches completion broadcasts against it and
     * checkStatus filters its query by it.
     */
    long downloadId;

    public VersionUpgradeNotice(Context context, String pkgUrl, String remark, String forced, String version) {
        this.context = context;
        this.pkgUrl = pkgUrl;
        this.remark = remark;
        this.forced = forced;
        this.version = version;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels - DensityUtils.dip2px(context, 80);
    }

    public void set() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer anyLayer) {
                anyLayer
                        .contentView(R.layout.version_upgrade_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                sure = anyLayer.getView(R.id.sure);
                tv_version = anyLayer.getView(R.id.tv_version);
                tv_content = anyLayer.getView(R.id.tv_content);

                RelativeLayout reBg = anyLayer.getView(R.id.reBg);
                // Scale factor from an 800-unit design width; with width 1000, f is 0.8, so the
                // heights below become 645 and 143 px.
                double f = (float) (800 * 1.0 / width * 1.0);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) reBg.getLayoutParams();
                layoutParams.height = (int) (516 / f);
                reBg.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) sure.getLayoutParams();
                layoutParams1.height = (int) (115 / f);
                sure.setLayoutParams(layoutParams1);

                tv_version.setText("V"+version);
                // The server text holds a literal backslash followed by n; this turns each such
                // pair into a real line break, so "a\\nb" shows on two lines. remark must be
                // non-null.
                String newremark = remark.replace("\\n", "\n");
                tv_content.setText(newremark);

                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Optional upgrades close the dialog and let the download continue in the
                        // notification bar; forced ones keep the dialog on screen.
                        if (forced.equals("0")) {
                            anyLayer.dismiss();
                        }
                        ToastUtils.showBackgroudCenterToast(context, "可在手机通知栏查看下载进度");
                        downLoadApk();
                        // Disabled after one click so the download is queued only once;
                        // checkStatus re-enables it on success or failure.
                        sure.setClickable(false);
                    }
                });

                // A forced upgrade blocks both back-key and outside-tap dismissal, so the user
                // cannot skip it.
                if (forced.equals("1")) {
                    anyLayer.cancelableOnClickKeyBack(false); // 点击返回按键退出
                    anyLayer.cancelableOnTouchOutside(false); // 点击外部区域退出
                } else {
                    anyLayer.cancelableOnClickKeyBack(true); // 点击返回按键退出
                    anyLayer.cancelableOnTouchOutside(true); // 点击外部区域退出
                }

            }
        });
    }

    /**
     * Public, so it can also be called without the dialog, but checkStatus will then reach a null
     * sure when the download ends.
     */
    public void downLoadApk() {
        // installAPK later opens exactly Downloads/zalbevan.apk, so the name passed here, the
        // destination below and installAPK must stay in step.
        IOUtils.rmoveFile("zalbevan.apk");
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(pkgUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedOverRoaming(false);//漫游网络是否可以下载
        //sdcard的目录下的download文件夹
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "zalbevan.apk");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setMimeType("application/vnd.android.package-archive");
        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("悦点APP");
        request.setDescription("正在下载中...");
        request.setVisibleInDownloadsUi(true);
        //将下载请求加入下载队列，返回该任务的id
        downloadId = downloadManager.enqueue(request);

        /*注册广播监听下载状态*/
        context.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    /**
     * Unregisters itself once the broadcast for downloadId arrives; checkStatus runs for every
     * completion broadcast received, but its query looks only at downloadId.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                // Uses the outer context, the same one that registered the receiver, rather than
                // the broadcast's context parameter.
                VersionUpgradeNotice.this.context.unregisterReceiver(this);
            }
            checkStatus();
        }
    };

    private void checkStatus() {

        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // When the id is not found the cursor is empty and nothing changes; the cursor is closed
        // either way.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    sure.setClickable(false);
                    break;
                case DownloadManager.STATUS_PENDING:
                    sure.setClickable(false);
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Log.i("下载中", "下载中");
                    sure.setClickable(false);
                    break;
                // Only this branch starts installation; it runs once the completion broadcast
                // arrives.
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    installAPK();
                    sure.setClickable(true);
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    sure.setClickable(true);
                    break;
            }
        }
        c.close();
    }

    /**
     * Always opens the fixed Downloads/zalbevan.apk written by downLoadApk, not a path read from
     * the DownloadManager record.
     */
    private void installAPK() {
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zalbevan.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.zalbevan.cn.app.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标应用一个临时授权
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // Calls CleanDataUtil.clearAllCache before the installer starts; the APK is in public
        // Downloads, so the intent still points at it afterwards.
        CleanDataUtil.clearAllCache(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
