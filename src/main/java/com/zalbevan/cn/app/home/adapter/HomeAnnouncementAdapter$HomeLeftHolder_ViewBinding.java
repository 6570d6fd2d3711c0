/*
 * Binds the five views of a HomeAnnouncementAdapter.HomeLeftHolder, meaning its parent layout,
 * time, icon, content text and clickable container, by id lookup under the root view. unbind later
 * sets each of them back to null. A missing id or a mismatched view type makes the constructor
 * throw.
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

public class HomeAnnouncementAdapter$HomeLeftHolder_ViewBinding implements Unbinder {
  private HomeAnnouncementAdapter.HomeLeftHolder target;

  public HomeAnnouncementAdapter$HomeLeftHolder_ViewBinding(
      HomeAnnouncementAdapter.HomeLeftHolder target, View source) {
    this.target = target;

    target.reLeftParent = Utils.findRequiredViewAsType(source, R.id.reLeftParent, "field 'reLeftParent'", RelativeLayout.class);
    target.left_time = Utils.findRequiredViewAsType(source, R.id.left_time, "field 'left_time'", TextView.class);
    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.left_tontent = Utils.findRequiredViewAsType(source, R.id.left_tontent, "field 'left_tontent'", TextView.class);
    // llleft is the view that receives the click listener in the adapter, so it must exist in
    // home_left_msg.
    target.llleft = Utils.findRequiredViewAsType(source, R.id.llleft, "field 'llleft'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAnnouncementAdapter.HomeLeftHolder target = this.target;
    // Guards against a second unbind, which would otherwise act on an already-cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reLeftParent = null;
    target.left_time = null;
    target.left_iv = null;
    target.left_tontent = null;
    target.llleft = null;
  }
}
