/*
 * Wires the photo-selector activity's views to its fields. The constructor looks up each required
 * view in the given root and casts it where a type is needed. Clicks on back and done both go to
 * the activity's single onViewClicked handler through ButterKnife's debouncing listener. unbind
 * reverses this by nulling the fields and detaching both listeners, and it may run only once per
 * binding.
 */
package com.zalbevan.cn.app.task.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class CellPhonePhotosSelectorActivity_ViewBinding implements Unbinder {
  private CellPhonePhotosSelectorActivity target;

  private View backView;
  private View doneView;

  /**
   * Binds against the activity's window decor view, so every looked-up ID must exist in the
   * activity's content.
   */
  public CellPhonePhotosSelectorActivity_ViewBinding(CellPhonePhotosSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CellPhonePhotosSelectorActivity_ViewBinding(CellPhonePhotosSelectorActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewHeight = Utils.findRequiredView(source, R.id.viewHeight, "field 'viewHeight'");
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops clicks that arrive too soon after the previous one;
    // onViewClicked tells back and done apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CellPhonePhotosSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail the check above instead of
    // touching nulled views.
    this.target = null;

    target.viewHeight = null;
    target.back = null;
    target.done = null;
    target.recyclerview = null;

    // Detaching the listeners releases the anonymous classes, which hold the activity through
    // target.
    backView.setOnClickListener(null);
    backView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
