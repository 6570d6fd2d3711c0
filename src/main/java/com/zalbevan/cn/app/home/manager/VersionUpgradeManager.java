/*
 * Shows an upgrade dialog whose button downloads an APK through the app's shared OkHttp client and
 * then hands the file to the system package installer. set() must run first, because it creates
 * the dialog and stores the button in sure, which the download callbacks later update with
 * progress text and clickability. downStaus and file carry state from a finished download to later
 * clicks, so a click after completion reinstalls the stored file instead of downloading again.
 */
package com.zalbevan.cn.app.home.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.myokhttputils.response.DownloadResponseHandler;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.VideoSaveToPhone;

import java.io.File;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

public class VersionUpgradeManager {
    private Context context;
    private String pkgUrl;
    private TextView sure;
    private File file;
    /**
     * 0 until onFinish sets it to 1; the click handler checks it to choose between starting a
     * download and reinstalling file.
     */
    private int downStaus = 0;
    /**
     * Dialog content width in pixels: the screen width less 80dp; set() scales the dialog's
     * heights from it.
     */
    private final int width;

    public VersionUpgradeManager(Context context, String pkgUrl) {
        this.context = context;
        this.pkgUrl = pkgUrl;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels - DensityUtils.dip2px(context, 80);
    }

    public void set() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer layer) {
                layer
                        .contentView(R.layout.version_upgrade_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                sure = layer.getView(R.id.sure);

                RelativeLayout reBg = layer.getView(R.id.reBg);
                // Ratio of an 800-unit design width to the real width, used to scale heights in
                // proportion; with width 1000, f is 0.8.
                double f = (float) (800 * 1.0 / width * 1.0);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) reBg.getLayoutParams();
                // Height is 516 * width / 800; for width 1000 that is 516 / 0.8 = 645 px.
                layoutParams.height = (int) (516 / f);
                reBg.setLayoutParams(layoutParams);


                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) sure.getLayoutParams();
                // Same scale for the button: 115 / 0.8 = 143.75, cast down to 143 px.
                layoutParams1.height = (int) (115 / f);
                sure.setLayoutParams(layoutParams1);

                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After a finished download, a click only reopens the installer and
                        // returns before the progress text is set.
                        if (downStaus == 1) {
                            installAPK(file);
                            return;
                        } else {
                            versionUpgradeData();
                        }
                        // Shows progress and blocks further clicks at once, before onStart
                        // arrives, so a quick second tap cannot enqueue another download.
                        sure.setText("升级中  1/100");
                        sure.setClickable(false);
                    }
                });

                layer.cancelableOnClickKeyBack(true); // 点击返回按键退出
                // The dialog stays open on outside taps and only the back key dismisses it.
                layer.cancelableOnTouchOutside(false); // 点击外部区域退出
            }
        });
    }

    /**
     * Enqueues the download tagged with this manager, writing to the path
     * VideoSaveToPhone.saveApkUrlToFile returns; every callback rewrites the text and clickability
     * of sure.
     */
    private void versionUpgradeData() {
        MyApplication.getInstance().getMyOkHttp().download().tag(this)
                .url(pkgUrl)
                .filePath(VideoSaveToPhone.saveApkUrlToFile(context))
                .enqueue(new DownloadResponseHandler() {
                    @Override
                    public void onStart(long totalBytes) {
                        super.onStart(totalBytes);
                        Log.i("下载开始", totalBytes + "");
                        sure.setText("升级中  1/100");
                        sure.setClickable(false);
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        Log.i("下载完成", downloadFile.getPath());
                        // Stores the result so a later click can reinstall it without downloading
                        // again.
                        file = downloadFile;
                        downStaus = 1;
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + downloadFile.getPath())));
                        installAPK(downloadFile);
                        // The button goes back to its plain label and becomes clickable, so the
                        // user can reopen the installer if it was dismissed.
                        sure.setText("升级");
                        sure.setClickable(true);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                        Log.i("下载进度", totalBytes + "   " + currentBytes);
                        // Integer percentage: 250 of 1000 bytes gives 250 * 100 / 1000 = 25, shown
                        // as 25/100.
                        sure.setText("升级中  " + (currentBytes * 100 / totalBytes) + "/100");
                        sure.setClickable(false);
                    }

                    @Override
                    public void onFailure(String error) {
                        sure.setText("升级");
                        sure.setClickable(true);
                    }
                });
    }

    /**
     * Opens the system installer for apkFile; FLAG_ACTIVITY_NEW_TASK lets startActivity work even
     * when context is not an Activity.
     */
    private void installAPK(File apkFile) {
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zalbevan.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // apkFile, otherwise getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(context, "com.zalbevan.cn.app.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标应用一个临时授权
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

}
