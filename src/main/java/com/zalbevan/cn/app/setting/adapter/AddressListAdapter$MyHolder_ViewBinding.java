/*
 * Fills the five TextView fields of an address row holder from its view and clears them again on
 * unbind. findRequiredViewAsType throws when an id is missing or names a view of another type, so
 * the row layout must hold tvName, tvPhone, tvAddress, tvDefault and tvDelete as TextViews.
 */
package com.zalbevan.cn.app.setting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class AddressListAdapter$MyHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.MyHolder target;

  public AddressListAdapter$MyHolder_ViewBinding(AddressListAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressListAdapter.MyHolder target = this.target;
    // unbind works once; a second call throws, and the fields are nulled so the holder no longer
    // keeps the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvDefault = null;
    target.tvDelete = null;
  }
}
