/*
 * Binds DealOrderActivity's tab layout and view pager fields to their views and clears them on
 * unbind. One binding object holds the target until unbind is called.
 */
package com.zalbevan.cn.app.mine.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.cn.app.R;

public class DealOrderActivity_ViewBinding implements Unbinder {
  private DealOrderActivity target;

  public DealOrderActivity_ViewBinding(DealOrderActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public DealOrderActivity_ViewBinding(DealOrderActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DealOrderActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
