/*
 * Fills a DealOrderAdapter.DealHolder's five text fields from its item view when the holder is
 * created, and nulls them on unbind, which may run only once.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class DealOrderAdapter$DealHolder_ViewBinding implements Unbinder {
    private DealOrderAdapter.DealHolder target;

    public DealOrderAdapter$DealHolder_ViewBinding(DealOrderAdapter.DealHolder target, View source) {
        this.target = target;

        // Every lookup here is required: a missing id throws at bind time with the field named in
        // the message, so a layout edit that drops one of these views shows up at once.
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
        target.danjia = Utils.findRequiredViewAsType(source, R.id.danjia, "field 'danjia'", TextView.class);
        target.shuliang = Utils.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    }

    @Override
    public void unbind() {
        DealOrderAdapter.DealHolder target = this.target;
        // target is set to null after this check, so calling unbind twice throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commit = null;
        target.danjia = null;
        target.shuliang = null;
        target.time = null;
        target.status = null;
    }
}
