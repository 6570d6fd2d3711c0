/*
 * Binds the four views of a RealNameHolder row to its fields by id in the given root view, and
 * clears them on unbind. Each lookup throws if its view is missing or has the wrong type, so the
 * layout needs all four ids; unbinding a second time throws IllegalStateException.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.adapter.RealNameListAdapter.RealNameHolder;

public class RealNameListAdapter$RealNameHolder_ViewBinding implements Unbinder {
  private RealNameHolder target;

  @UiThread
  public RealNameListAdapter$RealNameHolder_ViewBinding(RealNameHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.ivAuthentication, "field 'ivAuthentication'", ImageView.class);
  }

  @Override
  public void unbind() {
    RealNameHolder target = this.target;
    // A null target marks bindings already cleared, so a repeated unbind fails rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvType = null;
    target.tvDetail = null;
    target.ivAuthentication = null;
  }
}
