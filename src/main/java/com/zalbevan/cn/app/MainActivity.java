/*
 * Main screen: a bottom navigation bar switches among five fragments in one container, and every
 * tab except home needs the stored LoginStatus flag; without it the login activity opens instead.
 * On creation it also fires two POST requests, one for a version-upgrade notice and one for a
 * popup notice. The version result may be deferred until storage permissions are granted through
 * onRequestPermissionsResult, so the response is kept in fields. onNewIntent lets other screens
 * reset to home or jump to the task tab, and a double back press within two seconds exits.
 */
package com.zalbevan.cn.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbevan.cn.app.advertisement.AdvertisementFragment;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.game.GameFragment;
import com.zalbevan.cn.app.home.HomeFragment;
import com.zalbevan.cn.app.home.bean.NoticeDialogBean;
import com.zalbevan.cn.app.home.bean.VersionBean;
import com.zalbevan.cn.app.home.manager.NoticeDialog;
import com.zalbevan.cn.app.home.manager.VersionUpgradeNotice;
import com.zalbevan.cn.app.login.AccountLoginActivity;
import com.zalbevan.cn.app.mine.MineFragment;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.navigation_bar_util.WhiteNavigationBarUtil;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.TaskFragment;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class MainActivity extends BigBaseOriginalActivity {
    /**
     * Fragment currently shown. Its tag is the index string passed to replaceFragment.
     */
    private Fragment currentFragment;
    private int curIndex=0;

    /**
     * Filled by the version response so the upgrade dialog can be built later, after the
     * permission callback.
     */
    private String pkgUrl,forced,remark,newVersionToReq,version;
    /**
     * Count of popup-notice displays, mirrored in the "notice_dialog_show_num" preference.
     */
    private int num;
    @BindView(R.id.nav_view)
    BottomNavigationView navView;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WhiteNavigationBarUtil.setWhite(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The first fragment is shown before the listener is attached, so selecting the initial
        // item here does not run the listener.
        replaceFragment(curIndex);
        // Passing null keeps the icons' own colors instead of a tint.
        navView.setItemIconTintList(null);
        navView.setSelectedItemId(navView.getMenu().getItem(curIndex).getItemId());
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        WhiteNavigationBarUtil.setWhite(MainActivity.this);
                        replaceFragment(0);
                        return true;
                    case R.id.navigation_shop:
                        Boolean loginStatus = PreferUtils.getBoolean(getApplicationContext(), "LoginStatus");
                        if(loginStatus){
                            StatusBarUtils.transparencyBar(MainActivity.this);
                            replaceFragment(1);
                            return true;
                        }else{
                            Intent intent = new Intent(getApplicationContext(),AccountLoginActivity.class);
                            startActivity(intent);
                            // Returning false leaves the previous tab selected while the login
                            // screen opens.
                            return false;
                        }


                    case R.id.navigation_change:
                        if (PreferUtils.getBoolean(getApplicationContext(), "LoginStatus")) {
                            StatusBarUtils.transparencyBar(MainActivity.this);
                            replaceFragment(3);
                            return true;
                        } else {
                            Intent intent = new Intent(getApplicationContext(), AccountLoginActivity.class);
                            startActivity(intent);
                            return false;
                        }


                    case R.id.navigation_game:
                        if (PreferUtils.getBoolean(getApplicationContext(), "LoginStatus")) {
                            WhiteNavigationBarUtil.setWhite(MainActivity.this);
                            replaceFragment(2);
                            return true;
                        } else {
                            Intent intent = new Intent(getApplicationContext(), AccountLoginActivity.class);
                            startActivity(intent);
                            return false;
                        }

                    case R.id.navigation_mine:
                        WhiteNavigationBarUtil.setWhite(MainActivity.this);
                        if (PreferUtils.getBoolean(getApplicationContext(), "LoginStatus")) {
                            replaceFragment(4);
                            return true;
                        } else {
                            Intent intent = new Intent(getApplicationContext(), AccountLoginActivity.class);
                            startActivity(intent);
                            return false;
                        }
                }
                return false;
            }
        });
        initVersionDialog();
        getNoticeDialogData();
    }

    private void getNoticeDialogData() {
        // Limits the popup to two shows, then pauses it for 12 hours (43200000 ms). Example:
        // launch 1 takes the count to 1 and shows; launch 2 takes it to 2, stores the time and
        // shows. Launches within 12 hours reset the stored count and return without a request;
        // after that the time is cleared and counting restarts at 1.
        num = PreferUtils.getInt(getApplicationContext(), "notice_dialog_show_num", 0);
        String show_notice_dialog_time = PreferUtils.getString(getApplicationContext(), "show_notice_dialog_time");
        if (!TextUtils.isEmpty(show_notice_dialog_time)) {
            long l = Long.valueOf(show_notice_dialog_time);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - l < 43200000) {
                PreferUtils.putInt(getApplicationContext(), "notice_dialog_show_num", 0);
                return;
            }
            num = 0;
            PreferUtils.putString(getApplicationContext(), "show_notice_dialog_time", "");
        }


        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        String params = ParamUtil.getMapParam(linkedHashMap, getApplicationContext());
        // The request body is empty; ParamUtil adds its parameters to the URL query string
        // instead.
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.appserver.example/api/anon/basic/getPopupNotice?" + params)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        NoticeDialogBean dialogBean = GsonUtil.GsonToBean(response.toString(), NoticeDialogBean.class);
                        // Only a "200" code with popupStatus 1 counts a display.
                        if (dialogBean.getCode().equals("200")) {
                            NoticeDialogBean.DataBean data = dialogBean.getData();
                            if (data.getPopupStatus() == 1) {
                                long l = System.currentTimeMillis();
                                num++;
                                PreferUtils.putInt(getApplicationContext(), "notice_dialog_show_num", num);
                                if (num == 2) {
                                    PreferUtils.putString(getApplicationContext(), "show_notice_dialog_time", String.valueOf(l));
                                }
                                if (num < 3) {
                                    new NoticeDialog(MainActivity.this, data.getPopupNotice().getContent()).set();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });

    }

    private void initVersionDialog() {
        LinkedHashMap<String, String> boday = new LinkedHashMap<>();
        String params = ParamUtil.getMapParam(boday, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.appserver.example/api/anon/app/getNewVersion?" + params)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        Log.i("版本信息", response.toString());
                        VersionBean versionBean = GsonUtil.GsonToBean(response.toString(), VersionBean.class);
                        if (versionBean.getCode().equals("200")) {
                            VersionBean.DataBean data = versionBean.getData();
                            pkgUrl = data.getPkgUrl();
                            forced = data.getForced();
                            remark = data.getRemark();
                            newVersionToReq = data.getNewVersionToReq();
                            version = data.getVersion();

                            // The upgrade dialog is shown only when both storage permissions are
                            // already granted and newVersionToReq is the literal "false".
                            // Otherwise request code 100 defers the decision to
                            // onRequestPermissionsResult.
                            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                if (newVersionToReq.equals("false")) {
                                    versionUpgradeDialog();
                                }
                            } else {
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });
    }

    private void versionUpgradeDialog() {
        // Built with the values saved from the last successful version response.
        new VersionUpgradeNotice(getApplicationContext(), pkgUrl, remark, forced, version).set();
    }

    /**
     * Hides the current fragment, then shows the cached fragment for index i or creates and adds
     * one tagged with i. Indices map to 0 home, 1 task, 2 game, 3 advertisement and 4 mine.
     * Because commitAllowingStateLoss only queues the transaction, a fragment added moments
     * earlier may not yet be found by tag.
     */
    private void replaceFragment(int i) {
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        }
        currentFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
        if (currentFragment == null) {
            switch (i) {
                case 0:
                    currentFragment = new HomeFragment();
                    break;
                case 1:
                    currentFragment = new TaskFragment();
                    break;
                case 2:
                    currentFragment = new GameFragment();
                    break;
                case 3:
                    currentFragment = new AdvertisementFragment();
                    break;
                case 4:
                    currentFragment = new MineFragment();
                    break;
            }

            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, currentFragment, String.valueOf(i)).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(currentFragment).commitAllowingStateLoss();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 根据Intent携带的信息切换到对应的页面
        String loginout = intent.getStringExtra("loginout");
        if(!TextUtils.isEmpty(loginout)){
            if(loginout.equals("loginout")){
                curIndex = 0;
                navView.setSelectedItemId(navView.getMenu().getItem(curIndex).getItemId());
                replaceFragment(curIndex);
            }else if(loginout.equals("task")){
                curIndex = 1;
                navView.setSelectedItemId(navView.getMenu().getItem(curIndex).getItemId());
                // Flushes queued commits so the tag lookup in replaceFragment sees fragments
                // already added.
                getSupportFragmentManager().executePendingTransactions();
                replaceFragment(curIndex);
            }else {
                curIndex = 0;
                navView.setSelectedItemId(navView.getMenu().getItem(curIndex).getItemId());
                replaceFragment(curIndex);
            }
        }else {
            curIndex = 0;
            navView.setSelectedItemId(navView.getMenu().getItem(curIndex).getItemId());
            replaceFragment(curIndex);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Index 0 is the read permission and index 1 the write permission, matching the order in
        // the request. Both must be granted before the version check runs; otherwise a toast
        // points the user to settings.
        if (requestCode == 100) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(getApplicationContext(), "版本更新需要打开存储权限，请前往设置-应用-乐享APP-权限进行设置");
            } else {
                if (grantResults.length <= 1 || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast(getApplicationContext(), "版本更新需要打开存储权限，请前往设置-应用-乐享APP-权限进行设置");
                }else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            if (newVersionToReq.equals("false")) {
                                versionUpgradeDialog();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Time of the last back press. It starts at 0, so the first press always shows the hint
     * instead of exiting.
     */
    long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second back press within 2000 ms finishes the activity; the key is consumed either
            // way.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showToast(getApplicationContext(), "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
              finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
