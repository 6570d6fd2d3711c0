// Part of the AnyLayer stand-in: a full-screen transparent Dialog over the activity, the content
// layout centred on a background colour; a tap on the background dismisses it when allowed.
package per.goweii.anylayer;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class DialogLayer {

    private final Activity activity;
    private final FrameLayout background;
    private final Dialog dialog;
    private View content;
    private boolean cancelableOnTouchOutside = true;

    DialogLayer(Activity activity) {
        this.activity = activity;
        background = new FrameLayout(activity);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });
        // The layer is its own translucent Dialog window here; AnyLayer's DialogLayer instead adds
        // its views into the activity's decor view.
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(background, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public DialogLayer contentView(int layoutId) {
        background.removeAllViews();
        content = activity.getLayoutInflater().inflate(layoutId, background, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(content.getLayoutParams());
        lp.gravity = Gravity.CENTER;
        content.setClickable(true);
        background.addView(content, lp);
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        background.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    public void show() {
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
