/*
 * Looks up SignActivity's five views by id and sends clicks on the sign, watch and lottery views
 * to the activity's onViewClicked. unbind clears those fields and the kept click views, and it
 * throws if it is called twice.
 */
package com.zalbevan.cn.app.home.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners.
   */
  private View signView;

  private View watchView;

  private View goLotteryView;

  public SignActivity_ViewBinding(SignActivity target) {
    // Searching the decor view requires the activity's content view to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'onViewClicked'");
    target.sign = Utils.castView(view, R.id.sign, "field 'sign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two card containers get no listener; the activity only resizes them in onCreate.
    target.reOne = Utils.findRequiredViewAsType(source, R.id.reOne, "field 'reOne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.watch, "field 'watch' and method 'onViewClicked'");
    target.watch = Utils.castView(view, R.id.watch, "field 'watch'", TextView.class);
    watchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reTwo = Utils.findRequiredViewAsType(source, R.id.reTwo, "field 'reTwo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.go_lottery, "field 'goLottery' and method 'onViewClicked'");
    target.goLottery = Utils.castView(view, R.id.go_lottery, "field 'goLottery'", TextView.class);
    goLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A null target means unbind already ran, and a second call throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign = null;
    target.reOne = null;
    target.watch = null;
    target.reTwo = null;
    target.goLottery = null;

    // The listeners reference the activity, so they are detached before the view references are
    // dropped.
    signView.setOnClickListener(null);
    signView = null;
    watchView.setOnClickListener(null);
    watchView = null;
    goLotteryView.setOnClickListener(null);
    goLotteryView = null;
  }
}
