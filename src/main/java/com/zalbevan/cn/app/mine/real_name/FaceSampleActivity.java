/*
 * Shows a static sample screen. It only sets the middle title, and everything else comes from the
 * layout returned by getContainerView.
 */
package com.zalbevan.cn.app.mine.real_name;

import android.os.Bundle;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;

/**
 * 人脸识别示例照片
 */
public class FaceSampleActivity extends BaseWhiteTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("示例");
    }

    @Override
    public int getContainerView() {
        return R.layout.facesampleactivity;
    }
}
