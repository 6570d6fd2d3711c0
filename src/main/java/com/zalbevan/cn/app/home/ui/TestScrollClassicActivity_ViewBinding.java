/*
 * Looks up the recycler view and seek bar under a root view and stores them in
 * TestScrollClassicActivity's fields. unbind sets both fields back to null.
 */
package com.zalbevan.cn.app.home.ui;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class TestScrollClassicActivity_ViewBinding implements Unbinder {
  private TestScrollClassicActivity target;

  public TestScrollClassicActivity_ViewBinding(TestScrollClassicActivity target) {
    // With no root given, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TestScrollClassicActivity_ViewBinding(TestScrollClassicActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    TestScrollClassicActivity target = this.target;
    // A repeated unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.seekbar = null;
  }
}
