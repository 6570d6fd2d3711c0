/*
 * Fills a MyAwardHolder's status and name text views and its icon image view by looking each one
 * up by id in the given item view, and fails at once if one is absent or of another type. unbind
 * then drops the holder and nulls those three fields, and a second unbind throws.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class MyAwardListAdapter$MyAwardHolder_ViewBinding implements Unbinder {
  private MyAwardListAdapter.MyAwardHolder target;

  public MyAwardListAdapter$MyAwardHolder_ViewBinding(MyAwardListAdapter.MyAwardHolder target,
      View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAwardListAdapter.MyAwardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.name = null;
    target.iv = null;
  }
}
