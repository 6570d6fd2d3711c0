/*
 * Connects ForgetPasswordActivity's nine view fields to views found under a root view and releases
 * them in unbind. back, getCode, sure and tvnonet get debouncing listeners that pass the clicked
 * view to onViewClicked. The other five views are found without a listener. The four view2131…
 * fields keep the clickable views so unbind can detach their listeners after nulling every field;
 * calling unbind twice fails.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null signals that bindings are already cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * Holds the back view; view2131296612 holds getCode, view2131297128 sure, and view2131297318
   * tvnonet.
   */
  private View view2131296382;

  private View view2131296612;

  private View view2131297128;

  private View view2131297318;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Looks up views under the window's decor view, which requires the activity's layout to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming back and onViewClicked if the id is absent.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296382 = view;
    // Every click listener forwards to the same onViewClicked, which tells the four views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one step; input fields get no listener.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    // castView checks that the getCode view is a TextView.
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The webview field requires a WebView; a view of another type at that id fails the cast.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvnonet, "field 'tvnonet' and method 'onViewClicked'");
    target.tvnonet = Utils.castView(view, R.id.tvnonet, "field 'tvnonet'", TextView.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewHight stays a plain View, so no cast is applied.
    target.viewHight = Utils.findRequiredView(source, R.id.viewHight, "field 'viewHight'");
    // loginPassword is bound last and has no listener, so only the four clickable views need saved
    // references.
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A repeated unbind is rejected before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine activity fields are nulled, including those without listeners.
    target.back = null;
    target.edPhone = null;
    target.getCode = null;
    target.edCode = null;
    target.sure = null;
    target.webview = null;
    target.tvnonet = null;
    target.viewHight = null;
    target.loginPassword = null;

    // Listeners are removed before the saved references are dropped.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
  }
}
