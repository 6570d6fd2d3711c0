/*
 * Binds the reCoupon layout and the tvType and time text views of a UsedPropAdapter.UsedHolder row
 * by id, and releases them again on unbind.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class UsedPropAdapter$UsedHolder_ViewBinding implements Unbinder {
  private UsedPropAdapter.UsedHolder target;

  public UsedPropAdapter$UsedHolder_ViewBinding(UsedPropAdapter.UsedHolder target, View source) {
    this.target = target;

    // reCoupon must be a RelativeLayout in the row layout; a missing id or another view type makes
    // the lookup throw.
    target.reCoupon = Utils.findRequiredViewAsType(source, R.id.reCoupon, "field 'reCoupon'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    UsedPropAdapter.UsedHolder target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reCoupon = null;
    target.tvType = null;
    target.time = null;
  }
}
