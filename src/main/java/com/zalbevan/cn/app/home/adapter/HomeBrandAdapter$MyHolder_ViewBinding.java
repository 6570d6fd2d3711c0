/*
 * Binds the single image view of a HomeBrandAdapter.MyHolder by id lookup, throwing if it is
 * missing or is not an ImageView. unbind nulls it again and can be called only once.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class HomeBrandAdapter$MyHolder_ViewBinding implements Unbinder {
  private HomeBrandAdapter.MyHolder target;

  public HomeBrandAdapter$MyHolder_ViewBinding(HomeBrandAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeBrandAdapter.MyHolder target = this.target;
    // A repeated unbind lands here with target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
