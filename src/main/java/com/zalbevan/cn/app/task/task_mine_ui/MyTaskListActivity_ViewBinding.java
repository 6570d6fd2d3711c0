/*
 * Binds MyTaskListActivity's views to its fields and sends clicks on two views to its
 * onViewClicked, then undoes both in unbind. The constructor looks up every view under the given
 * root. Each lookup is required, so a missing id or a view of the wrong type fails at bind time.
 * The two clickable views are kept in fields here so unbind can detach their listeners after it
 * clears the activity's fields. unbind may run only once per binding.
 */
package com.zalbevan.cn.app.task.task_mine_ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbevan.cn.app.R;

public class MyTaskListActivity_ViewBinding implements Unbinder {
  private MyTaskListActivity target;

  private View fabuOrKaitongView;
  private View tvRightNameView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public MyTaskListActivity_ViewBinding(MyTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskListActivity_ViewBinding(final MyTaskListActivity target, View source) {
    this.target = target;

    View view;
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivnodata = Utils.findRequiredViewAsType(source, R.id.ivnodata, "field 'ivnodata'", ImageView.class);
    target.tvnodata = Utils.findRequiredViewAsType(source, R.id.tvnodata, "field 'tvnodata'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    // This view is both a field and clickable, so it is first fetched untyped and then cast. The
    // untyped reference is kept in fabuOrKaitongView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fabuOrKaitong, "field 'fabuOrKaitong' and method 'onViewClicked'");
    target.fabuOrKaitong = Utils.castView(view, R.id.fabuOrKaitong, "field 'fabuOrKaitong'", TextView.class);
    fabuOrKaitongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_right_name only forwards clicks. It gets no activity field, just the local reference
    // needed to detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_right_name, "method 'onViewClicked'");
    tvRightNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTaskListActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefreshlayout = null;
    target.xRecyclerView = null;
    target.ivnodata = null;
    target.tvnodata = null;
    target.nodata = null;
    target.fabuOrKaitong = null;

    fabuOrKaitongView.setOnClickListener(null);
    fabuOrKaitongView = null;
    tvRightNameView.setOnClickListener(null);
    tvRightNameView = null;
  }
}
