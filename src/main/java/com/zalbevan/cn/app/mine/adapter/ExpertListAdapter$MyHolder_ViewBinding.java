/*
 * Connects an ExpertListAdapter MyHolder to its get, level and content text views. The constructor
 * does required, typed lookups in the item layout, and unbind clears the three fields again.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class ExpertListAdapter$MyHolder_ViewBinding implements Unbinder {
  private ExpertListAdapter.MyHolder target;

  public ExpertListAdapter$MyHolder_ViewBinding(ExpertListAdapter.MyHolder target, View source) {
    this.target = target;

    // Each id must exist in the item layout and be a TextView; otherwise the lookup fails while
    // the holder is built.
    target.get = Utils.findRequiredViewAsType(source, R.id.get, "field 'get'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpertListAdapter.MyHolder target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.get = null;
    target.level = null;
    target.content = null;
  }
}
