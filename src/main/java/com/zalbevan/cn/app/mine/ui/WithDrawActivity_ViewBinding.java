/*
 * Finds each view the activity declares, assigns it to the matching activity field, and routes
 * clicks on the three clickable rows to onViewClicked; unbind reverses all of it.
 */
package com.zalbevan.cn.app.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbevan.cn.app.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity fields are cleared.
   */
  private View reShimingView;
  private View rePayView;
  private View tvWithDrawView;

  /**
   * Uses the window's decor view as the root that every id is searched under.
   */
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has a different type.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.tvShiMingStatus = Utils.findRequiredViewAsType(source, R.id.tvShiMingStatus, "field 'tvShiMingStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reShiming, "field 'reShiming' and method 'onViewClicked'");
    target.reShiming = Utils.castView(view, R.id.reShiming, "field 'reShiming'", RelativeLayout.class);
    reShimingView = view;
    // The debouncing listener drops clicks that arrive too quickly after the previous one, which
    // limits duplicate withdraw requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rePay, "field 'rePay' and method 'onViewClicked'");
    target.rePay = Utils.castView(view, R.id.rePay, "field 'rePay'", RelativeLayout.class);
    rePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvWithDraw, "field 'tvWithDraw' and method 'onViewClicked'");
    target.tvWithDraw = Utils.castView(view, R.id.tvWithDraw, "field 'tvWithDraw'", TextView.class);
    tvWithDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realMoney = Utils.findRequiredViewAsType(source, R.id.realMoney, "field 'realMoney'", TextView.class);
    target.residueMoney = Utils.findRequiredViewAsType(source, R.id.residueMoney, "field 'residueMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefreshlayout = null;
    target.tvShiMingStatus = null;
    target.reShiming = null;
    target.tvPayStatus = null;
    target.rePay = null;
    target.etMoney = null;
    target.etPwd = null;
    target.tvWithDraw = null;
    target.realMoney = null;
    target.residueMoney = null;

    // Clearing the listeners stops the anonymous click classes from holding the activity after
    // unbind.
    reShimingView.setOnClickListener(null);
    reShimingView = null;
    rePayView.setOnClickListener(null);
    rePayView = null;
    tvWithDrawView.setOnClickListener(null);
    tvWithDrawView = null;
  }
}
