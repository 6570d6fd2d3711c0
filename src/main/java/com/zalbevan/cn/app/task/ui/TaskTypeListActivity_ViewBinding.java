/*
 * Binds TaskTypeListActivity's annotated fields to the views under a root view and routes taps on
 * four of them to the activity's onViewClicked. The constructor resolves every view as required,
 * so a missing id or a wrong type throws at bind time. It also saves the four clickable views, so
 * unbind can detach their listeners after clearing the activity's fields. unbind works once; a
 * second call throws.
 */
package com.zalbevan.cn.app.task.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbevan.cn.app.R;

public class TaskTypeListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Nulled by unbind, which is how a repeated unbind is detected.
   */
  private TaskTypeListActivity target;

  /**
   * Kept apart from the activity's fields so the listeners can be removed even after those fields
   * are cleared.
   */
  private View ivBackView;

  private View llJiageView;

  private View llNanduView;

  private View llTimeView;

  @UiThread
  public TaskTypeListActivity_ViewBinding(TaskTypeListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskTypeListActivity_ViewBinding(final TaskTypeListActivity target, View source) {
    this.target = target;

    View view;
    // viewHeight is bound as a plain View with no type check. onCreate only changes its layout
    // params.
    target.viewHeight = Utils.findRequiredView(source, R.id.viewHeight, "field 'viewHeight'");
    // These listeners debounce rapid repeated taps, and all four call the same onViewClicked,
    // which switches on the view id. A new clickable id therefore needs a case there as well as a
    // binding here.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound without listeners and need no saved reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivJiage = Utils.findRequiredViewAsType(source, R.id.ivJiage, "field 'ivJiage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llJiage, "field 'llJiage' and method 'onViewClicked'");
    target.llJiage = Utils.castView(view, R.id.llJiage, "field 'llJiage'", LinearLayout.class);
    llJiageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNandu = Utils.findRequiredViewAsType(source, R.id.ivNandu, "field 'ivNandu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llNandu, "field 'llNandu' and method 'onViewClicked'");
    target.llNandu = Utils.castView(view, R.id.llNandu, "field 'llNandu'", LinearLayout.class);
    llNanduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llTime, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.llTime, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTypeListActivity target = this.target;
    // Nulling target before clearing fields makes any second call fail here rather than reach the
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeight = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivJiage = null;
    target.llJiage = null;
    target.ivNandu = null;
    target.llNandu = null;
    target.ivTime = null;
    target.llTime = null;
    target.xrecyclerview = null;
    target.smartrefreshlayout = null;
    target.nodata = null;

    // Detaching the listeners drops the anonymous listeners, which capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llJiageView.setOnClickListener(null);
    llJiageView = null;
    llNanduView.setOnClickListener(null);
    llNanduView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
