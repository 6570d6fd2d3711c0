/*
 * Shows a task result dialog. start() picks a task name from type and builds a NiceDialog on
 * task_finish_dialog. Its listener writes a finished or unfinished message and wires the sure
 * button to dismiss. The dialog is then shown with a side margin through the activity's support
 * fragment manager.
 */
package com.zalbevan.cn.app.home.manager;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.dialogfragment.BaseNiceDialog;
import com.zalbevan.cn.app.dialogfragment.NiceDialog;
import com.zalbevan.cn.app.dialogfragment.ViewConvertListener;
import com.zalbevan.cn.app.dialogfragment.ViewHolder;
import com.zalbevan.cn.app.util.DensityUtils;

/**
 * 今日任务完成后的提示框
 */
public class TaskManager {
    private String status;//1-已完成
    private AppCompatActivity activity;
    private int type;//任务类型：11-签到任务，12-分享任务，13-看广告任务

    public TaskManager(String status, AppCompatActivity activity, int type) {
        this.status = status;
        this.activity = activity;
        this.type = type;
    }

    public void start() {
        // 13 and 12 map to their own names; any other value, not only 11, falls back to the
        // sign-in name.
        final String name = type == 13 ? "看广告任务" : type == 12 ? "分享任务" : "签到任务";
        NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.task_finish_dialog);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView content = holder.getView(R.id.content);
                // Writing "1".equals(status) keeps a null status from throwing; null or any value
                // other than "1" gives the unfinished text.
                content.setText("1".equals(status) ? "今日" + name + "已完成，糖果已到账" : "今日" + name + "未完成");
                holder.getView(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // The margin from DensityUtils.dip2px(activity, 30) is taken off each side of the screen
        // width in BaseNiceDialog.onStart.
        niceDialog.setMargin(DensityUtils.dip2px(activity, 30));
        niceDialog.show(activity.getSupportFragmentManager());
    }
}
