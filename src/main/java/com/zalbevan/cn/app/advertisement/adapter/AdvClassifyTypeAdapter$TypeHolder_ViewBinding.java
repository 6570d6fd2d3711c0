/*
 * Binds TypeHolder's tvName field to the R.id.tvName view in the holder's item view and releases
 * it on unbind.
 */
package com.zalbevan.cn.app.advertisement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class AdvClassifyTypeAdapter$TypeHolder_ViewBinding implements Unbinder {
    private AdvClassifyTypeAdapter.TypeHolder target;

    public AdvClassifyTypeAdapter$TypeHolder_ViewBinding(AdvClassifyTypeAdapter.TypeHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        AdvClassifyTypeAdapter.TypeHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
    }
}
