/*
 * Connects a DuoBaoAdapter holder to its five child views. The constructor finds iv, tvTitle,
 * ivParticipation, tvshare and tvTimes in the item view and assigns them, and unbind clears the
 * target and all five fields.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevan.cn.app.R;

public class DuoBaoAdapter$DuoBaoHolder_ViewBinding implements Unbinder {
  private DuoBaoAdapter.DuoBaoHolder target;

  public DuoBaoAdapter$DuoBaoHolder_ViewBinding(DuoBaoAdapter.DuoBaoHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another type fails while the
    // holder is being built.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivParticipation = Utils.findRequiredViewAsType(source, R.id.ivParticipation, "field 'ivParticipation'", ImageView.class);
    target.tvshare = Utils.findRequiredViewAsType(source, R.id.tvshare, "field 'tvshare'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tvTimes, "field 'tvTimes'", TextView.class);
  }

  @Override
  public void unbind() {
    DuoBaoAdapter.DuoBaoHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.ivParticipation = null;
    target.tvshare = null;
    target.tvTimes = null;
  }
}
