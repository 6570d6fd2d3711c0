/*
 * Connects the activity's bound fields to views found under a root view and forwards clicks on the
 * back, claim and record views to onViewClicked. The constructor does all lookups in one pass.
 * unbind reverses it by nulling the fields and removing the three click listeners, and may run
 * only once.
 */
package com.zalbevan.cn.app.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.R;

public class HuanLeDuoBaoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private HuanLeDuoBaoActivity target;

  /**
   * Clicked views are kept here so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View viewBack;

  private View viewLingqu;

  private View viewLlduobaoRecord;

  @UiThread
  public HuanLeDuoBaoActivity_ViewBinding(HuanLeDuoBaoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuanLeDuoBaoActivity_ViewBinding(final HuanLeDuoBaoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.viewHeight = Utils.findRequiredView(source, R.id.viewHeight, "field 'viewHeight'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAdv = Utils.findRequiredViewAsType(source, R.id.ivAdv, "field 'ivAdv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lingqu, "field 'lingqu' and method 'onViewClicked'");
    target.lingqu = Utils.castView(view, R.id.lingqu, "field 'lingqu'", ImageView.class);
    viewLingqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reAdv = Utils.findRequiredViewAsType(source, R.id.reAdv, "field 'reAdv'", RelativeLayout.class);
    target.ivgai = Utils.findRequiredViewAsType(source, R.id.ivgai, "field 'ivgai'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llduobaoRecord, "field 'llduobaoRecord' and method 'onViewClicked'");
    target.llduobaoRecord = Utils.castView(view, R.id.llduobaoRecord, "field 'llduobaoRecord'", LinearLayout.class);
    viewLlduobaoRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuanLeDuoBaoActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefreshlayout = null;
    target.recyclerview = null;
    target.viewHeight = null;
    target.ivBack = null;
    target.ivAdv = null;
    target.lingqu = null;
    target.reAdv = null;
    target.ivgai = null;
    target.llduobaoRecord = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLingqu.setOnClickListener(null);
    viewLingqu = null;
    viewLlduobaoRecord.setOnClickListener(null);
    viewLlduobaoRecord = null;
  }
}
