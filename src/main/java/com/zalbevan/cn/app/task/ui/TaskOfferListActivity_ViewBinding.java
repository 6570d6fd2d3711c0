/*
 * Connects TaskOfferListActivity's annotated fields to the views in its layout and routes clicks
 * on ivBack, llPrice, llNandu and llTime to its onViewClicked. The constructor looks up each view
 * by id under the given root, casts it to the field's type and assigns it. It keeps the four
 * clickable views so that unbind can detach their listeners later. unbind nulls the target's view
 * fields, removes those listeners and can run only once per binding.
 */
package com.zalbevan.cn.app.task.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbevan.cn.app.R;

public class TaskOfferListActivity_ViewBinding implements Unbinder {
  private TaskOfferListActivity target;

  private View ivBackView;
  private View llPriceView;
  private View llNanduView;
  private View llTimeView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window;
   * setContentView must already have run.
   */
  public TaskOfferListActivity_ViewBinding(TaskOfferListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskOfferListActivity_ViewBinding(final TaskOfferListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when its id is absent, and this description string names the field,
    // and method if any, in that failure message.
    target.viewHight = Utils.findRequiredView(source, R.id.viewHight, "field 'viewHight'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove this view's listener.
    ivBackView = view;
    // The debouncing listener forwards clicks to onViewClicked. All four clickable views share
    // that one method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.recyclerviewClassic = Utils.findRequiredViewAsType(source, R.id.recyclerviewClassic, "field 'recyclerviewClassic'", RecyclerView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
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
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskOfferListActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHight = null;
    target.ivBack = null;
    target.etSearch = null;
    target.smartrefreshlayout = null;
    target.recyclerviewClassic = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.ivNandu = null;
    target.llNandu = null;
    target.ivTime = null;
    target.llTime = null;
    target.recyclerview = null;
    target.nodata = null;

    // Removing the listeners drops the anonymous callbacks, which hold a reference to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llNanduView.setOnClickListener(null);
    llNanduView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
