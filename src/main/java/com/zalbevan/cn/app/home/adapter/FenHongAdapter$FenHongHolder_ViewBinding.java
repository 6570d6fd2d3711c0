/*
 * Binds the four row views of a FenHongAdapter.FenHongHolder by looking each one up by id under
 * the given root view, and clears them again on unbind. Each lookup throws if the id is absent or
 * the view has the wrong type. The constructor must run before the holder's fields are read.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.custom_view.CircleImageView;

public class FenHongAdapter$FenHongHolder_ViewBinding implements Unbinder {
  private FenHongAdapter.FenHongHolder target;

  public FenHongAdapter$FenHongHolder_ViewBinding(FenHongAdapter.FenHongHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    FenHongAdapter.FenHongHolder target = this.target;
    // A second unbind finds target already null and fails here rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes this instance unusable for any further unbind.
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.num = null;
    target.tvMoney = null;
  }
}
