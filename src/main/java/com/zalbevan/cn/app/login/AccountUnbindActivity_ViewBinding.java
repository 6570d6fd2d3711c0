/*
 * Connects AccountUnbindActivity's annotated fields to views found under a root view and routes
 * clicks on getCode and sure to onViewClicked. unbind undoes all of this. view7f090164 and
 * view7f090368 keep the two clickable views so that unbind can detach their listeners. The
 * expected order is one construction followed by at most one unbind. A second unbind throws an
 * exception.
 */
package com.zalbevan.cn.app.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class AccountUnbindActivity_ViewBinding implements Unbinder {
  private AccountUnbindActivity target;

  private View view7f090164;
  private View view7f090368;

  public AccountUnbindActivity_ViewBinding(AccountUnbindActivity target) {
    // The window's decor view is the root of the whole window, so every lookup searches the full
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountUnbindActivity_ViewBinding(final AccountUnbindActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has a different type, this fails with an exception whose
    // message names the field from the description string.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    // The view is held here because unbind needs it later to clear the listener.
    view7f090164 = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view7f090368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountUnbindActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.getCode = null;
    target.sure = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which in turn
    // reference the activity.
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f090368.setOnClickListener(null);
    view7f090368 = null;
  }
}
