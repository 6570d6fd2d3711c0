/*
 * Binds a DealDetailActicity's view fields to views found by id under a root view, and routes
 * clicks on seven of those views to its onViewClicked. The constructor looks up each required view
 * and casts it to the field type. It also keeps a private reference to every clickable view so
 * unbind can detach that view's listener. Calls must go constructor first, then unbind at most
 * once.
 */
package com.zalbevan.cn.app.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class DealDetailActicity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private DealDetailActicity target;

  /**
   * Each view* field holds one clickable view so unbind can clear its listener. The field's name
   * matches the id the view was found by.
   */
  private View viewPhone;

  private View viewComplain;

  private View viewAffirmPay;

  private View viewSelectImg;

  private View viewIvSimple;

  private View viewAlipayAccount;

  private View viewIvRight;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public DealDetailActicity_ViewBinding(DealDetailActicity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DealDetailActicity_ViewBinding(final DealDetailActicity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is missing or the view
    // has another type. A layout change therefore surfaces at bind time.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    viewPhone = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid double tap calls onViewClicked once. All seven listeners share that one
    // handler, which must tell views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complain, "field 'complain' and method 'onViewClicked'");
    target.complain = Utils.castView(view, R.id.complain, "field 'complain'", TextView.class);
    viewComplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.affirmPay, "field 'affirmPay' and method 'onViewClicked'");
    target.affirmPay = Utils.castView(view, R.id.affirmPay, "field 'affirmPay'", TextView.class);
    viewAffirmPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImg, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = Utils.castView(view, R.id.selectImg, "field 'selectImg'", ImageView.class);
    viewSelectImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSimple, "field 'ivSimple' and method 'onViewClicked'");
    target.ivSimple = Utils.castView(view, R.id.ivSimple, "field 'ivSimple'", ImageView.class);
    viewIvSimple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_upload_label = Utils.findRequiredViewAsType(source, R.id.tv_upload_label, "field 'tv_upload_label'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alipayAccount, "field 'alipayAccount' and method 'onViewClicked'");
    target.alipayAccount = Utils.castView(view, R.id.alipayAccount, "field 'alipayAccount'", TextView.class);
    viewAlipayAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_right has no matching field on the activity, so it is only kept here for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, which releases the binding's hold on the
    // activity while the steps below still reach it.
    DealDetailActicity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds views after unbinding.
    target.name = null;
    target.phone = null;
    target.price = null;
    target.num = null;
    target.total = null;
    target.complain = null;
    target.affirmPay = null;
    target.selectImg = null;
    target.ivSimple = null;
    target.tv_upload_label = null;
    target.time = null;
    target.alipayAccount = null;

    // Each listener holds the activity through its captured target. Clearing the listeners breaks
    // that link before the view references are dropped.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewComplain.setOnClickListener(null);
    viewComplain = null;
    viewAffirmPay.setOnClickListener(null);
    viewAffirmPay = null;
    viewSelectImg.setOnClickListener(null);
    viewSelectImg = null;
    viewIvSimple.setOnClickListener(null);
    viewIvSimple = null;
    viewAlipayAccount.setOnClickListener(null);
    viewAlipayAccount = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
