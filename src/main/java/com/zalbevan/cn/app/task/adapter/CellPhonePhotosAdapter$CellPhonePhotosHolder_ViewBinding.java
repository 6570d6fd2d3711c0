/*
 * Connects the two ImageView fields of CellPhonePhotosHolder, the photo and its checked mark, to
 * views in the inflated row, and clears them on unbind.
 */
package com.zalbevan.cn.app.task.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class CellPhonePhotosAdapter$CellPhonePhotosHolder_ViewBinding implements Unbinder {
  private CellPhonePhotosAdapter.CellPhonePhotosHolder target;

  @UiThread
  public CellPhonePhotosAdapter$CellPhonePhotosHolder_ViewBinding(
      CellPhonePhotosAdapter.CellPhonePhotosHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv_checked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'iv_checked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CellPhonePhotosAdapter.CellPhonePhotosHolder target = this.target;
    // The target is nulled before its fields, and a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.iv_checked = null;
  }
}
