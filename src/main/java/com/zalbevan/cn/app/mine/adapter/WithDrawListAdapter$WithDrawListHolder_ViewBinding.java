/*
 * Binds the icon, name, time and amount views of a WithDrawListAdapter.WithDrawListHolder row to
 * views found by id, and nulls them on unbind.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class WithDrawListAdapter$WithDrawListHolder_ViewBinding implements Unbinder {
  private WithDrawListAdapter.WithDrawListHolder target;

  public WithDrawListAdapter$WithDrawListHolder_ViewBinding(WithDrawListAdapter.WithDrawListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when source lacks the id or holds a different view type, so the
    // withdrawlistadapter layout must contain iv, name, time and tvMoney.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawListAdapter.WithDrawListHolder target = this.target;
    // A repeated unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.time = null;
    target.tvMoney = null;
  }
}
