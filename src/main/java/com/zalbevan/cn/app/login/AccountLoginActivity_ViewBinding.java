/*
 * Connects AccountLoginActivity's view fields and click handling to views found under a root view,
 * and undoes the wiring in unbind. The constructor looks up each required id and casts it where a
 * concrete type is needed. It gives back, sure, tvRegister and tvForget a debouncing listener that
 * passes the clicked view to onViewClicked, whose switch on the id picks the action. Those four
 * views are kept so unbind can detach their listeners after nulling the activity's fields; unbind
 * works only once.
 */
package com.zalbevan.cn.app.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks that the bindings are already cleared.
   */
  private AccountLoginActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three fields
   * below.
   */
  private View view_back;

  private View view_sure;

  private View view_tvRegister;

  private View view_tvForget;

  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised if the id is missing from the
    // layout.
    target.viewHight = Utils.findRequiredView(source, R.id.viewHight, "field 'viewHight'");
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks that the view found for back really is an ImageView.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
    // The clicked view is passed along so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without clicks are found and typed in one step; no reference to them is kept here.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    view_tvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    view_tvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references.
    target.viewHight = null;
    target.back = null;
    target.edPhone = null;
    target.loginPassword = null;
    target.sure = null;
    target.tvRegister = null;
    target.tvForget = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    view_back.setOnClickListener(null);
    view_back = null;
    view_sure.setOnClickListener(null);
    view_sure = null;
    view_tvRegister.setOnClickListener(null);
    view_tvRegister = null;
    view_tvForget.setOnClickListener(null);
    view_tvForget = null;
  }
}

