/*
 * Connects EditDealPasswordActivity's annotated fields and its click handler to the views in its
 * layout. The constructor looks up each view by id and casts it to the field's type. For getCode
 * and sure it also keeps the view and routes its clicks to onViewClicked. unbind undoes all of
 * this and may run only once.
 */
package com.zalbevan.cn.app.setting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class EditDealPasswordActivity_ViewBinding implements Unbinder {
    private EditDealPasswordActivity target;

    private View view2131297128;
    private View view2131296612;

    public EditDealPasswordActivity_ViewBinding(EditDealPasswordActivity target) {
        // Uses the window's decor view as the root in which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public EditDealPasswordActivity_ViewBinding(final EditDealPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
        target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
        view2131296612 = view;
        // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.newPass = Utils.findRequiredViewAsType(source, R.id.newPass, "field 'newPass'", EditText.class);
        target.againNewPass = Utils.findRequiredViewAsType(source, R.id.againNewPass, "field 'againNewPass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        // The clickable views are kept here so unbind can detach their listeners after the
        // target's fields are cleared.
        view2131297128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditDealPasswordActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone = null;
        target.code = null;
        target.getCode = null;
        target.newPass = null;
        target.againNewPass = null;
        target.sure = null;

        // Removing the listeners drops the references to the activity that the anonymous listeners
        // hold.
        view2131296612.setOnClickListener(null);
        view2131296612 = null;
        view2131297128.setOnClickListener(null);
        view2131297128 = null;
    }
}
