/*
 * Binds and releases the single image view of a BossCardAdapter holder. The constructor looks up
 * the required iv view in the item layout and stores it on the holder, and unbind sets it back to
 * null.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class BossCardAdapter$BossCardHolder_ViewBinding implements Unbinder {
  private BossCardAdapter.BossCardHolder target;

  public BossCardAdapter$BossCardHolder_ViewBinding(BossCardAdapter.BossCardHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BossCardAdapter.BossCardHolder target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
