/*
 * Binds the five views of a HomeAnnouncementAdapter.HomeRightHolder, meaning time, icon, title,
 * parent layout and clickable container, by id lookup under the root view. unbind later sets each
 * of them back to null. Each lookup throws when the id is missing from home_right_msg or the view
 * has a different type.
 */
package com.zalbevan.cn.app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class HomeAnnouncementAdapter$HomeRightHolder_ViewBinding implements Unbinder {
  private HomeAnnouncementAdapter.HomeRightHolder target;

  public HomeAnnouncementAdapter$HomeRightHolder_ViewBinding(
      HomeAnnouncementAdapter.HomeRightHolder target, View source) {
    this.target = target;

    target.right_time = Utils.findRequiredViewAsType(source, R.id.right_time, "field 'right_time'", TextView.class);
    target.right_iv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'right_iv'", ImageView.class);
    target.right_title = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'right_title'", TextView.class);
    target.re_right_parent = Utils.findRequiredViewAsType(source, R.id.re_right_parent, "field 're_right_parent'", RelativeLayout.class);
    // llright is where the adapter attaches the click that opens the detail screen.
    target.llright = Utils.findRequiredViewAsType(source, R.id.llright, "field 'llright'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAnnouncementAdapter.HomeRightHolder target = this.target;
    // Calling unbind twice reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_time = null;
    target.right_iv = null;
    target.right_title = null;
    target.re_right_parent = null;
    target.llright = null;
  }
}
