/*
 * Binds the three view fields of SweetShopListAdapter.SweetHolder from an item view and clears
 * them on unbind. The constructor looks up each view by id and casts it, failing with an error
 * that names the field if one is missing. unbind may run only once, and after it the holder's
 * fields are null.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class SweetShopListAdapter$SweetHolder_ViewBinding implements Unbinder {
  private SweetShopListAdapter.SweetHolder target;

  public SweetShopListAdapter$SweetHolder_ViewBinding(SweetShopListAdapter.SweetHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  public void unbind() {
    SweetShopListAdapter.SweetHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.content = null;
    target.num = null;
  }
}
