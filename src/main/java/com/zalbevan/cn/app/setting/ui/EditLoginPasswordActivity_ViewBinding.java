/*
 * Connects EditLoginPasswordActivity's three input fields and its sure button to the views in its
 * layout. Only sure gets a click listener, which sends taps to onViewClicked. unbind clears those
 * fields and detaches the listener, and throws if it is called a second time.
 */
package com.zalbevan.cn.app.setting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class EditLoginPasswordActivity_ViewBinding implements Unbinder {
    private EditLoginPasswordActivity target;

    private View view2131297128;

    public EditLoginPasswordActivity_ViewBinding(EditLoginPasswordActivity target) {
        // Looks up every id within the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EditLoginPasswordActivity_ViewBinding(final EditLoginPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.oldPass = Utils.findRequiredViewAsType(source, R.id.oldPass, "field 'oldPass'", EditText.class);
        target.newPass = Utils.findRequiredViewAsType(source, R.id.newPass, "field 'newPass'", EditText.class);
        target.againNewPass = Utils.findRequiredViewAsType(source, R.id.againNewPass, "field 'againNewPass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        view2131297128 = view;
        // The debouncing listener lets a rapid double tap on sure trigger only one validation and
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditLoginPasswordActivity target = this.target;
        // A null target means unbind already ran, so the second call fails instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPass = null;
        target.newPass = null;
        target.againNewPass = null;
        target.sure = null;

        // Detaching the listener releases the activity reference that the anonymous listener
        // holds.
        view2131297128.setOnClickListener(null);
        view2131297128 = null;
    }
}
