/*
 * Connects each view field of a MineTaskBigTypeAdapter.MineTaskBigTypeHolder to the matching view
 * inside a row layout, and later detaches them. The constructor runs when the holder calls
 * ButterKnife.bind and looks up twelve ids in the row's root view. unbind reverses this by
 * clearing the same twelve fields, and it may run only once per binding.
 */
package com.zalbevan.cn.app.task.task_mine_ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class MineTaskBigTypeAdapter$MineTaskBigTypeHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields this binding fills. unbind sets it to null, so a second unbind
   * call can detect that the bindings are already gone.
   */
  private MineTaskBigTypeAdapter.MineTaskBigTypeHolder target;

  public MineTaskBigTypeAdapter$MineTaskBigTypeHolder_ViewBinding(
      MineTaskBigTypeAdapter.MineTaskBigTypeHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view against the given class.
    // ButterKnife throws IllegalStateException, naming the quoted field, when the id is missing or
    // the view has the wrong type. The row layout must therefore contain all twelve ids with
    // matching view types.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvResidueNum = Utils.findRequiredViewAsType(source, R.id.tvResidueNum, "field 'tvResidueNum'", TextView.class);
    target.daitijiao = Utils.findRequiredViewAsType(source, R.id.daitijiao, "field 'daitijiao'", TextView.class);
    target.daishenhe = Utils.findRequiredViewAsType(source, R.id.daishenhe, "field 'daishenhe'", TextView.class);
    target.yitongguo = Utils.findRequiredViewAsType(source, R.id.yitongguo, "field 'yitongguo'", TextView.class);
    target.shensu = Utils.findRequiredViewAsType(source, R.id.shensu, "field 'shensu'", TextView.class);
    target.xiajia = Utils.findRequiredViewAsType(source, R.id.xiajia, "field 'xiajia'", TextView.class);
    target.zhiding = Utils.findRequiredViewAsType(source, R.id.zhiding, "field 'zhiding'", TextView.class);
    target.shuanxin = Utils.findRequiredViewAsType(source, R.id.shuanxin, "field 'shuanxin'", TextView.class);
    target.tvShenhei = Utils.findRequiredViewAsType(source, R.id.tvShenhei, "field 'tvShenhei'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is cleared before the view fields are nulled.
    // A repeated call then fails at the check below instead of touching the holder again.
    MineTaskBigTypeAdapter.MineTaskBigTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.time = null;
    target.tvResidueNum = null;
    target.daitijiao = null;
    target.daishenhe = null;
    target.yitongguo = null;
    target.shensu = null;
    target.xiajia = null;
    target.zhiding = null;
    target.shuanxin = null;
    target.tvShenhei = null;
  }
}
