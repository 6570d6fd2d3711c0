/*
 * Presents six task categories that slide up from below, with staggered durations, when the screen
 * opens. Tapping a category starts PublishTaskOfFirstActivity with that category's task_type code
 * and closes this screen with a fade. Tapping the cancel icon or the parent layout rotates the
 * icon, slides the rows back down in reverse order and finishes after 500 ms. The back key
 * finishes at once with the same fade and no slide.
 */
package com.zalbevan.cn.app.task.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类别的页面
 */

public class TaskTypeAnimationActiivty extends BigBaseOriginalActivity {

    @BindView(R.id.llOne)
    LinearLayout llOne; // 下载类任务
    @BindView(R.id.llTwo)
    LinearLayout llTwo; // 开户类任务
    @BindView(R.id.llthree)
    LinearLayout llthree; // 公众号类任务
    @BindView(R.id.llfour)
    LinearLayout llfour;  // 电商类任务
    @BindView(R.id.llFive)
    LinearLayout llFive;  // 帮砍价任务
    @BindView(R.id.llSix)
    LinearLayout llSix;  //  发圈类任务
    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.reParent)
    RelativeLayout reParent;
    @BindView(R.id.gzhrenzheng)
    LinearLayout gzhrenzheng;
    /**
     * The row order for the opening animation; a row's position here sets both its start offset
     * and its duration.
     */
    private int[] forwardRes = {R.id.llOne, R.id.llTwo, R.id.llthree, R.id.llfour, R.id.llFive, R.id.llSix};
    private List<LinearLayout> forwordList = new ArrayList();
    private int height; // 控件实际高度偏移
    /**
     * The start offset for odd-indexed rows; even-indexed rows start from height instead.
     */
    private int heightTwo;
    /**
     * Reused for every row, so it refers only to the animation started most recently.
     */
    private ObjectAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        setContentView(R.layout.tasktypeanimationactiivty);
        ButterKnife.bind(this);
        for (int i = 0; i < forwardRes.length; i++) {
            LinearLayout linearLayout = findViewById(forwardRes[i]);
            forwordList.add(linearLayout);
        }
        height = DensityUtils.dip2px(getApplicationContext(), 230);
        heightTwo = DensityUtils.dip2px(getApplication(), 140);
        // Example: index 0 starts 230 dp low and takes 200 ms, index 1 starts 140 dp low and takes
        // 300 ms, and index 5 takes 700 ms. Every row ends at its layout position, 0.
        for (int i = 0; i < forwordList.size(); i++) {
            // 为平行视图设定偏移
            if ((i % 2) == 0) {
                animator = ObjectAnimator.ofFloat(forwordList.get(i), "translationY",
                        height, 0);
            } else {
                animator = ObjectAnimator.ofFloat(forwordList.get(i), "translationY",
                        heightTwo, 0);
            }
            animator.setDuration(200 + i * 100);
            // OvershootInterpolator carries each row slightly past 0 before it settles.
            animator.setInterpolator(new OvershootInterpolator());
            animator.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled and consumed, and it closes without the slide-out
        // that animationEnd plays.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            // The transition override comes after finish so that the fade applies to this
            // activity's exit.
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.llOne, R.id.llTwo, R.id.llfour, R.id.llFive, R.id.llSix, R.id.llthree, R.id.ivCancel, R.id.reParent})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.llOne:  // 下载
                // Each row maps to a task_type code: llOne 10, llTwo 20, llthree 30, llfour 40,
                // llFive 50, llSix 60.
                jumpTo("10");
                break;

            case R.id.llTwo: // 开户绑卡
                jumpTo("20");
                break;

            case R.id.llfour: // 电商

                jumpTo("40");
                break;

            case R.id.llFive: // 帮砍

                jumpTo("50");
                break;

            case R.id.llSix: // 发圈

                jumpTo("60");
                break;

            case R.id.llthree: // 公众号

                jumpTo("30");
                break;

            case R.id.ivCancel:
            case R.id.reParent:
                animationEnd();
                break;

            default:
                break;
        }

    }

    /**
     * Starts the publish screen first and then finishes this one, so the picker does not stay in
     * the back stack.
     */
    private void jumpTo(String s) {
        Intent download = new Intent(getApplicationContext(),
                PublishTaskOfFirstActivity.class);
        download.putExtra("task_type", s);
        startActivity(download);
        finish();
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    /**
     * The same rows in reverse order, so the closing animation starts with llSix.
     */
    int[] reverseRes = {R.id.llSix, R.id.llFive, R.id.llfour, R.id.llthree, R.id.llTwo, R.id.llOne};
    List<LinearLayout> reverseList = new ArrayList();

    private void animationEnd() {
        // Rotates the cancel icon from its current angle to -45 degrees over 200 ms.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivCancel, "rotation", -45);
        animator2.setDuration(200).start();
        for (int i = 0; i < reverseRes.length; i++) {
            LinearLayout linearLayout = findViewById(reverseRes[i]);
            reverseList.add(linearLayout);
        }
        // Every row slides down to height, including the odd rows that opened from heightTwo.
        // Durations again run from 200 to 700 ms, with llSix the fastest.
        for (int j = 0; j < reverseList.size(); j++) {
            animator = ObjectAnimator.ofFloat(reverseList.get(j), "translationY",
                    0, height);
            animator.setDuration(200 + j * 100);
            animator.start();
        }
        // finish runs after 500 ms, when the rows with 600 and 700 ms durations have not yet
        // reached their end.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }
        }, 500);
    }
}
