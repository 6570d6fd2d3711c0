/*
 * Wires an OpenBossActivity to its layout. Each required view is looked up under the given root,
 * cast to its field's type and stored on the activity. Two of them, ivBack and open, get debounced
 * click listeners that forward to onViewClicked. unbind reverses this by nulling the activity's
 * view fields and detaching both listeners, and it may run only once per binding.
 */
package com.zalbevan.cn.app.mine.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.custom_view.CircleImageView;

public class OpenBossActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private OpenBossActivity target;

  /**
   * Keeps the ivBack view so unbind can remove the click listener set on it.
   */
  private View view2131297221;

  /**
   * Keeps the open view for the same listener cleanup in unbind.
   */
  private View view2131296793;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; any required id not found there makes the lookup throw.
   */
  public OpenBossActivity_ViewBinding(OpenBossActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenBossActivity_ViewBinding(final OpenBossActivity target, View source) {
    this.target = target;

    View view;
    target.viewHight = Utils.findRequiredView(source, R.id.viewHight, "field 'viewHight'");
    // Looked up as a plain View first because the same instance is both cast into the ivBack field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131297221 = view;
    // Both clickable views route into the single onViewClicked, which must tell them apart by the
    // View passed in; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleimageview = Utils.findRequiredViewAsType(source, R.id.circleimageview, "field 'circleimageview'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.reIv = Utils.findRequiredViewAsType(source, R.id.reIv, "field 'reIv'", RelativeLayout.class);
    target.recyclerviewCard = Utils.findRequiredViewAsType(source, R.id.recyclerview_card, "field 'recyclerviewCard'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.llTimeBg = Utils.findRequiredViewAsType(source, R.id.llTimeBg, "field 'llTimeBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYouxianqi = Utils.findRequiredViewAsType(source, R.id.tvYouxianqi, "field 'tvYouxianqi'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenBossActivity target = this.target;
    // A second call finds target null and fails fast here instead of failing on the field writes
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHight = null;
    target.ivBack = null;
    target.circleimageview = null;
    target.tvName = null;
    target.tvPhone = null;
    target.reIv = null;
    target.recyclerviewCard = null;
    target.recyclerview = null;
    target.tvTime = null;
    target.tvNum = null;
    target.llTimeBg = null;
    target.open = null;
    target.tvYouxianqi = null;

    // Detaching the listeners releases the anonymous classes that hold the activity; the held
    // views are dropped right after.
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
