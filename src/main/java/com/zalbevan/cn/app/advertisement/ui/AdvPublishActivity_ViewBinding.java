/*
 * Wires an AdvPublishActivity to its layout: the constructor looks up each required view by id and
 * stores it in the activity's fields. It also attaches click listeners to the two selector images
 * and the commit text, and all three forward to the activity's onViewClicked. Those three views
 * are kept here so that unbind can detach their listeners. unbind reverses the binding and may be
 * called only once.
 */
package com.zalbevan.cn.app.advertisement.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class AdvPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AdvPublishActivity target;

  private View selectorOneView;

  private View selectorTwoView;

  private View commitView;

  @UiThread
  public AdvPublishActivity_ViewBinding(AdvPublishActivity target) {
    // Searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvPublishActivity_ViewBinding(final AdvPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view is not of the given class, so a layout mismatch shows up here rather than as a
    // later null.
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.inputTitle, "field 'inputTitle'", EditText.class);
    target.inputContent = Utils.findRequiredViewAsType(source, R.id.inputContent, "field 'inputContent'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivSelectorOne, "field 'ivSelectorOne' and method 'onViewClicked'");
    target.ivSelectorOne = Utils.castView(view, R.id.ivSelectorOne, "field 'ivSelectorOne'", ImageView.class);
    selectorOneView = view;
    // All three listeners pass the clicked view to one handler, which must tell the views apart
    // itself; the debouncing base ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvlabelone = Utils.findRequiredViewAsType(source, R.id.tvlabelone, "field 'tvlabelone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSelectorTwo, "field 'ivSelectorTwo' and method 'onViewClicked'");
    target.ivSelectorTwo = Utils.castView(view, R.id.ivSelectorTwo, "field 'ivSelectorTwo'", ImageView.class);
    selectorTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvlabeltwo = Utils.findRequiredViewAsType(source, R.id.tvlabeltwo, "field 'tvlabeltwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewAdvClassify = Utils.findRequiredViewAsType(source, R.id.recyclerviewAdvClassify, "field 'recyclerviewAdvClassify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvPublishActivity target = this.target;
    // Unbinding twice is treated as a usage error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTitle = null;
    target.inputContent = null;
    target.recyclerview = null;
    target.ivSelectorOne = null;
    target.tvlabelone = null;
    target.ivSelectorTwo = null;
    target.tvlabeltwo = null;
    target.tvCommit = null;
    target.recyclerviewAdvClassify = null;

    // The anonymous listeners capture the activity, so they are removed explicitly to keep the
    // views from holding it.
    selectorOneView.setOnClickListener(null);
    selectorOneView = null;
    selectorTwoView.setOnClickListener(null);
    selectorTwoView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
