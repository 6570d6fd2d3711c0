/*
 * Binds PhotoHolder's image and delete views by id from the item view and clears both fields on
 * unbind.
 */
package com.zalbevan.cn.app.advertisement.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class GoodDetailAdapter$PhotoHolder_ViewBinding implements Unbinder {
    private GoodDetailAdapter.PhotoHolder target;

    public GoodDetailAdapter$PhotoHolder_ViewBinding(GoodDetailAdapter.PhotoHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not an ImageView.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        GoodDetailAdapter.PhotoHolder target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.ivDelete = null;
    }
}
