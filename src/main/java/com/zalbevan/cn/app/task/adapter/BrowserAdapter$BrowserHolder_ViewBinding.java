/*
 * Wires the five TextView fields of a BrowserAdapter row holder to views in its inflated row, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * its name and runs the constructor, so the holder's fields are set before any onBindViewHolder
 * call.
 */
package com.zalbevan.cn.app.task.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class BrowserAdapter$BrowserHolder_ViewBinding implements Unbinder {
  private BrowserAdapter.BrowserHolder target;

  @UiThread
  public BrowserAdapter$BrowserHolder_ViewBinding(BrowserAdapter.BrowserHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with that id or the view is not a TextView,
    // so the layout and these ids must stay in step.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.gaodu = Utils.findRequiredViewAsType(source, R.id.gaodu, "field 'gaodu'", TextView.class);
    target.fang = Utils.findRequiredViewAsType(source, R.id.fang, "field 'fang'", TextView.class);
    target.zhu = Utils.findRequiredViewAsType(source, R.id.zhu, "field 'zhu'", TextView.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserAdapter.BrowserHolder target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.gaodu = null;
    target.fang = null;
    target.zhu = null;
    target.dizhi = null;
  }
}
