/*
 * Connects SweetShopActivity to its layout. It finds the list and refresh views under a root view
 * and stores them in the activity's fields, and it forwards taps on tv_right_name to OnClick
 * through a debouncing listener. unbind reverses all of this and may be called only once.
 */
package com.zalbevan.cn.app.home.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.R;

public class SweetShopActivity_ViewBinding implements Unbinder {
  private SweetShopActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f090413;

  public SweetShopActivity_ViewBinding(SweetShopActivity target) {
    // Without a given root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SweetShopActivity_ViewBinding(final SweetShopActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent or the view has another type.
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_name, "method 'OnClick'");
    view7f090413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SweetShopActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyclerview = null;
    target.swiperefreshlayout = null;

    view7f090413.setOnClickListener(null);
    view7f090413 = null;
  }
}
