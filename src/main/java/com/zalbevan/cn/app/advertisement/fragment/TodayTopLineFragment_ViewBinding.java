/*
 * Binds TodayTopLineFragment's list and refresh-layout fields to views found by id under the given
 * root view, and clears them on unbind. unbind drops its fragment reference before nulling the
 * fields, so calling it a second time throws IllegalStateException.
 */
package com.zalbevan.cn.app.advertisement.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.R;

public class TodayTopLineFragment_ViewBinding implements Unbinder {
  private TodayTopLineFragment target;

  public TodayTopLineFragment_ViewBinding(TodayTopLineFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the quoted string only labels the
    // error raised when it does not.
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TodayTopLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyclerview = null;
    target.swiperefreshlayout = null;
  }
}
