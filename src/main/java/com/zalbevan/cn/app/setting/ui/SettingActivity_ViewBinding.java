/*
 * Binds SettingActivity's views into its fields and sends clicks on six of them to the activity's
 * one onViewClicked method, then undoes all of it in unbind. The one-argument constructor searches
 * the window's decor view. The two-argument constructor looks up each required view, casts it,
 * keeps the raw view in a private field and attaches a debouncing click listener. unbind may run
 * once only: it nulls the activity's fields and detaches every listener through the saved views.
 */
package com.zalbevan.cn.app.setting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here is the marker that the bindings were already cleared.
   */
  private SettingActivity target;

  /**
   * Raw views are kept apart from the activity's fields so unbind can still reach them to remove
   * listeners after those fields are nulled.
   */
  private View view_reLoginPwd;

  private View view_reDealPwd;

  private View view_rePay;

  private View view_reAddress;

  private View view_reAboutUs;

  private View view_tvLoginOut;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the decor view, so the activity's content must already be set or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    // Looked up once and reused for both the cast field and the listener; the description names
    // field and method so a missing id produces a readable error.
    view = Utils.findRequiredView(source, R.id.reLoginPwd, "field 'reLoginPwd' and method 'onViewClicked'");
    target.reLoginPwd = Utils.castView(view, R.id.reLoginPwd, "field 'reLoginPwd'", RelativeLayout.class);
    view_reLoginPwd = view;
    // The debouncing listener swallows a second tap that lands right after the first, so one quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the clicked view to the same target method, which receives the
        // view and not a row index.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reDealPwd, "field 'reDealPwd' and method 'onViewClicked'");
    target.reDealPwd = Utils.castView(view, R.id.reDealPwd, "field 'reDealPwd'", RelativeLayout.class);
    view_reDealPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rePay, "field 'rePay' and method 'onViewClicked'");
    target.rePay = Utils.castView(view, R.id.rePay, "field 'rePay'", RelativeLayout.class);
    view_rePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reAddress, "field 'reAddress' and method 'onViewClicked'");
    target.reAddress = Utils.castView(view, R.id.reAddress, "field 'reAddress'", RelativeLayout.class);
    view_reAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reAboutUs, "field 'reAboutUs' and method 'onViewClicked'");
    target.reAboutUs = Utils.castView(view, R.id.reAboutUs, "field 'reAboutUs'", RelativeLayout.class);
    view_reAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tvLoginOut, "field 'tvLoginOut'", TextView.class);
    view_tvLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call ends here with an exception instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call sees the cleared state.
    this.target = null;

    target.ivHead = null;
    target.tvNickName = null;
    target.reLoginPwd = null;
    target.reDealPwd = null;
    target.rePay = null;
    target.reAddress = null;
    target.reAboutUs = null;
    target.tvLoginOut = null;

    // The listener is removed through the saved view because target.reLoginPwd was already set to
    // null above.
    view_reLoginPwd.setOnClickListener(null);
    view_reLoginPwd = null;
    view_reDealPwd.setOnClickListener(null);
    view_reDealPwd = null;
    view_rePay.setOnClickListener(null);
    view_rePay = null;
    view_reAddress.setOnClickListener(null);
    view_reAddress = null;
    view_reAboutUs.setOnClickListener(null);
    view_reAboutUs = null;
    view_tvLoginOut.setOnClickListener(null);
    view_tvLoginOut = null;
  }
}

