/*
 * Finds the views of the activity's layout by id, stores them in the activity's fields, and sends
 * clicks on six of them to the activity's onViewClicked. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor does the lookups against any given root.
 * Each clickable view is also kept here so that unbind can detach its listener. unbind clears the
 * activity's fields and these references, and it throws if it is called a second time.
 */
package com.zalbevan.cn.app.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class ShopAffirmConversionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ShopAffirmConversionActivity target;

  /**
   * This and the other ...View fields keep the six clickable views, so unbind can remove their
   * listeners after the activity's own fields are nulled.
   */
  private View reSelectAddressView;

  private View tvAddAddressView;

  private View ivView;

  private View conversionView;

  private View tvminusView;

  private View tvplusView;

  public ShopAffirmConversionActivity_ViewBinding(ShopAffirmConversionActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShopAffirmConversionActivity_ViewBinding(final ShopAffirmConversionActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.reSelectAddress, "field 'reSelectAddress' and method 'onViewClicked'");
    target.reSelectAddress = Utils.castView(view, R.id.reSelectAddress, "field 'reSelectAddress'", RelativeLayout.class);
    reSelectAddressView = view;
    // A debouncing listener suppresses rapid repeat taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddAddress, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tvAddAddress, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, because no reference is kept
    // for unbind.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'tvDetailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvSweetNum = Utils.findRequiredViewAsType(source, R.id.tvSweetNum, "field 'tvSweetNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    // The quantity field is bound as an EditText, unlike the TextViews around it, so the cast
    // fails if the layout uses a different view type.
    target.et_change_num = Utils.findRequiredViewAsType(source, R.id.et_change_num, "field 'et_change_num'", EditText.class);
    // The confirm button, the minus and plus buttons, the address views and the image all share
    // the single onViewClicked handler, which must switch on the view id.
    view = Utils.findRequiredView(source, R.id.conversion, "field 'conversion' and method 'onViewClicked'");
    target.conversion = Utils.castView(view, R.id.conversion, "field 'conversion'", TextView.class);
    conversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvminus, "field 'tvminus' and method 'onViewClicked'");
    target.tvminus = Utils.castView(view, R.id.tvminus, "field 'tvminus'", TextView.class);
    tvminusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvplus, "field 'tvplus' and method 'onViewClicked'");
    target.tvplus = Utils.castView(view, R.id.tvplus, "field 'tvplus'", TextView.class);
    tvplusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopAffirmConversionActivity target = this.target;
    // A second unbind would otherwise null fields on a target that may already be reused, so it
    // fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view hierarchy be freed even if the activity object
    // stays referenced.
    target.reSelectAddress = null;
    target.tvAddAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDetailAddress = null;
    target.iv = null;
    target.tvProductName = null;
    target.tvSweetNum = null;
    target.tvTotalNum = null;
    target.et_change_num = null;
    target.conversion = null;
    target.tvminus = null;
    target.tvplus = null;
    target.tvFee = null;

    // The listeners capture the activity, so they are removed before the references are dropped to
    // avoid keeping it alive through the views.
    reSelectAddressView.setOnClickListener(null);
    reSelectAddressView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
    ivView.setOnClickListener(null);
    ivView = null;
    conversionView.setOnClickListener(null);
    conversionView = null;
    tvminusView.setOnClickListener(null);
    tvminusView = null;
    tvplusView.setOnClickListener(null);
    tvplusView = null;
  }
}
