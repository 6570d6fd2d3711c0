/*
 * Each call to set() builds and shows a new NiceDialog from bazaar_rule_dialog, with its sure
 * button wired to dismiss it. The dialog gets a 30 dp margin and is shown through the activity's
 * fragment manager, so the activity must still be able to commit fragments.
 */
package com.zalbevan.cn.app.change.manager;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.dialogfragment.BaseNiceDialog;
import com.zalbevan.cn.app.dialogfragment.NiceDialog;
import com.zalbevan.cn.app.dialogfragment.ViewConvertListener;
import com.zalbevan.cn.app.dialogfragment.ViewHolder;
import com.zalbevan.cn.app.util.DensityUtils;

/**
 * 交易市场规则弹窗
 */
public class BazaarRuleDialog {
    private FragmentActivity activity;

    public BazaarRuleDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public void set() {
        NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.bazaar_rule_dialog);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView sure = holder.getView(R.id.sure);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // dip2px converts 30 dp to pixels using the activity's density.
        niceDialog.setMargin(DensityUtils.dip2px(activity, 30));
        niceDialog.show(activity.getSupportFragmentManager());
        // This flag lets outside taps close the dialog; it is set after show, while the other
        // settings come before it.
        niceDialog.setOutCancel(true);
    }
}
