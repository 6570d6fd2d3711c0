/*
 * Connects DuoBaoDetailActivity's annotated fields to views and wires up its click handler. The
 * constructor finds each view by id inside the source view, which defaults to the window's decor
 * view, casts it to the field's type and assigns it. The five clickable views also get a listener
 * that forwards to onViewClicked, and they are held in private fields. unbind later nulls every
 * injected field and detaches those listeners, and it may run only once per binding.
 */
package com.zalbevan.cn.app.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class DuoBaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private DuoBaoDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the four similar fields below do
   * the same for their views.
   */
  private View view7f0903b0;

  private View view7f0903e3;

  private View view7f09021a;

  private View view7f090240;

  private View view7f090238;

  public DuoBaoDetailActivity_ViewBinding(DuoBaoDetailActivity target) {
    // The one-argument form searches the activity's whole window, so the layout must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public DuoBaoDetailActivity_ViewBinding(final DuoBaoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change that drops a bound id fails here at bind time rather than later.
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.ivBig, "field 'ivBig'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tvCouponNum, "field 'tvCouponNum'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    target.ivCouponSelector = Utils.findRequiredViewAsType(source, R.id.ivCouponSelector, "field 'ivCouponSelector'", ImageView.class);
    target.ivSweetSelector = Utils.findRequiredViewAsType(source, R.id.ivSweetSelector, "field 'ivSweetSelector'", ImageView.class);
    // Clickable views are fetched untyped first, so one reference can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    view7f0903b0 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked; every
    // clickable view here shares that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reFen = Utils.findRequiredViewAsType(source, R.id.reFen, "field 'reFen'", RelativeLayout.class);
    target.ivFen = Utils.findRequiredViewAsType(source, R.id.ivFen, "field 'ivFen'", ImageView.class);
    target.yicanyuFenen = Utils.findRequiredViewAsType(source, R.id.yicanyuFenen, "field 'yicanyuFenen'", TextView.class);
    target.wodefenen = Utils.findRequiredViewAsType(source, R.id.wodefenen, "field 'wodefenen'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tvTimes, "field 'tvTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCoupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    view7f09021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llsweet, "field 'llsweet' and method 'onViewClicked'");
    target.llsweet = Utils.castView(view, R.id.llsweet, "field 'llsweet'", LinearLayout.class);
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llmineFen, "field 'llmineFen' and method 'onViewClicked'");
    target.llmineFen = Utils.castView(view, R.id.llmineFen, "field 'llmineFen'", LinearLayout.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DuoBaoDetailActivity target = this.target;
    // A second unbind call fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these fields gets null.
    target.ivBig = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvCouponNum = null;
    target.etNum = null;
    target.ivCouponSelector = null;
    target.ivSweetSelector = null;
    target.tvBack = null;
    target.tvSure = null;
    target.reFen = null;
    target.ivFen = null;
    target.yicanyuFenen = null;
    target.wodefenen = null;
    target.tvTimes = null;
    target.llCoupon = null;
    target.llsweet = null;
    target.llmineFen = null;

    // Removing the listeners cuts each view's link back to the activity through the forwarding
    // listener.
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
  }
}
