/*
 * Binds the twelve view fields of a TodayTopAdapter.TwoHolder to views found by id inside one
 * inflated item layout, and clears them again on unbind. The constructor assigns each field from
 * the source view at once; unbind first drops its own holder reference and then nulls every field,
 * so the holder must not be used after unbind.
 */
package com.zalbevan.cn.app.advertisement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class TodayTopAdapter$TwoHolder_ViewBinding implements Unbinder {
  private TodayTopAdapter.TwoHolder target;

  public TodayTopAdapter$TwoHolder_ViewBinding(TodayTopAdapter.TwoHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the source view with the given type; the quoted
    // string only labels the field in the error raised when it does not.
    target.userHeadIcon = Utils.findRequiredViewAsType(source, R.id.userHeadIcon, "field 'userHeadIcon'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.ivTodayTop = Utils.findRequiredViewAsType(source, R.id.ivTodayTop, "field 'ivTodayTop'", ImageView.class);
    target.ivone = Utils.findRequiredViewAsType(source, R.id.ivone, "field 'ivone'", ImageView.class);
    target.ivtwo = Utils.findRequiredViewAsType(source, R.id.ivtwo, "field 'ivtwo'", ImageView.class);
    target.ivthree = Utils.findRequiredViewAsType(source, R.id.ivthree, "field 'ivthree'", ImageView.class);
    target.ivfour = Utils.findRequiredViewAsType(source, R.id.ivfour, "field 'ivfour'", ImageView.class);
    target.ivfive = Utils.findRequiredViewAsType(source, R.id.ivfive, "field 'ivfive'", ImageView.class);
  }

  @Override
  public void unbind() {
    TodayTopAdapter.TwoHolder target = this.target;
    // The reference is cleared before the fields, so a second unbind call reaches this check and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadIcon = null;
    target.tvNick = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvNum = null;
    target.ivTodayTop = null;
    target.ivone = null;
    target.ivtwo = null;
    target.ivthree = null;
    target.ivfour = null;
    target.ivfive = null;
  }
}
