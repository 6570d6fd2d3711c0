/*
 * Hosts a CommonQuestionFragment inside the fl_question container below a titled bar.
 */
package com.zalbevan.cn.app.home.ui;

import android.os.Bundle;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.home.fragment.CommonQuestionFragment;

/**
 * 新人问答
 */
public class BeginerQuestionAndAnswerActivity extends BaseWhiteTitleActivity {

    @Override
    public int getContainerView() {
        return R.layout.beginerquestionandansweractivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("新人问答");
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_question, new CommonQuestionFragment()).commit();
        }
    }
}
