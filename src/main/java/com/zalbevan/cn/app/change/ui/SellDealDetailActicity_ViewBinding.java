/*
 * Connects SellDealDetailActicity's annotated view fields to views found by id inside a source
 * view. Clicks on phone, ivSimple, tv_complain, affirmPay and iv_right are all routed to its
 * onViewClicked, which tells them apart by view id. The one-argument constructor uses the activity
 * window's decor view as the source. Each clickable view is kept in a field so unbind can clear
 * its listener. unbind then nulls the target's fields and may run only once.
 */
package com.zalbevan.cn.app.change.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class SellDealDetailActicity_ViewBinding implements Unbinder {
  private SellDealDetailActicity target;

  /**
   * The five View fields are held only so unbind can remove the click listener set on each.
   */
  private View view2131296925;

  private View view2131296707;

  private View view2131297279;

  private View view2131296351;

  private View view2131296729;

  public SellDealDetailActicity_ViewBinding(SellDealDetailActicity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellDealDetailActicity_ViewBinding(final SellDealDetailActicity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested type; the string names the field in that error.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Clickable views are fetched untyped first, so the same View both gets cast into the field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    view2131296925 = view;
    // DebouncingOnClickListener ignores a click arriving right after another one, then forwards
    // the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSimple, "field 'ivSimple' and method 'onViewClicked'");
    target.ivSimple = Utils.castView(view, R.id.ivSimple, "field 'ivSimple'", ImageView.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complain, "field 'tvComplain' and method 'onViewClicked'");
    target.tvComplain = Utils.castView(view, R.id.tv_complain, "field 'tvComplain'", TextView.class);
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llbottom = Utils.findRequiredViewAsType(source, R.id.llbottom, "field 'llbottom'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.affirmPay, "field 'affirmPay' and method 'onViewClicked'");
    target.affirmPay = Utils.castView(view, R.id.affirmPay, "field 'affirmPay'", TextView.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_right gets only a listener here; the activity fetches it itself with findViewById to set
    // its image.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellDealDetailActicity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.num = null;
    target.total = null;
    target.name = null;
    target.phone = null;
    target.ivSimple = null;
    target.tvComplain = null;
    target.llbottom = null;
    target.time = null;
    target.affirmPay = null;

    // Listeners are cleared so these views no longer hold the activity through the anonymous click
    // listeners.
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
  }
}
