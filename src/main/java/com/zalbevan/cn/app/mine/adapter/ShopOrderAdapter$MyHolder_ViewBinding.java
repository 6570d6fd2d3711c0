/*
 * Binds the fourteen views of a MyHolder row by id from the given root view, and clears them on
 * unbind. The views come in two groups, one for phone recharge orders and one for shop orders, and
 * both groups exist in every row. Any missing id, or a view of the wrong class, makes the
 * constructor throw. Unbinding twice throws IllegalStateException.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.adapter.ShopOrderAdapter.MyHolder;

public class ShopOrderAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyHolder target;

  @UiThread
  public ShopOrderAdapter$MyHolder_ViewBinding(MyHolder target, View source) {
    this.target = target;

    // Phone recharge group: container, status label, amount, masked number, denomination and time.
    target.phone_ll_parent = Utils.findRequiredViewAsType(source, R.id.phone_ll_parent, "field 'phone_ll_parent'", LinearLayout.class);
    target.phone_tv_type = Utils.findRequiredViewAsType(source, R.id.phone_tv_type, "field 'phone_tv_type'", TextView.class);
    target.phone_tvMoney = Utils.findRequiredViewAsType(source, R.id.phone_tvMoney, "field 'phone_tvMoney'", TextView.class);
    target.phone_tvPhone = Utils.findRequiredViewAsType(source, R.id.phone_tvPhone, "field 'phone_tvPhone'", TextView.class);
    target.phone_tvDenomination = Utils.findRequiredViewAsType(source, R.id.phone_tvDenomination, "field 'phone_tvDenomination'", TextView.class);
    target.phone_tvTime = Utils.findRequiredViewAsType(source, R.id.phone_tvTime, "field 'phone_tvTime'", TextView.class);
    // Shop order group: container, time, status label, product image, name, quantity, cost and the
    // receive button.
    target.shop_ll_parent = Utils.findRequiredViewAsType(source, R.id.shop_ll_parent, "field 'shop_ll_parent'", LinearLayout.class);
    target.shop_tv_time = Utils.findRequiredViewAsType(source, R.id.shop_tv_time, "field 'shop_tv_time'", TextView.class);
    target.shop_tv_type = Utils.findRequiredViewAsType(source, R.id.shop_tv_type, "field 'shop_tv_type'", TextView.class);
    // The lookup checks that the shop_iv view in the layout is a RoundedImageView, not only an
    // ImageView.
    target.shop_iv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'shop_iv'", RoundedImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
    target.shop_sweet_num = Utils.findRequiredViewAsType(source, R.id.shop_sweet_num, "field 'shop_sweet_num'", TextView.class);
    target.tvShouHuo = Utils.findRequiredViewAsType(source, R.id.tvShouHuo, "field 'tvShouHuo'", TextView.class);
  }

  @Override
  public void unbind() {
    MyHolder target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_ll_parent = null;
    target.phone_tv_type = null;
    target.phone_tvMoney = null;
    target.phone_tvPhone = null;
    target.phone_tvDenomination = null;
    target.phone_tvTime = null;
    target.shop_ll_parent = null;
    target.shop_tv_time = null;
    target.shop_tv_type = null;
    target.shop_iv = null;
    target.shopName = null;
    target.shopNum = null;
    target.shop_sweet_num = null;
    target.tvShouHuo = null;
  }
}
