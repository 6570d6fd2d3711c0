/*
 * Connects the eighteen view fields of MyTeamActivity to views found by id under a root view. Taps
 * on the back, call, search and two tab views go to the activity's single onViewClicked, which
 * switches on the view id. Every lookup is required, so the layout must already be set when the
 * constructor runs. unbind clears every field and detaches the five listeners, and it can run only
 * once.
 */
package com.zalbevan.cn.app.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * Together with the four fields below, keeps a clickable view so unbind can remove its listener.
   */
  private View view7f0901a3;

  private View view7f0901e3;

  private View view7f09023e;

  private View view7f090245;

  private View view7f090243;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Binding against the window decor view searches the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    target.viewHight = Utils.findRequiredView(source, R.id.viewHight, "field 'viewHight'");
    // One lookup serves both purposes: the found view is cast into the field and then given the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0901a3 = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.teamNum = Utils.findRequiredViewAsType(source, R.id.teamNum, "field 'teamNum'", TextView.class);
    target.teamActive = Utils.findRequiredViewAsType(source, R.id.teamActive, "field 'teamActive'", TextView.class);
    target.teamDirect = Utils.findRequiredViewAsType(source, R.id.teamDirect, "field 'teamDirect'", TextView.class);
    target.userHeadIcon = Utils.findRequiredViewAsType(source, R.id.userHeadIcon, "field 'userHeadIcon'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivcallphone, "field 'ivcallphone' and method 'onViewClicked'");
    target.ivcallphone = Utils.castView(view, R.id.ivcallphone, "field 'ivcallphone'", ImageView.class);
    view7f0901e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llsearch, "field 'llsearch' and method 'onViewClicked'");
    target.llsearch = Utils.castView(view, R.id.llsearch, "field 'llsearch'", LinearLayout.class);
    view7f09023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.llyirenzheng, "field 'llyirenzheng' and method 'onViewClicked'");
    target.llyirenzheng = Utils.castView(view, R.id.llyirenzheng, "field 'llyirenzheng'", LinearLayout.class);
    view7f090245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewone = Utils.findRequiredView(source, R.id.viewone, "field 'viewone'");
    view = Utils.findRequiredView(source, R.id.llweirenzheng, "field 'llweirenzheng' and method 'onViewClicked'");
    target.llweirenzheng = Utils.castView(view, R.id.llweirenzheng, "field 'llweirenzheng'", LinearLayout.class);
    view7f090243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewtwo = Utils.findRequiredView(source, R.id.viewtwo, "field 'viewtwo'");
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of repeating the
    // work.
    this.target = null;

    target.viewHight = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.teamNum = null;
    target.teamActive = null;
    target.teamDirect = null;
    target.userHeadIcon = null;
    target.tvNick = null;
    target.ivcallphone = null;
    target.llsearch = null;
    target.edPhone = null;
    target.xrecyclerview = null;
    target.swiperefreshlayout = null;
    target.llyirenzheng = null;
    target.viewone = null;
    target.llweirenzheng = null;
    target.viewtwo = null;
    target.nodata = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f090245.setOnClickListener(null);
    view7f090245 = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
  }
}
