/*
 * Connects an OpenBossClassAdapter holder to its iv image view and title text view through
 * required lookups in the item layout, and clears both fields in unbind.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class OpenBossClassAdapter$OpenBossClassHolder_ViewBinding implements Unbinder {
  private OpenBossClassAdapter.OpenBossClassHolder target;

  public OpenBossClassAdapter$OpenBossClassHolder_ViewBinding(
      OpenBossClassAdapter.OpenBossClassHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // title must be a TextView in the layout, or the typed lookup fails while the holder is built.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenBossClassAdapter.OpenBossClassHolder target = this.target;
    // Once target is cleared, a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.title = null;
  }
}
