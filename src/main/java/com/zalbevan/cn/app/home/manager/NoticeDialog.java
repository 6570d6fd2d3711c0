/*
 * Shows a modal notice with the given text. set() builds an AnyLayer dialog from the notice_dialog
 * layout, fills its text view and wires the sure button to dismiss it.
 */
package com.zalbevan.cn.app.home.manager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalbevan.cn.app.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

/**
 * 首页弹窗公告
 */
public class NoticeDialog {
    private Activity activity;
    /**
     * content must not be null, since set() calls replace on it.
     */
    private String content;

    public NoticeDialog(Activity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    public void set() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(final DialogLayer anyLayer) {
                anyLayer.contentView(R.layout.notice_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                TextView tv_content = anyLayer.getView(R.id.tv_content);
                // Each backslash followed by the letter n in the text becomes a real line break,
                // so a notice sent as one line with that pair inside shows as two lines.
                tv_content.setText(content.replace("\\n", "\n"));
                anyLayer.getView(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                    }
                });
                // The back key and touches outside the dialog close it as well, not only the sure
                // button.
                anyLayer.cancelableOnClickKeyBack(true)
                        .cancelableOnTouchOutside(true);
            }
        });
    }
}
