/*
 * Connects a TaskTypeAnimationActiivty to its layout. The constructor looks up nine views by id
 * and stores them in the activity's fields. For eight of them it also installs click listeners
 * that all forward to the activity's single OnClick method. The binding keeps its own references
 * to those clickable views, so unbind can detach their listeners after clearing every activity
 * field it set. Every lookup is required, so the views must already exist under the root, and
 * unbind works only once.
 */
package com.zalbevan.cn.app.task.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class TaskTypeAnimationActiivty_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private TaskTypeAnimationActiivty target;

  /**
   * Clickable views are held here as well as in the activity's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View llOneView;

  private View llTwoView;

  private View llthreeView;

  private View llfourView;

  private View llFiveView;

  private View llSixView;

  private View reParentView;

  private View ivCancelView;

  @UiThread
  public TaskTypeAnimationActiivty_ViewBinding(TaskTypeAnimationActiivty target) {
    // Uses the window's decor view as the search root, so the activity must have called
    // setContentView first, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskTypeAnimationActiivty_ViewBinding(final TaskTypeAnimationActiivty target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message, and
    // castView checks the type before assigning. Each listener is a debouncing one, so a rapid
    // second tap is ignored. All eight send the tapped view to OnClick, which must tell them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.llOne, "field 'llOne' and method 'OnClick'");
    target.llOne = Utils.castView(view, R.id.llOne, "field 'llOne'", LinearLayout.class);
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTwo, "field 'llTwo' and method 'OnClick'");
    target.llTwo = Utils.castView(view, R.id.llTwo, "field 'llTwo'", LinearLayout.class);
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llthree, "field 'llthree' and method 'OnClick'");
    target.llthree = Utils.castView(view, R.id.llthree, "field 'llthree'", LinearLayout.class);
    llthreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llfour, "field 'llfour' and method 'OnClick'");
    target.llfour = Utils.castView(view, R.id.llfour, "field 'llfour'", LinearLayout.class);
    llfourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFive, "field 'llFive' and method 'OnClick'");
    target.llFive = Utils.castView(view, R.id.llFive, "field 'llFive'", LinearLayout.class);
    llFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSix, "field 'llSix' and method 'OnClick'");
    target.llSix = Utils.castView(view, R.id.llSix, "field 'llSix'", LinearLayout.class);
    llSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // gzhrenzheng is bound without a click listener, so it has no saved view reference and nothing
    // to detach in unbind.
    target.gzhrenzheng = Utils.findRequiredViewAsType(source, R.id.gzhrenzheng, "field 'gzhrenzheng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reParent, "field 'reParent' and method 'OnClick'");
    target.reParent = Utils.castView(view, R.id.reParent, "field 'reParent'", RelativeLayout.class);
    reParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'OnClick'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTypeAnimationActiivty target = this.target;
    // Because target is nulled first, a later call fails here with IllegalStateException instead
    // of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOne = null;
    target.llTwo = null;
    target.llthree = null;
    target.llfour = null;
    target.llFive = null;
    target.llSix = null;
    target.gzhrenzheng = null;
    target.reParent = null;
    target.ivCancel = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    llthreeView.setOnClickListener(null);
    llthreeView = null;
    llfourView.setOnClickListener(null);
    llfourView = null;
    llFiveView.setOnClickListener(null);
    llFiveView = null;
    llSixView.setOnClickListener(null);
    llSixView = null;
    reParentView.setOnClickListener(null);
    reParentView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
