/*
 * Fills an AwardHolder's name field from its item view when the holder is created and clears it on
 * unbind; a second unbind call throws.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class AwardListAdapter$AwardHolder_ViewBinding implements Unbinder {
    private AwardListAdapter.AwardHolder target;

    public AwardListAdapter$AwardHolder_ViewBinding(AwardListAdapter.AwardHolder target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        AwardListAdapter.AwardHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
