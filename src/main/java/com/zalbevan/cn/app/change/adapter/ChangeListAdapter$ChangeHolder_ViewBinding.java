/*
 * Binds the five TextView fields of a ChangeHolder to views found by id inside its row and clears
 * them on unbind. The holder's constructor reaches it through ButterKnife.bind.
 */
package com.zalbevan.cn.app.change.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class ChangeListAdapter$ChangeHolder_ViewBinding implements Unbinder {
    private ChangeListAdapter.ChangeHolder target;

    public ChangeListAdapter$ChangeHolder_ViewBinding(ChangeListAdapter.ChangeHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the row or the view is
        // not a TextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.tvSell = Utils.findRequiredViewAsType(source, R.id.tvSell, "field 'tvSell'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangeListAdapter.ChangeHolder target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPrice = null;
        target.tvNum = null;
        target.tvTotal = null;
        target.tvSell = null;
    }
}
