/*
 * Wires a TaskListAdapter.TaskListViewHolder's six fields (type icon, price, task name, label,
 * remaining count and the ivUpdown marker) to views in its item layout when the holder calls
 * ButterKnife.bind. unbind releases all of them.
 */
package com.zalbevan.cn.app.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class TaskListAdapter$TaskListViewHolder_ViewBinding implements Unbinder {
  private TaskListAdapter.TaskListViewHolder target;

  public TaskListAdapter$TaskListViewHolder_ViewBinding(TaskListAdapter.TaskListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both the id and the expected class; a missing view or wrong type throws
    // at binding time, with the quoted field name in the message, rather than later when the row
    // is filled.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.tvResidueNum = Utils.findRequiredViewAsType(source, R.id.tvResidueNum, "field 'tvResidueNum'", TextView.class);
    // ivUpdown must be an ImageView, because the adapter toggles its visibility from the bean's
    // topStatus.
    target.ivUpdown = Utils.findRequiredViewAsType(source, R.id.ivUpdown, "field 'ivUpdown'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskListAdapter.TaskListViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even while the holder object is still
    // referenced.
    target.iv = null;
    target.tvMoney = null;
    target.tvTaskName = null;
    target.label = null;
    target.tvResidueNum = null;
    target.ivUpdown = null;
  }
}
