/*
 * Finds the image view and title text view of a SweetShopAdapter.MyHolder by id in its item view,
 * failing if either is missing or of another type. unbind nulls both fields once and throws if the
 * bindings were already cleared.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class SweetShopAdapter$MyHolder_ViewBinding implements Unbinder {
  private SweetShopAdapter.MyHolder target;

  public SweetShopAdapter$MyHolder_ViewBinding(SweetShopAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SweetShopAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.title = null;
  }
}
