/*
 * Binds the three TextViews of a SweetDetailAdapter.MyHolder row to views looked up by id in the
 * row view, and clears those fields again on unbind.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class SweetDetailAdapter$MyHolder_ViewBinding implements Unbinder {
    private SweetDetailAdapter.MyHolder target;

    /**
     * Each lookup throws if source lacks the id or the view found is not a TextView, so the row
     * layout must contain num, title and time.
     */
    public SweetDetailAdapter$MyHolder_ViewBinding(SweetDetailAdapter.MyHolder target, View source) {
        this.target = target;

        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        SweetDetailAdapter.MyHolder target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.num = null;
        target.title = null;
        target.time = null;
    }
}
