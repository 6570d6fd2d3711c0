/*
 * Binds a TaskDetailOfListAdapter.TaskDetailOfHolder to its step number, title and nested image
 * RecyclerView when ButterKnife.bind runs in the holder's constructor. unbind nulls all three
 * fields and the holder reference, so the holder stops retaining those views.
 */
package com.zalbevan.cn.app.task.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class TaskDetailOfListAdapter$TaskDetailOfHolder_ViewBinding implements Unbinder {
  private TaskDetailOfListAdapter.TaskDetailOfHolder target;

  public TaskDetailOfListAdapter$TaskDetailOfHolder_ViewBinding(
      TaskDetailOfListAdapter.TaskDetailOfHolder target, View source) {
    this.target = target;

    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The nested list must be an androidx RecyclerView; any other view type under
    // R.id.recyclerview makes this lookup throw.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskDetailOfListAdapter.TaskDetailOfHolder target = this.target;
    // Once the bindings are cleared, target is null and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep = null;
    target.tvTitle = null;
    target.recyclerview = null;
  }
}
