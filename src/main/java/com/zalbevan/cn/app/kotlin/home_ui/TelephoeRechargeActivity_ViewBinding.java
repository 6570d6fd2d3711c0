/*
 * Routes debounced clicks on the ivBack and commit views to the activity's onViewClick without
 * binding any fields. Both views are found under the given root and held privately until unbind.
 * unbind detaches their listeners, releases the references and throws if the binding was already
 * cleared.
 */
package com.zalbevan.cn.app.kotlin.home_ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class TelephoeRechargeActivity_ViewBinding implements Unbinder {
  private TelephoeRechargeActivity target;

  private View ivBackView;

  private View commitView;

  /**
   * Uses the activity window's decor view as the search root.
   */
  public TelephoeRechargeActivity_ViewBinding(TelephoeRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TelephoeRechargeActivity_ViewBinding(final TelephoeRechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Both listeners call the same onViewClick, which must distinguish ivBack from commit by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TelephoeRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
