/*
 * Robolectric test of NiceDialog. Setters called after show() must still apply once the dialog
 * appears, and the dialog must come back with its filled-in views after the activity is recreated.
 * The layout is the app's loading dialog, and the convert listener writes the tip text.
 */
package com.zalbevan.cn.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.dialogfragment.BaseNiceDialog;
import com.zalbevan.cn.app.dialogfragment.NiceDialog;
import com.zalbevan.cn.app.dialogfragment.ViewConvertListener;
import com.zalbevan.cn.app.dialogfragment.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NiceDialogTest {

    @Test
    public void settersCalledAfterShowTakeEffect() {
        ActivityController<BigBaseOriginalActivity> screen = Robolectric.buildActivity(BigBaseOriginalActivity.class).setup();
        BigBaseOriginalActivity activity = screen.get();
        NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.util_loading_dialog);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tip = holder.getView(R.id.tipTextView);
                tip.setText("选择时间");
            }
        });
        // show() commits a fragment transaction that runs only when the main looper is idled
        // below. That is why the setters that follow still reach the dialog.
        niceDialog.show(activity.getSupportFragmentManager());
        niceDialog.setCancelable(false);
        niceDialog.setOutCancel(false);
        niceDialog.setShowBottom(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(niceDialog.getDialog().isShowing());
        assertEquals("选择时间", ((TextView) niceDialog.getDialog().findViewById(R.id.tipTextView)).getText().toString());
        // setShowBottom(true) shows up as bottom gravity on the window, setOutCancel(false) as no
        // cancel on outside touch, and setCancelable(false) as no cancel at all.
        assertEquals(Gravity.BOTTOM, niceDialog.getDialog().getWindow().getAttributes().gravity);
        assertFalse(shadowOf(niceDialog.getDialog()).isCancelableOnTouchOutside());
        assertFalse(shadowOf(niceDialog.getDialog()).isCancelable());

        // The fragment manager restores the dialog fragment, so its layout id and listener must
        // survive recreation for the tip text to be filled in again.
        screen.recreate(); // rotated: the dialog comes back with its layout and views
        shadowOf(Looper.getMainLooper()).idle();
        BaseNiceDialog shown = (BaseNiceDialog) screen.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown.getDialog().isShowing());
        assertEquals("选择时间", ((TextView) shown.getDialog().findViewById(R.id.tipTextView)).getText().toString());
        // Clears the dialogs Robolectric tracks so they don't carry over into later tests.
        ShadowDialog.reset();
    }
}
