/*
 * Looks up the single name TextView of JieDanViewHolder in the row view and nulls it on unbind.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.zalbevan.cn.app.task.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class JieDanNumLimitAdapter$JieDanViewHolder_ViewBinding implements Unbinder {
  private JieDanNumLimitAdapter.JieDanViewHolder target;

  @UiThread
  public JieDanNumLimitAdapter$JieDanViewHolder_ViewBinding(
      JieDanNumLimitAdapter.JieDanViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieDanNumLimitAdapter.JieDanViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise try to release a target that is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
