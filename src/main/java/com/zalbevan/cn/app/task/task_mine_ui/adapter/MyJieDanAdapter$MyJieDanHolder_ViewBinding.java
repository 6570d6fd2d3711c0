/*
 * Links the nine view fields of MyJieDanAdapter.MyJieDanHolder to views found by id in a row
 * layout, and clears them again on unbind. The holder's constructor triggers the lookup through
 * ButterKnife.bind. A second unbind call throws because the target is already null.
 */
package com.zalbevan.cn.app.task.task_mine_ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class MyJieDanAdapter$MyJieDanHolder_ViewBinding implements Unbinder {
  private MyJieDanAdapter.MyJieDanHolder target;

  public MyJieDanAdapter$MyJieDanHolder_ViewBinding(MyJieDanAdapter.MyJieDanHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.abandon = Utils.findRequiredViewAsType(source, R.id.abandon, "field 'abandon'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    // buttonParent is checked against LinearLayout, so the element with this id must be a
    // LinearLayout or a subclass of it. Otherwise the lookup fails with an IllegalStateException.
    target.buttonParent = Utils.findRequiredViewAsType(source, R.id.buttonParent, "field 'buttonParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target and nulling the field first makes the check reject a repeat call before
    // any view field is touched.
    MyJieDanAdapter.MyJieDanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.time = null;
    target.label = null;
    target.tvMoney = null;
    target.status = null;
    target.abandon = null;
    target.commit = null;
    target.buttonParent = null;
  }
}
