/*
 * Binds seven view fields of RealNameSecondActivity from the source view. realname and
 * tv_look_sample also get debounced click listeners that forward to onViewClicked. Those two views
 * are kept in view7f0902e1 and view7f090407 so unbind can detach them. unbind nulls every bound
 * field and listener, and a second call throws.
 */
package com.zalbevan.cn.app.mine.real_name;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class RealNameSecondActivity_ViewBinding implements Unbinder {
  private RealNameSecondActivity target;

  private View view7f0902e1;

  private View view7f090407;

  public RealNameSecondActivity_ViewBinding(RealNameSecondActivity target) {
    // With no root view given, lookup starts from the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameSecondActivity_ViewBinding(final RealNameSecondActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type, which
    // makes a layout mismatch fail at bind time rather than on first use.
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", ImageView.class);
    target.idcardnum = Utils.findRequiredViewAsType(source, R.id.idcardnum, "field 'idcardnum'", EditText.class);
    // realname needs both a field and a click handler, so the plain view is found first, cast into
    // the field, then kept for listener removal.
    view = Utils.findRequiredView(source, R.id.realname, "field 'realname' and method 'onViewClicked'");
    target.realname = Utils.castView(view, R.id.realname, "field 'realname'", TextView.class);
    view7f0902e1 = view;
    // Debounced: a click that comes before the main thread clears the shared gate left by an
    // earlier click is dropped. That gate is shared with tv_look_sample's listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    // The view variable is reused for the second clickable view; view7f0902e1 already holds the
    // first.
    view = Utils.findRequiredView(source, R.id.tv_look_sample, "field 'tv_look_sample' and method 'onViewClicked'");
    target.tv_look_sample = Utils.castView(view, R.id.tv_look_sample, "field 'tv_look_sample'", TextView.class);
    view7f090407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameSecondActivity target = this.target;
    // target is nulled before fields are cleared, so a repeated unbind fails fast instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one = null;
    target.name = null;
    target.two = null;
    target.idcardnum = null;
    target.realname = null;
    target.tvNotice = null;
    target.tv_look_sample = null;

    // Listeners are detached so the views no longer hold a reference back to the activity through
    // the anonymous click handlers.
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f090407.setOnClickListener(null);
    view7f090407 = null;
  }
}
