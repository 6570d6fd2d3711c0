/*
 * Wires ChangeFragment's view fields and click handling to a given root view. The constructor
 * looks up each id in source and assigns the matching target field with a type check. For eight
 * clickable views it also attaches a debouncing listener that forwards to target.onViewClicked.
 * The binder keeps those eight views in its own fields so unbind can detach their listeners.
 * unbind clears every target field and listener and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.zalbevan.cn.app.change;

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

public class ChangeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  private ChangeFragment target;

  /**
   * These are the clickable views, held so unbind can remove their listeners after the target
   * fields are cleared.
   */
  private View myDealClickView;
  private View buyClickView;
  private View llTimeClickView;
  private View llPriceClickView;
  private View llNumClickView;
  private View llSearchClickView;
  private View sandanquClickView;
  private View baidanquClickView;

  public ChangeFragment_ViewBinding(final ChangeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The text argument only names the
    // field in that error message.
    target.viewHeight = Utils.findRequiredView(source, R.id.viewHeight, "field 'viewHeight'");
    // findRequiredViewAsType also checks the view's class and fails if the view is not the stated
    // type.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    // For clickable views the lookup and the cast are separate steps, because the same View is
    // also kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tvMyDeal, "field 'tvMyDeal' and method 'onViewClicked'");
    target.tvMyDeal = Utils.castView(view, R.id.tvMyDeal, "field 'tvMyDeal'", TextView.class);
    myDealClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables clicks after a previous one. A fast double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same method, so the fragment has to tell them apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", ImageView.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only fields get no listener and are not kept in this binder.
    target.tv_tradeVolume = Utils.findRequiredViewAsType(source, R.id.tv_tradeVolume, "field 'tv_tradeVolume'", TextView.class);
    target.tv_tradeDemandSum = Utils.findRequiredViewAsType(source, R.id.tv_tradeDemandSum, "field 'tv_tradeDemandSum'", TextView.class);
    target.tv_currentPrice = Utils.findRequiredViewAsType(source, R.id.tv_currentPrice, "field 'tv_currentPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llTime, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.llTime, "field 'llTime'", LinearLayout.class);
    llTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    llPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llNum, "field 'llNum' and method 'onViewClicked'");
    target.llNum = Utils.castView(view, R.id.llNum, "field 'llNum'", LinearLayout.class);
    llNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivNum = Utils.findRequiredViewAsType(source, R.id.ivNum, "field 'ivNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llsearch, "field 'llsearch' and method 'onViewClicked'");
    target.llsearch = Utils.castView(view, R.id.llsearch, "field 'llsearch'", LinearLayout.class);
    llSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // et_phone and nodata are bound by type only, and neither gets a listener here.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sandanqu, "field 'sandanqu' and method 'onViewClicked'");
    target.sandanqu = Utils.castView(view, R.id.sandanqu, "field 'sandanqu'", TextView.class);
    sandanquClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.baidanqu, "field 'baidanqu' and method 'onViewClicked'");
    target.baidanqu = Utils.castView(view, R.id.baidanqu, "field 'baidanqu'", TextView.class);
    baidanquClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before this.target is nulled, so the fields below can still be
    // cleared through it.
    ChangeFragment target = this.target;
    // This guards against a second unbind: the first call nulls target, so any later call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be garbage collected even if the fragment
    // object outlives its view.
    target.viewHeight = null;
    target.swiperefreshlayout = null;
    target.xrecyclerview = null;
    target.tvMyDeal = null;
    target.buy = null;
    target.tv_tradeVolume = null;
    target.tv_tradeDemandSum = null;
    target.tv_currentPrice = null;
    target.llTime = null;
    target.ivTime = null;
    target.llPrice = null;
    target.ivPrice = null;
    target.llNum = null;
    target.ivNum = null;
    target.llsearch = null;
    target.et_phone = null;
    target.nodata = null;
    target.sandanqu = null;
    target.baidanqu = null;

    // Listeners are removed through the binder's own references, since the target fields are
    // already null. Each reference is dropped right after its listener is removed.
    myDealClickView.setOnClickListener(null);
    myDealClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    llTimeClickView.setOnClickListener(null);
    llTimeClickView = null;
    llPriceClickView.setOnClickListener(null);
    llPriceClickView = null;
    llNumClickView.setOnClickListener(null);
    llNumClickView = null;
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
    sandanquClickView.setOnClickListener(null);
    sandanquClickView = null;
    baidanquClickView.setOnClickListener(null);
    baidanquClickView = null;
  }
}
