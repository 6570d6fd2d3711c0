/*
 * Builds and shows a loading dialog with no title and the given message, and returns it so the
 * caller can dismiss it.
 */
package com.zalbevan.cn.app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalbevan.cn.app.R;

public class DialogUtil {

    /**
     * 创建并显示加载框
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = View.inflate(context, R.layout.util_loading_dialog, null);
        TextView tipText = view.findViewById(R.id.tipTextView);
        tipText.setText(msg);
        Dialog loadingDialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, or the framework throws.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(view);
        // Back cancels the dialog, but touches outside it do not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }
}
