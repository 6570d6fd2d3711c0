/*
 * Provides a dialog fragment base in which a subclass supplies a layout id and fills the inflated
 * views. onCreateView inflates the layout named by intLayoutId() and hands a ViewHolder over it to
 * convertView. Chainable setters record the side margin, bottom placement and outside-touch
 * cancelling, and onStart applies them to the dialog window each time the fragment starts. show()
 * adds the fragment through a transaction that is committed with state loss allowed.
 */
package com.zalbevan.cn.app.dialogfragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalbevan.cn.app.R;

/**
 * 基于DialogFragment的弹框;show()之后再调用的设置在onStart里生效
 */
public abstract class BaseNiceDialog extends DialogFragment {

    /**
     * Horizontal gap in pixels, taken off each side of the screen width in onStart; zero gives
     * full width.
     */
    private int margin;
    private boolean showBottom;
    /**
     * Defaults to true, so a touch outside the dialog cancels it unless setOutCancel(false) is
     * called.
     */
    private boolean outCancel = true;
    @LayoutRes
    protected int layoutId;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NiceDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() and its window can both be null, so onStart returns before applying any
        // window setting.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
        }
        // Width is the screen width minus the margin on both sides: with 1080 pixels and a margin
        // of 90, the dialog is 900 pixels wide.
        lp.width = getResources().getDisplayMetrics().widthPixels - 2 * margin;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        // A dialog that already exists is updated at once; otherwise the stored value is applied
        // in onStart.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(outCancel);
        }
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The current time in milliseconds serves as the fragment tag, so each call adds the
        // fragment under a fresh tag.
        manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis())).commitAllowingStateLoss();
        return this;
    }
}
