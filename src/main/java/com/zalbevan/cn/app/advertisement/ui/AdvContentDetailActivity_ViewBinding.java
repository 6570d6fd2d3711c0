/*
 * Binds the six detail views of AdvContentDetailActivity by id from a root view and nulls them all
 * on unbind.
 */
package com.zalbevan.cn.app.advertisement.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class AdvContentDetailActivity_ViewBinding implements Unbinder {
  private AdvContentDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public AdvContentDetailActivity_ViewBinding(AdvContentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvContentDetailActivity_ViewBinding(AdvContentDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type.
    target.userHeadIcon = Utils.findRequiredViewAsType(source, R.id.userHeadIcon, "field 'userHeadIcon'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.llPics, "field 'llPics'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvContentDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.userHeadIcon = null;
    target.tvNick = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvNum = null;
    target.llPics = null;
  }
}
