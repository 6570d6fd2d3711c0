/*
 * Connects the views of PublishTaskOfFirstActivity to its fields and sends clicks from seven of
 * them to the activity's one onViewClicked method. The constructor finds each view by resource id
 * under a root view and casts it to the field's widget type. For a clickable view it also keeps
 * the View in a private field, so that unbind can later take the listener off again. Bind once in
 * the constructor. unbind may then run exactly once: it clears the activity's fields before
 * removing the listeners, and a second call throws.
 */
package com.zalbevan.cn.app.task.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class PublishTaskOfFirstActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private PublishTaskOfFirstActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener. Each other *Click field plays
   * the same role for its own view.
   */
  private View ivBackClick;

  private View tvTimeSelectClick;

  private View nextButtonClick;

  private View customLabelClick;

  private View jingdongClick;

  private View taobaoClick;

  private View pddClick;

  /**
   * Uses the window's decor view as the root, so every id below must already be in the activity's
   * content hierarchy. If the layout is not set yet, the first required lookup throws.
   */
  public PublishTaskOfFirstActivity_ViewBinding(PublishTaskOfFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any root that holds the layout's ids. Each required lookup throws
   * IllegalStateException naming the field if the id is missing, and castView also throws if the
   * view is of a different type.
   */
  public PublishTaskOfFirstActivity_ViewBinding(final PublishTaskOfFirstActivity target,
      View source) {
    this.target = target;

    // viewHight is bound as a plain View, with no cast and no listener.
    target.viewHight = Utils.findRequiredView(source, R.id.viewHight, "field 'viewHight'");
    // Reused for each clickable view, so one reference feeds the cast, the stored *Click field and
    // setOnClickListener.
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending. It
    // passes the clicked view along, so the one handler can tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeSelect, "field 'tvTimeSelect' and method 'onViewClicked'");
    target.tvTimeSelect = Utils.castView(view, R.id.tvTimeSelect, "field 'tvTimeSelect'", TextView.class);
    tvTimeSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'onViewClicked'");
    target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", TextView.class);
    nextButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.customLabel, "field 'customLabel' and method 'onViewClicked'");
    target.customLabel = Utils.castView(view, R.id.customLabel, "field 'customLabel'", TextView.class);
    customLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // jingdong, taobao and pdd are bound exactly like the other clickable TextViews and report to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.jingdong, "field 'jingdong' and method 'onViewClicked'");
    target.jingdong = Utils.castView(view, R.id.jingdong, "field 'jingdong'", TextView.class);
    jingdongClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.taobao, "field 'taobao' and method 'onViewClicked'");
    target.taobao = Utils.castView(view, R.id.taobao, "field 'taobao'", TextView.class);
    taobaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdd, "field 'pdd' and method 'onViewClicked'");
    target.pdd = Utils.castView(view, R.id.pdd, "field 'pdd'", TextView.class);
    pddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four fields are for input or display only. findRequiredViewAsType does the lookup and
    // the cast in one step, and no *Click reference is kept, so unbind only nulls them.
    target.etTaskName = Utils.findRequiredViewAsType(source, R.id.etTaskName, "field 'etTaskName'", EditText.class);
    target.etDanNum = Utils.findRequiredViewAsType(source, R.id.etDanNum, "field 'etDanNum'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.price_display = Utils.findRequiredViewAsType(source, R.id.price_display, "field 'price_display'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the nulling below can still reach the activity. The field is
    // cleared first, so a second unbind hits the null check and throws rather than running twice.
    PublishTaskOfFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the layout's views; any use of these fields after unbind
    // sees null.
    target.viewHight = null;
    target.ivBack = null;
    target.tvTimeSelect = null;
    target.next_button = null;
    target.customLabel = null;
    target.jingdong = null;
    target.taobao = null;
    target.pdd = null;
    target.etTaskName = null;
    target.etDanNum = null;
    target.etPrice = null;
    target.price_display = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null. This stops later clicks from calling back into the activity, and each reference is
    // then dropped.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvTimeSelectClick.setOnClickListener(null);
    tvTimeSelectClick = null;
    nextButtonClick.setOnClickListener(null);
    nextButtonClick = null;
    customLabelClick.setOnClickListener(null);
    customLabelClick = null;
    jingdongClick.setOnClickListener(null);
    jingdongClick = null;
    taobaoClick.setOnClickListener(null);
    taobaoClick = null;
    pddClick.setOnClickListener(null);
    pddClick = null;
  }
}
