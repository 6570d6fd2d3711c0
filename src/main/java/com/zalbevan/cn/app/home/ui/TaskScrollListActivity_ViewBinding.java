/*
 * Finds the tab layout and view pager under a root view and assigns them to
 * TaskScrollListActivity's fields. unbind sets those fields back to null and clears the target.
 */
package com.zalbevan.cn.app.home.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.cn.app.R;

public class TaskScrollListActivity_ViewBinding implements Unbinder {
  private TaskScrollListActivity target;

  public TaskScrollListActivity_ViewBinding(TaskScrollListActivity target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TaskScrollListActivity_ViewBinding(TaskScrollListActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TaskScrollListActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
