/*
 * Binds the ten view fields of TaskScrollListAdapter.Myholder (three RelativeLayouts and seven
 * TextViews) from an inflated row and sets them back to null on unbind. Each lookup goes by
 * resource id and casts to the declared type, and a missing view stops construction with an error
 * that names the field.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class TaskScrollListAdapter$Myholder_ViewBinding implements Unbinder {
  private TaskScrollListAdapter.Myholder target;

  public TaskScrollListAdapter$Myholder_ViewBinding(TaskScrollListAdapter.Myholder target,
      View source) {
    // The target is kept so that unbind can later clear the fields of this same holder.
    this.target = target;

    target.reParent = Utils.findRequiredViewAsType(source, R.id.reParent, "field 'reParent'", RelativeLayout.class);
    target.reBottom = Utils.findRequiredViewAsType(source, R.id.reBottom, "field 'reBottom'", RelativeLayout.class);
    target.reTop = Utils.findRequiredViewAsType(source, R.id.reTop, "field 'reTop'", RelativeLayout.class);
    target.conversion = Utils.findRequiredViewAsType(source, R.id.conversion, "field 'conversion'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_day_num = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tv_day_num'", TextView.class);
    target.tv_active = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tv_active'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.tv_duihuan_num = Utils.findRequiredViewAsType(source, R.id.tv_duihuan_num, "field 'tv_duihuan_num'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskScrollListAdapter.Myholder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing. The
    // target reference is dropped before the fields, so the binding no longer holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reParent = null;
    target.reBottom = null;
    target.reTop = null;
    target.conversion = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_day_num = null;
    target.tv_active = null;
    target.tv_total_num = null;
    target.tv_duihuan_num = null;
  }
}
