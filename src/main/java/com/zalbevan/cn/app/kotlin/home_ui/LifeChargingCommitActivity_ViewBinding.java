/*
 * Attaches debounced click listeners for the ivBack and sure views to the activity's onViewClick,
 * binding no fields. The constructor finds both views under the given root and keeps them
 * privately. unbind removes both listeners and drops the references, and it throws if called a
 * second time.
 */
package com.zalbevan.cn.app.kotlin.home_ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class LifeChargingCommitActivity_ViewBinding implements Unbinder {
  private LifeChargingCommitActivity target;

  private View ivBackView;

  private View sureView;

  /**
   * Binds against the whole window through the decor view.
   */
  public LifeChargingCommitActivity_ViewBinding(LifeChargingCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LifeChargingCommitActivity_ViewBinding(final LifeChargingCommitActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an error when the id is missing from the layout, so a layout without these
    // views cannot be bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LifeChargingCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
