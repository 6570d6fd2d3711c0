/*
 * Binds the four BuyCouponHolder fields, one RelativeLayout and three TextViews, to views of the
 * coupon row and nulls them on unbind. ButterKnife.bind in the holder's constructor finds and runs
 * this class.
 */
package com.zalbevan.cn.app.task.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class BuyCouponAdapter$BuyCouponHolder_ViewBinding implements Unbinder {
  private BuyCouponAdapter.BuyCouponHolder target;

  @UiThread
  public BuyCouponAdapter$BuyCouponHolder_ViewBinding(BuyCouponAdapter.BuyCouponHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change that drops reCoupon, tvType, time or right breaks row creation.
    target.reCoupon = Utils.findRequiredViewAsType(source, R.id.reCoupon, "field 'reCoupon'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCouponAdapter.BuyCouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reCoupon = null;
    target.tvType = null;
    target.time = null;
    target.right = null;
  }
}
