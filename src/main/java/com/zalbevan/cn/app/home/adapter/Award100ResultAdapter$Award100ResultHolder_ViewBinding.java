/*
 * Fills an Award100ResultHolder's name field from its item view and clears it again on unbind.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class Award100ResultAdapter$Award100ResultHolder_ViewBinding implements Unbinder {
    private Award100ResultAdapter.Award100ResultHolder target;

    public Award100ResultAdapter$Award100ResultHolder_ViewBinding(Award100ResultAdapter.Award100ResultHolder target,
                                                                  View source) {
        this.target = target;

        // Throws if the item layout has no view with this id, so a wrong layout fails as soon as
        // the holder is created.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        Award100ResultAdapter.Award100ResultHolder target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
