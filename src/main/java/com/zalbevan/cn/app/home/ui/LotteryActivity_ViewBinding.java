/*
 * Binds a LotteryActivity's view fields to views found by id under a root view, and forwards
 * clicks on seven of them to the activity's single onViewClicked handler. The constructor fills
 * twenty-seven fields and keeps a second private reference to each clickable view. unbind clears
 * the fields, detaches the listeners and drops those references. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.zalbevan.cn.app.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbevan.cn.app.custom_view.LotteryView;
import com.zalbevan.cn.app.recycleritemanim.AutoScrollRecyclerView;
import com.zalbevan.cn.app.R;

public class LotteryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private LotteryActivity target;

  /**
   * The *View fields mirror the clickable fields on the activity. They exist so unbind can remove
   * the listeners even after the activity's own fields are nulled.
   */
  private View ivBackView;

  private View tvRuleView;

  private View llwodejiangpingView;

  private View ivDuihuanOneView;

  private View ivDuihuanOnehundredView;

  private View ivExchangeOneView;

  private View ivExchangeTwoView;

  /**
   * Searches the activity window's decor view, so an id anywhere in the window's hierarchy can
   * satisfy a binding.
   */
  public LotteryActivity_ViewBinding(LotteryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LotteryActivity_ViewBinding(final LotteryActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is absent or the view has
    // the wrong type. A layout edit that removes or retypes a view therefore breaks here rather
    // than later.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SubsamplingScaleImageView.class);
    target.lotter_one = Utils.findRequiredViewAsType(source, R.id.lotter_one, "field 'lotter_one'", ImageView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tvMyIntegral, "field 'tvMyIntegral'", TextView.class);
    // viewHight is bound as a plain View, so any view type in the layout satisfies it.
    target.viewHight = Utils.findRequiredViewAsType(source, R.id.viewHight, "field 'viewHight'", View.class);
    // findRequiredView followed by castView performs the same check as findRequiredViewAsType, but
    // it keeps the untyped view for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: a click arriving before the previous one has been handled is dropped, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every listener in this class calls the same onViewClicked, which must tell the sources apart
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_point_one = Utils.findRequiredViewAsType(source, R.id.iv_point_one, "field 'iv_point_one'", ImageView.class);
    target.tv_point_name_one = Utils.findRequiredViewAsType(source, R.id.tv_point_name_one, "field 'tv_point_name_one'", TextView.class);
    target.tv_point_expend_one = Utils.findRequiredViewAsType(source, R.id.tv_point_expend_one, "field 'tv_point_expend_one'", TextView.class);
    target.iv_point_two = Utils.findRequiredViewAsType(source, R.id.iv_point_two, "field 'iv_point_two'", ImageView.class);
    target.tv_point_name_two = Utils.findRequiredViewAsType(source, R.id.tv_point_name_two, "field 'tv_point_name_two'", TextView.class);
    target.tv_point_expend_two = Utils.findRequiredViewAsType(source, R.id.tv_point_expend_two, "field 'tv_point_expend_two'", TextView.class);
    // iv_duihuan_one and iv_duihuan_onehundred both feed the one handler, and their ids are its
    // only means of telling them apart.
    view = Utils.findRequiredView(source, R.id.iv_duihuan_one, "field 'iv_duihuan_one' and method 'onViewClicked'");
    target.iv_duihuan_one = Utils.castView(view, R.id.iv_duihuan_one, "field 'iv_duihuan_one'", ImageView.class);
    ivDuihuanOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_duihuan_onehundred, "field 'iv_duihuan_onehundred' and method 'onViewClicked'");
    target.iv_duihuan_onehundred = Utils.castView(view, R.id.iv_duihuan_onehundred, "field 'iv_duihuan_onehundred'", ImageView.class);
    ivDuihuanOnehundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_choujiang_num = Utils.findRequiredViewAsType(source, R.id.tv_choujiang_num, "field 'tv_choujiang_num'", TextView.class);
    target.tv_jiangchi = Utils.findRequiredViewAsType(source, R.id.tv_jiangchi, "field 'tv_jiangchi'", TextView.class);
    target.my_sweet_num = Utils.findRequiredViewAsType(source, R.id.my_sweet_num, "field 'my_sweet_num'", TextView.class);
    // lottery_view is bound as LotteryView, so the layout element with this id must be that type
    // or a subclass.
    target.lottery_view = Utils.findRequiredViewAsType(source, R.id.lottery_view, "field 'lottery_view'", LotteryView.class);
    target.rebiankuang = Utils.findRequiredViewAsType(source, R.id.rebiankuang, "field 'rebiankuang'", RelativeLayout.class);
    // llwodejiangping is bound as a LinearLayout, and the listener is set on that container
    // itself.
    view = Utils.findRequiredView(source, R.id.llwodejiangping, "field 'llwodejiangping' and method 'onViewClicked'");
    target.llwodejiangping = Utils.castView(view, R.id.llwodejiangping, "field 'llwodejiangping'", LinearLayout.class);
    llwodejiangpingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and both lists are only bound here. Their setup, listeners and adapters
    // are left to the activity.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.advertise_money = Utils.findRequiredViewAsType(source, R.id.advertise_money, "field 'advertise_money'", TextView.class);
    // recyclerview_jilu must be an AutoScrollRecyclerView in the layout, while recyclerviewFenhong
    // may be any RecyclerView.
    target.recyclerview_jilu = Utils.findRequiredViewAsType(source, R.id.recyclerview_jilu, "field 'recyclerview_jilu'", AutoScrollRecyclerView.class);
    target.recyclerviewFenhong = Utils.findRequiredViewAsType(source, R.id.recyclerviewFenhong, "field 'recyclerviewFenhong'", RecyclerView.class);
    target.re_sweet_javkpot = Utils.findRequiredViewAsType(source, R.id.re_sweet_javkpot, "field 're_sweet_javkpot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_exchange_one, "field 'iv_exchange_one' and method 'onViewClicked'");
    target.iv_exchange_one = Utils.castView(view, R.id.iv_exchange_one, "field 'iv_exchange_one'", ImageView.class);
    ivExchangeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange_two, "field 'iv_exchange_two' and method 'onViewClicked'");
    target.iv_exchange_two = Utils.castView(view, R.id.iv_exchange_two, "field 'iv_exchange_two'", ImageView.class);
    ivExchangeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below after the field itself is
    // cleared.
    LotteryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled, so the activity holds no views once unbound.
    target.iv = null;
    target.lotter_one = null;
    target.tvMyIntegral = null;
    target.viewHight = null;
    target.ivBack = null;
    target.tvRule = null;
    target.iv_point_one = null;
    target.tv_point_name_one = null;
    target.tv_point_expend_one = null;
    target.iv_point_two = null;
    target.tv_point_name_two = null;
    target.tv_point_expend_two = null;
    target.iv_duihuan_one = null;
    target.iv_duihuan_onehundred = null;
    target.tv_choujiang_num = null;
    target.tv_jiangchi = null;
    target.my_sweet_num = null;
    target.lottery_view = null;
    target.rebiankuang = null;
    target.llwodejiangping = null;
    target.smartrefreshlayout = null;
    target.advertise_money = null;
    target.recyclerview_jilu = null;
    target.recyclerviewFenhong = null;
    target.re_sweet_javkpot = null;
    target.iv_exchange_one = null;
    target.iv_exchange_two = null;

    // Removing each listener drops its captured reference to the activity; after that the view
    // references themselves are released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    llwodejiangpingView.setOnClickListener(null);
    llwodejiangpingView = null;
    ivDuihuanOneView.setOnClickListener(null);
    ivDuihuanOneView = null;
    ivDuihuanOnehundredView.setOnClickListener(null);
    ivDuihuanOnehundredView = null;
    ivExchangeOneView.setOnClickListener(null);
    ivExchangeOneView = null;
    ivExchangeTwoView.setOnClickListener(null);
    ivExchangeTwoView = null;
  }
}
