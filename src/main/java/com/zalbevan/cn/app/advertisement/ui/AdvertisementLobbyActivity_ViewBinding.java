/*
 * Binds AdvertisementLobbyActivity's list, refresh layout and empty-state view from its layout. It
 * also routes clicks on the title bar's right-hand text to the activity's OnClick. The clicked
 * view is kept so unbind can remove its listener, and unbind throws if called a second time.
 */
package com.zalbevan.cn.app.advertisement.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbevan.cn.app.R;

public class AdvertisementLobbyActivity_ViewBinding implements Unbinder {
  private AdvertisementLobbyActivity target;

  private View tvRightNameView;

  @UiThread
  public AdvertisementLobbyActivity_ViewBinding(AdvertisementLobbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementLobbyActivity_ViewBinding(final AdvertisementLobbyActivity target,
      View source) {
    this.target = target;

    View view;
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.llnodata = Utils.findRequiredViewAsType(source, R.id.llnodata, "field 'llnodata'", LinearLayout.class);
    // The activity has no field for this view, so the reference kept here is the only one used to
    // detach the listener later.
    view = Utils.findRequiredView(source, R.id.tv_right_name, "method 'OnClick'");
    tvRightNameView = view;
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
    AdvertisementLobbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyclerview = null;
    target.smartrefreshlayout = null;
    target.llnodata = null;

    // Removing the listener drops the view's hold on the captured activity.
    tvRightNameView.setOnClickListener(null);
    tvRightNameView = null;
  }
}
