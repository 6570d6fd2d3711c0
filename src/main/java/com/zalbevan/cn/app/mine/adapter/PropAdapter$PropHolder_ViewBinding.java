/*
 * Binds the four row views of a PropHolder to its fields by looking up each one by id in the given
 * root view, and clears those fields on unbind. Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type, so the layout must contain all four ids. An instance can be
 * unbound only once.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.adapter.PropAdapter.PropHolder;

public class PropAdapter$PropHolder_ViewBinding implements Unbinder {
  private PropHolder target;

  @UiThread
  public PropAdapter$PropHolder_ViewBinding(PropHolder target, View source) {
    this.target = target;

    target.reCoupon = Utils.findRequiredViewAsType(source, R.id.reCoupon, "field 'reCoupon'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  public void unbind() {
    PropHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reCoupon = null;
    target.tvType = null;
    target.time = null;
    target.right = null;
  }
}
