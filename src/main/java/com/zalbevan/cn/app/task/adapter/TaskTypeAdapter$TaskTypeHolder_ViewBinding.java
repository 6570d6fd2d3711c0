/*
 * Fills a TaskTypeHolder's iv and title from the row view by id, throwing at once when either view
 * is missing, and nulls them on unbind. unbind may run only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.zalbevan.cn.app.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class TaskTypeAdapter$TaskTypeHolder_ViewBinding implements Unbinder {
  private TaskTypeAdapter.TaskTypeHolder target;

  public TaskTypeAdapter$TaskTypeHolder_ViewBinding(
      TaskTypeAdapter.TaskTypeHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskTypeAdapter.TaskTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.title = null;
  }
}
