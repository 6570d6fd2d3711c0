/*
 * Wires InviteFriendActivity's view fields to views found by id under a root view, and sends taps
 * on the back image to the activity's onViewClicked. The constructor must run after the activity's
 * layout is set, because every lookup through Utils is required and a missing id makes it throw.
 * unbind reverses all of this and works only once.
 */
package com.zalbevan.cn.app.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  /**
   * Keeps the back image so unbind can detach its click listener from that same view.
   */
  private View view7f0901a3;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewHight = Utils.findRequiredView(source, R.id.viewHight, "field 'viewHight'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0901a3 = view;
    // The debouncing listener filters rapid repeated taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llpoint = Utils.findRequiredViewAsType(source, R.id.llpoint, "field 'llpoint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.viewpager = null;
    target.viewHight = null;
    target.ivBack = null;
    target.llpoint = null;

    // Removing the listener stops the view from holding the anonymous listener, which references
    // the activity.
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}
