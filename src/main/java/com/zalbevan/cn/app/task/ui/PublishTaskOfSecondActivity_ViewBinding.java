/*
 * Connects the views of PublishTaskOfSecondActivity to its fields and sends clicks from sixteen of
 * them to the activity's one onViewClicked method. Most bound views form five groups, each with a
 * name TextView, an image RecyclerView and an add ImageView. Groups two to five also have a
 * RelativeLayout container, and the constructor binds each group in that order. Clickable views
 * are also kept in private *Click fields, which unbind uses to detach their listeners after
 * clearing the activity's fields. Build the binding once; calling unbind a second time throws
 * IllegalStateException.
 */
package com.zalbevan.cn.app.task.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class PublishTaskOfSecondActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, so the null marks a binding
   * that has already been cleared.
   */
  private PublishTaskOfSecondActivity target;

  /**
   * Holds the back view only so its listener can be removed in unbind. The other fifteen *Click
   * fields do the same for their views, and their names need not match the target field names
   * exactly.
   */
  private View ivBackClick;

  private View tvPublishClick;

  private View tvSecondNameClick;

  private View ivAddOneClick;

  private View tvSecondNameTwoClick;

  private View ivAddTwoClick;

  private View tvSecondNameThreeClick;

  private View ivAddThreeClick;

  private View tvSecondNameFourClick;

  private View ivAddfourClick;

  private View tvSecondNameFiveClick;

  private View ivAddfiveClick;

  private View addBuZuoClick;

  private View deleteBuzuoClick;

  private View ivAddShenheClick;

  private View ivShenheSampleClick;

  /**
   * Roots the lookups at the window's decor view, so every id must already be in the content view.
   * Otherwise the first required lookup throws.
   */
  public PublishTaskOfSecondActivity_ViewBinding(PublishTaskOfSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root containing the ids works as the source. A missing id, or a view of the wrong type,
   * makes the matching lookup throw IllegalStateException with the field name in the message.
   */
  public PublishTaskOfSecondActivity_ViewBinding(final PublishTaskOfSecondActivity target,
      View source) {
    this.target = target;

    // Bound as a plain View, with no cast and no listener.
    target.viewHight = Utils.findRequiredView(source, R.id.viewHight, "field 'viewHight'");
    // One local is reused for each clickable view, so the cast result, the *Click field and the
    // listener all refer to the same object.
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // Each debouncing listener drops a click that arrives while an earlier one is still pending.
    // All sixteen forward the clicked view to the same handler, which can only tell them apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only looked up and cast; no adapter or layout manager is set here. The same holds for the
    // five image RecyclerViews further down.
    target.recyclerviewJieDan = Utils.findRequiredViewAsType(source, R.id.recyclerviewJieDan, "field 'recyclerviewJieDan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    tvPublishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Group one: a name, an image list and an add button. Unlike groups two to five, it has no
    // RelativeLayout container.
    view = Utils.findRequiredView(source, R.id.tvSecondName, "field 'tvSecondName' and method 'onViewClicked'");
    target.tvSecondName = Utils.castView(view, R.id.tvSecondName, "field 'tvSecondName'", TextView.class);
    tvSecondNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerview_one_image = Utils.findRequiredViewAsType(source, R.id.recyclerview_one_image, "field 'recyclerview_one_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAddOne, "field 'ivAddOne' and method 'onViewClicked'");
    target.ivAddOne = Utils.castView(view, R.id.ivAddOne, "field 'ivAddOne'", ImageView.class);
    ivAddOneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Container of group two, cast to RelativeLayout. The layout element must be a RelativeLayout
    // or a subclass of it, or this cast throws.
    target.reSecond_two = Utils.findRequiredViewAsType(source, R.id.reSecond_two, "field 'reSecond_two'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSecondName_two, "field 'tvSecondName_two' and method 'onViewClicked'");
    target.tvSecondName_two = Utils.castView(view, R.id.tvSecondName_two, "field 'tvSecondName_two'", TextView.class);
    tvSecondNameTwoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerview_two_image = Utils.findRequiredViewAsType(source, R.id.recyclerview_two_image, "field 'recyclerview_two_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAddTwo, "field 'ivAddTwo' and method 'onViewClicked'");
    target.ivAddTwo = Utils.castView(view, R.id.ivAddTwo, "field 'ivAddTwo'", ImageView.class);
    ivAddTwoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Group three repeats group two's pattern with ids ending in _three. The add-button ids change
    // case further on (ivAddThree, then ivAddfour and ivAddfive), and each R.id name must match
    // exactly.
    target.reSecond_three = Utils.findRequiredViewAsType(source, R.id.reSecond_three, "field 'reSecond_three'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSecondName_three, "field 'tvSecondName_three' and method 'onViewClicked'");
    target.tvSecondName_three = Utils.castView(view, R.id.tvSecondName_three, "field 'tvSecondName_three'", TextView.class);
    tvSecondNameThreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerview_three_image = Utils.findRequiredViewAsType(source, R.id.recyclerview_three_image, "field 'recyclerview_three_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAddThree, "field 'ivAddThree' and method 'onViewClicked'");
    target.ivAddThree = Utils.castView(view, R.id.ivAddThree, "field 'ivAddThree'", ImageView.class);
    ivAddThreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Group four, bound in the same order as group three: container, name, image list, add button.
    target.reSecond_four = Utils.findRequiredViewAsType(source, R.id.reSecond_four, "field 'reSecond_four'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSecondName_four, "field 'tvSecondName_four' and method 'onViewClicked'");
    target.tvSecondName_four = Utils.castView(view, R.id.tvSecondName_four, "field 'tvSecondName_four'", TextView.class);
    tvSecondNameFourClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerview_four_image = Utils.findRequiredViewAsType(source, R.id.recyclerview_four_image, "field 'recyclerview_four_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAddfour, "field 'ivAddfour' and method 'onViewClicked'");
    target.ivAddfour = Utils.castView(view, R.id.ivAddfour, "field 'ivAddfour'", ImageView.class);
    ivAddfourClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Group five, the last group, follows the same pattern.
    target.reSecond_five = Utils.findRequiredViewAsType(source, R.id.reSecond_five, "field 'reSecond_five'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSecondName_five, "field 'tvSecondName_five' and method 'onViewClicked'");
    target.tvSecondName_five = Utils.castView(view, R.id.tvSecondName_five, "field 'tvSecondName_five'", TextView.class);
    tvSecondNameFiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerview_five_image = Utils.findRequiredViewAsType(source, R.id.recyclerview_five_image, "field 'recyclerview_five_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAddfive, "field 'ivAddfive' and method 'onViewClicked'");
    target.ivAddfive = Utils.castView(view, R.id.ivAddfive, "field 'ivAddfive'", ImageView.class);
    ivAddfiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // addBuZuo and deleteBuzuo are two separate TextViews, but both reach the same handler. Only
    // the id of the clicked view tells adding from deleting.
    view = Utils.findRequiredView(source, R.id.addBuZuo, "field 'addBuZuo' and method 'onViewClicked'");
    target.addBuZuo = Utils.castView(view, R.id.addBuZuo, "field 'addBuZuo'", TextView.class);
    addBuZuoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBuzuo, "field 'deleteBuzuo' and method 'onViewClicked'");
    target.deleteBuzuo = Utils.castView(view, R.id.deleteBuzuo, "field 'deleteBuzuo'", TextView.class);
    deleteBuzuoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivAddShenhe and ivShenheSample are clickable ImageViews that close the listener list. This
    // makes sixteen listeners in all, matching the sixteen pairs cleared in unbind.
    view = Utils.findRequiredView(source, R.id.ivAddShenhe, "field 'ivAddShenhe' and method 'onViewClicked'");
    target.ivAddShenhe = Utils.castView(view, R.id.ivAddShenhe, "field 'ivAddShenhe'", ImageView.class);
    ivAddShenheClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShenheSample, "field 'ivShenheSample' and method 'onViewClicked'");
    target.ivShenheSample = Utils.castView(view, R.id.ivShenheSample, "field 'ivShenheSample'", ImageView.class);
    ivShenheSampleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last three fields are lookup and cast only, with no listeners. ed_jianyao must be an
    // EditText, and tvTotalFee and thirdName must be TextViews.
    target.ed_jianyao = Utils.findRequiredViewAsType(source, R.id.ed_jianyao, "field 'ed_jianyao'", EditText.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
    target.thirdName = Utils.findRequiredViewAsType(source, R.id.thirdName, "field 'thirdName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Keeps the activity in a local so its fields can still be nulled after this.target is
    // cleared. Clearing the field first makes any second call fail at the null check.
    PublishTaskOfSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty bound fields in binding order, which drops the activity's references to the
    // layout. Code that reads these fields after unbind gets null.
    target.viewHight = null;
    target.ivBack = null;
    target.recyclerviewJieDan = null;
    target.tvPublish = null;
    target.tvSecondName = null;
    target.recyclerview_one_image = null;
    target.ivAddOne = null;
    target.reSecond_two = null;
    target.tvSecondName_two = null;
    target.recyclerview_two_image = null;
    target.ivAddTwo = null;
    target.reSecond_three = null;
    target.tvSecondName_three = null;
    target.recyclerview_three_image = null;
    target.ivAddThree = null;
    target.reSecond_four = null;
    target.tvSecondName_four = null;
    target.recyclerview_four_image = null;
    target.ivAddfour = null;
    target.reSecond_five = null;
    target.tvSecondName_five = null;
    target.recyclerview_five_image = null;
    target.ivAddfive = null;
    target.addBuZuo = null;
    target.deleteBuzuo = null;
    target.ivAddShenhe = null;
    target.ivShenheSample = null;
    target.ed_jianyao = null;
    target.tvTotalFee = null;
    target.thirdName = null;

    // Detaches each listener through the stored view rather than the now-null activity fields,
    // then drops the reference. After this, no click can reach onViewClicked on the released
    // activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvPublishClick.setOnClickListener(null);
    tvPublishClick = null;
    tvSecondNameClick.setOnClickListener(null);
    tvSecondNameClick = null;
    ivAddOneClick.setOnClickListener(null);
    ivAddOneClick = null;
    tvSecondNameTwoClick.setOnClickListener(null);
    tvSecondNameTwoClick = null;
    ivAddTwoClick.setOnClickListener(null);
    ivAddTwoClick = null;
    tvSecondNameThreeClick.setOnClickListener(null);
    tvSecondNameThreeClick = null;
    ivAddThreeClick.setOnClickListener(null);
    ivAddThreeClick = null;
    tvSecondNameFourClick.setOnClickListener(null);
    tvSecondNameFourClick = null;
    ivAddfourClick.setOnClickListener(null);
    ivAddfourClick = null;
    tvSecondNameFiveClick.setOnClickListener(null);
    tvSecondNameFiveClick = null;
    ivAddfiveClick.setOnClickListener(null);
    ivAddfiveClick = null;
    addBuZuoClick.setOnClickListener(null);
    addBuZuoClick = null;
    deleteBuzuoClick.setOnClickListener(null);
    deleteBuzuoClick = null;
    ivAddShenheClick.setOnClickListener(null);
    ivAddShenheClick = null;
    ivShenheSampleClick.setOnClickListener(null);
    ivShenheSampleClick = null;
  }
}
