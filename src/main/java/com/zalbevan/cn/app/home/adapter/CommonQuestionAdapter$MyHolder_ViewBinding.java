/*
 * Fills a CommonQuestionAdapter.MyHolder's four view fields (row container, title, icon and
 * content) from its item view and clears them on unbind.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class CommonQuestionAdapter$MyHolder_ViewBinding implements Unbinder {
    private CommonQuestionAdapter.MyHolder target;

    public CommonQuestionAdapter$MyHolder_ViewBinding(CommonQuestionAdapter.MyHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing, so a layout without any of these views fails
        // when the holder is built.
        target.reParent = Utils.findRequiredViewAsType(source, R.id.reParent, "field 'reParent'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonQuestionAdapter.MyHolder target = this.target;
        // Clearing happens only once; after target is set to null, any further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reParent = null;
        target.title = null;
        target.iv = null;
        target.content = null;
    }
}
