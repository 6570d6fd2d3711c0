/*
 * Connects a FinishHolder to the views in its item layout: the root RelativeLayout, a plain
 * background view, and five text views for name, period, daily amount, active value and total.
 * Each view is found by id and must exist with the declared type. unbind clears the stored holder
 * first, so a repeated call hits the null check and throws, and then it nulls every field it set.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class ScrollFinishedAdapter$FinishHolder_ViewBinding implements Unbinder {
  private ScrollFinishedAdapter.FinishHolder target;

  public ScrollFinishedAdapter$FinishHolder_ViewBinding(ScrollFinishedAdapter.FinishHolder target,
      View source) {
    this.target = target;

    target.reParent = Utils.findRequiredViewAsType(source, R.id.reParent, "field 'reParent'", RelativeLayout.class);
    // This one is typed only as View, so no type check is made beyond finding the id.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    target.day_num = Utils.findRequiredViewAsType(source, R.id.day_num, "field 'day_num'", TextView.class);
    target.active = Utils.findRequiredViewAsType(source, R.id.active, "field 'active'", TextView.class);
    target.total_num = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'total_num'", TextView.class);
  }

  @Override
  public void unbind() {
    ScrollFinishedAdapter.FinishHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reParent = null;
    target.viewBg = null;
    target.name = null;
    target.period = null;
    target.day_num = null;
    target.active = null;
    target.total_num = null;
  }
}
