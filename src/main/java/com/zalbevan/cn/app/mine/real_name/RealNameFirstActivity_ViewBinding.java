/*
 * Binds RealNameFirstActivity's pay view. The constructor finds the required view, casts it into
 * the pay field and attaches a debounced click listener that forwards to onViewClicked. unbind
 * clears the field and detaches the listener.
 */
package com.zalbevan.cn.app.mine.real_name;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class RealNameFirstActivity_ViewBinding implements Unbinder {
  private RealNameFirstActivity target;

  private View view7f090299;

  public RealNameFirstActivity_ViewBinding(RealNameFirstActivity target) {
    // With no root view given, lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameFirstActivity_ViewBinding(final RealNameFirstActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view7f090299 = view;
    // The debouncing listener drops a click that arrives before the main thread has cleared the
    // gate left by an earlier one, so double taps start one pay request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameFirstActivity target = this.target;
    // Nulling target makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay = null;

    view7f090299.setOnClickListener(null);
    view7f090299 = null;
  }
}
