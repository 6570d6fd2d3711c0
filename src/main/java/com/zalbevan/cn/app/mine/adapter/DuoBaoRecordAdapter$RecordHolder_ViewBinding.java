/*
 * Connects a DuoBaoRecordAdapter RecordHolder to its seven child views. The constructor finds each
 * required view by id in the item layout and assigns it to the matching holder field. unbind
 * clears the target reference and then every field.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevan.cn.app.R;

public class DuoBaoRecordAdapter$RecordHolder_ViewBinding implements Unbinder {
  private DuoBaoRecordAdapter.RecordHolder target;

  public DuoBaoRecordAdapter$RecordHolder_ViewBinding(DuoBaoRecordAdapter.RecordHolder target,
      View source) {
    this.target = target;

    // userHeadIcon is looked up as a RoundedImageView, so the layout must use that type for this
    // id; a plain ImageView would fail the type check.
    target.userHeadIcon = Utils.findRequiredViewAsType(source, R.id.userHeadIcon, "field 'userHeadIcon'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tvTimes, "field 'tvTimes'", TextView.class);
    target.tvCanyuNum = Utils.findRequiredViewAsType(source, R.id.tvCanyuNum, "field 'tvCanyuNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    // awardStatus is typed as a plain ImageView, so any ImageView subclass in the layout is
    // accepted.
    target.awardStatus = Utils.findRequiredViewAsType(source, R.id.awardStatus, "field 'awardStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    // unbind works once only: after the target reference is cleared, a second call throws
    // IllegalStateException.
    DuoBaoRecordAdapter.RecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadIcon = null;
    target.tvTitle = null;
    target.tvTotal = null;
    target.tvTimes = null;
    target.tvCanyuNum = null;
    target.tvCode = null;
    target.awardStatus = null;
  }
}
