/*
 * Connects RegisterActivity's annotated fields to views found by id under a root view. Clicks on
 * the five ids listed in the @OnClick annotation are routed to onViewClicked. The constructor does
 * every lookup and listener setup at once. unbind reverses this, nulling the target's fields and
 * clearing the listeners. The view2131296382-style fields keep the clickable views reachable after
 * the target's own fields are nulled, and a second unbind is refused.
 */
package com.zalbevan.cn.app.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296382;

  private View view2131297336;

  private View view2131297128;

  private View view2131296612;

  private View view2131297318;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail at bind time. The quoted text names the field, and the
    // method where there is one, in the error.
    target.viewHight = Utils.findRequiredView(source, R.id.viewHight, "field 'viewHight'");
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view against the field type before assigning it.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296382 = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap normally reaches
    // onViewClicked once. Each of the five clickable ids gets its own listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.ivq = Utils.findRequiredViewAsType(source, R.id.ivq, "field 'ivq'", ImageView.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivcsni = Utils.findRequiredViewAsType(source, R.id.ivcsni, "field 'ivcsni'", ImageView.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.ivcsnicc = Utils.findRequiredViewAsType(source, R.id.ivcsnicc, "field 'ivcsnicc'", ImageView.class);
    target.invitedPhone = Utils.findRequiredViewAsType(source, R.id.invitedPhone, "field 'invitedPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement, "field 'userAgreement' and method 'onViewClicked'");
    target.userAgreement = Utils.castView(view, R.id.userAgreement, "field 'userAgreement'", TextView.class);
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView and tvOne are bound without listeners. Only tvnonet below gets one.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvnonet, "field 'tvnonet' and method 'onViewClicked'");
    target.tvnonet = Utils.castView(view, R.id.tvnonet, "field 'tvnonet'", TextView.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A binder clears only once. Calling unbind again throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHight = null;
    target.back = null;
    target.iv = null;
    target.edPhone = null;
    target.ivq = null;
    target.edCode = null;
    target.getCode = null;
    target.ivcsni = null;
    target.loginPassword = null;
    target.ivcsnicc = null;
    target.invitedPhone = null;
    target.sure = null;
    target.userAgreement = null;
    target.webview = null;
    target.tvOne = null;
    target.tvnonet = null;

    // Listeners are removed through the kept references, because the target's fields were nulled
    // just above.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
  }
}
