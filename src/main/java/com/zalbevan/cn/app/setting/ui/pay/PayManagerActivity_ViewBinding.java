/*
 * Wires the views of a PayManagerActivity to its fields and routes taps on five of them to the
 * activity's onViewClicked. The constructor looks up each view by id in the given root and stores
 * it on the target, failing if a required view is missing. Five clickable views are also kept in
 * this object so that unbind can detach their listeners later. Calling unbind clears both the
 * activity fields and those listeners, and it may run only once.
 */
package com.zalbevan.cn.app.setting.ui.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class PayManagerActivity_ViewBinding implements Unbinder {
  private PayManagerActivity target;

  /**
   * The five view fields hold the views that get click listeners, kept only so unbind can remove
   * those listeners.
   */
  private View view7f090164;

  private View view7f090321;

  private View view7f09024d;

  private View view7f090309;

  private View view7f09042f;

  public PayManagerActivity_ViewBinding(PayManagerActivity target) {
    // With no explicit root, lookups search the activity window's whole decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayManagerActivity_ViewBinding(PayManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.etAlipayNum = Utils.findRequiredViewAsType(source, R.id.et_alipay_num, "field 'etAlipayNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // getCode is first fetched as a plain View so the same reference can be cast for the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    view7f090164 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImg, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = Utils.castView(view, R.id.selectImg, "field 'selectImg'", ImageView.class);
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look, "field 'look' and method 'onViewClicked'");
    target.look = Utils.castView(view, R.id.look, "field 'look'", TextView.class);
    view7f09024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view7f090309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbind_real_name, "field 'unbindRealName' and method 'onViewClicked'");
    target.unbindRealName = Utils.castView(view, R.id.unbind_real_name, "field 'unbindRealName'", TextView.class);
    view7f09042f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reCodeParent = Utils.findRequiredViewAsType(source, R.id.reCodeParent, "field 'reCodeParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayManagerActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tv_idcard = null;
    target.etAlipayNum = null;
    target.etCode = null;
    target.getCode = null;
    target.selectImg = null;
    target.content = null;
    target.look = null;
    target.save = null;
    target.notice = null;
    target.unbindRealName = null;
    target.reCodeParent = null;

    // Removing each listener stops these views from holding the anonymous listeners, which
    // reference the activity, after unbinding.
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
    view7f09024d.setOnClickListener(null);
    view7f09024d = null;
    view7f090309.setOnClickListener(null);
    view7f090309 = null;
    view7f09042f.setOnClickListener(null);
    view7f09042f = null;
  }
}
