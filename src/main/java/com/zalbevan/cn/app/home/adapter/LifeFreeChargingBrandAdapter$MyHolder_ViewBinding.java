/*
 * Binds the single image view of a LifeFreeChargingBrandAdapter.MyHolder by id lookup, which
 * throws when the view is absent or not an ImageView. unbind clears it again; a second unbind
 * throws.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class LifeFreeChargingBrandAdapter$MyHolder_ViewBinding implements Unbinder {
  private LifeFreeChargingBrandAdapter.MyHolder target;

  public LifeFreeChargingBrandAdapter$MyHolder_ViewBinding(LifeFreeChargingBrandAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LifeFreeChargingBrandAdapter.MyHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
