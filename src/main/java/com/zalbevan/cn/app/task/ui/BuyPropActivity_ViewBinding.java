/*
 * Binds four view fields of BuyPropActivity from its layout and clears them in unbind.
 * ButterKnife.bind(activity) reaches this class by name, and unbind may run only once.
 */
package com.zalbevan.cn.app.task.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbevan.cn.app.R;

public class BuyPropActivity_ViewBinding implements Unbinder {

    private BuyPropActivity target;

    public BuyPropActivity_ViewBinding(BuyPropActivity activity) {
        // The activity form searches the whole decor view, so the content layout must be set
        // before binding.
        this(activity, activity.getWindow().getDecorView());
    }

    public BuyPropActivity_ViewBinding(BuyPropActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or has the wrong view
        // type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvnodata = Utils.findRequiredViewAsType(source, R.id.tvnodata, "field 'tvnodata'", TextView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    }


    @Override
    public void unbind() {
        BuyPropActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.tvnodata = null;
        target.nodata = null;
        target.smartrefreshlayout = null;

    }
}
