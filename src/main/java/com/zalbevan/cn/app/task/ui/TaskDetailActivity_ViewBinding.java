/*
 * Binds TaskDetailActivity's views to its fields and sends clicks from twelve views to its single
 * onViewClicked, which must tell them apart by the view passed in. The constructor looks up each
 * id under the given root. Every lookup is required, so a layout missing one of these ids, or
 * holding the wrong type under one, fails at bind time rather than later. Each clickable view is
 * kept in a private field here, so unbind can detach its listener after clearing the activity's
 * fields. unbind may run once.
 */
package com.zalbevan.cn.app.task.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbevan.cn.app.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it is the only state that marks this binding as live.
   */
  private TaskDetailActivity target;

  /**
   * One holder per clickable view. unbind uses them to remove listeners, because by then the
   * matching activity fields are already null.
   */
  private View ivBackView;
  private View changeView;
  private View tvComplainView;
  private View stepSampleView;
  private View cancelTaskView;
  private View baomingView;
  private View uploadPhotoView;
  private View chongUploadView;
  private View daitijiaoCommitShenheView;
  private View xuanshangTongguoView;
  private View xuanshangButongguoView;
  private View chongCancelTaskView;

  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Searches the decor view, so the content view must already be set. The two-argument
    // constructor accepts any other root instead.
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: fetched untyped, cast with its id for the error
    // message, saved in its holder, then given a listener.
    View view;
    // The description string only names the field and method in the exception raised if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All twelve listeners forward the clicked view to the same onViewClicked, so the activity
    // does the dispatch by id. The debouncing wrapper ignores clicks on any debounced view until
    // the current click has been dispatched, so a fast double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step and keeps no reference here.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.ivTaskImage = Utils.findRequiredViewAsType(source, R.id.ivTaskImage, "field 'ivTaskImage'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tvTaskNum, "field 'tvTaskNum'", TextView.class);
    // The activity field keeps its underscored name, tv_complain, while the holder here is
    // tvComplainView; both must stay in step with unbind.
    view = Utils.findRequiredView(source, R.id.tv_complain, "field 'tv_complain' and method 'onViewClicked'");
    target.tv_complain = Utils.castView(view, R.id.tv_complain, "field 'tv_complain'", TextView.class);
    tvComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.qukuaidizi = Utils.findRequiredViewAsType(source, R.id.qukuaidizi, "field 'qukuaidizi'", TextView.class);
    target.qukuaigaodu = Utils.findRequiredViewAsType(source, R.id.qukuaigaodu, "field 'qukuaigaodu'", TextView.class);
    target.tvTaskContent = Utils.findRequiredViewAsType(source, R.id.tvTaskContent, "field 'tvTaskContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stepSample, "field 'stepSample' and method 'onViewClicked'");
    // The views under stepSample and upload_photo must be RoundedImageView, or a subclass of it,
    // or castView throws at bind time.
    target.stepSample = Utils.castView(view, R.id.stepSample, "field 'stepSample'", RoundedImageView.class);
    stepSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_task, "field 'cancel_task' and method 'onViewClicked'");
    target.cancel_task = Utils.castView(view, R.id.cancel_task, "field 'cancel_task'", TextView.class);
    cancelTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoming, "field 'baoming' and method 'onViewClicked'");
    target.baoming = Utils.castView(view, R.id.baoming, "field 'baoming'", TextView.class);
    baomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_photo, "field 'upload_photo' and method 'onViewClicked'");
    target.upload_photo = Utils.castView(view, R.id.upload_photo, "field 'upload_photo'", RoundedImageView.class);
    uploadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // time has no listener, so it is only assigned to the activity field and cleared in unbind.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chong_upload, "field 'chong_upload' and method 'onViewClicked'");
    target.chong_upload = Utils.castView(view, R.id.chong_upload, "field 'chong_upload'", TextView.class);
    chongUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daitijiao_commit_shenhe, "field 'daitijiao_commit_shenhe' and method 'onViewClicked'");
    target.daitijiao_commit_shenhe = Utils.castView(view, R.id.daitijiao_commit_shenhe, "field 'daitijiao_commit_shenhe'", TextView.class);
    daitijiaoCommitShenheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.upload_text = Utils.findRequiredViewAsType(source, R.id.upload_text, "field 'upload_text'", TextView.class);
    target.waitShenhe = Utils.findRequiredViewAsType(source, R.id.waitShenhe, "field 'waitShenhe'", TextView.class);
    target.xuanshang_time = Utils.findRequiredViewAsType(source, R.id.xuanshang_time, "field 'xuanshang_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xuanshang_tongguo, "field 'xuanshang_tongguo' and method 'onViewClicked'");
    target.xuanshang_tongguo = Utils.castView(view, R.id.xuanshang_tongguo, "field 'xuanshang_tongguo'", TextView.class);
    xuanshangTongguoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuanshang_butongguo, "field 'xuanshang_butongguo' and method 'onViewClicked'");
    target.xuanshang_butongguo = Utils.castView(view, R.id.xuanshang_butongguo, "field 'xuanshang_butongguo'", TextView.class);
    xuanshangButongguoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etBeizhu is the only EditText bound here; like the other display views, it is assigned
    // without a listener.
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.etBeizhu, "field 'etBeizhu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chong_cancel_task, "field 'chong_cancel_task' and method 'onViewClicked'");
    target.chong_cancel_task = Utils.castView(view, R.id.chong_cancel_task, "field 'chong_cancel_task'", TextView.class);
    chongCancelTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These LinearLayout containers are bound without listeners; only the activity fields are set,
    // and unbind clears them.
    target.llUpLoadParent = Utils.findRequiredViewAsType(source, R.id.llUpLoadParent, "field 'llUpLoadParent'", LinearLayout.class);
    target.llBottomDaitojiao = Utils.findRequiredViewAsType(source, R.id.llBottomDaitojiao, "field 'llBottomDaitojiao'", LinearLayout.class);
    target.llBottomStatusChong = Utils.findRequiredViewAsType(source, R.id.llBottomStatusChong, "field 'llBottomStatusChong'", LinearLayout.class);
    target.llBottomStatusBaoMing = Utils.findRequiredViewAsType(source, R.id.llBottomStatusBaoMing, "field 'llBottomStatusBaoMing'", LinearLayout.class);
    target.llBottomXuanshangzhushenhe = Utils.findRequiredViewAsType(source, R.id.llBottomXuanshangzhushenhe, "field 'llBottomXuanshangzhushenhe'", LinearLayout.class);
    target.xuanshangzhuwaitshangchuan = Utils.findRequiredViewAsType(source, R.id.xuanshangzhuwaitshangchuan, "field 'xuanshangzhuwaitshangchuan'", TextView.class);
    // viewHight is bound as a plain View, so no cast is needed and any view type under that id is
    // accepted.
    target.viewHight = Utils.findRequiredView(source, R.id.viewHight, "field 'viewHight'");
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second unbind throws instead of touching released views. this.target is cleared before
    // anything else, so even if a later step throws, a retry also throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor set, including the clickable ones, so the
    // activity keeps no view references after unbind.
    target.ivBack = null;
    target.change = null;
    target.smartrefreshlayout = null;
    target.ivTaskImage = null;
    target.tvTaskName = null;
    target.tvMoney = null;
    target.tvTaskNum = null;
    target.tv_complain = null;
    target.recyclerview = null;
    target.qukuaidizi = null;
    target.qukuaigaodu = null;
    target.tvTaskContent = null;
    target.stepSample = null;
    target.cancel_task = null;
    target.baoming = null;
    target.upload_photo = null;
    target.time = null;
    target.chong_upload = null;
    target.daitijiao_commit_shenhe = null;
    target.upload_text = null;
    target.waitShenhe = null;
    target.xuanshang_time = null;
    target.xuanshang_tongguo = null;
    target.xuanshang_butongguo = null;
    target.etBeizhu = null;
    target.chong_cancel_task = null;
    target.llUpLoadParent = null;
    target.llBottomDaitojiao = null;
    target.llBottomStatusChong = null;
    target.llBottomStatusBaoMing = null;
    target.llBottomXuanshangzhushenhe = null;
    target.xuanshangzhuwaitshangchuan = null;
    target.viewHight = null;

    // Listeners are removed through the saved holders, because the activity fields are already
    // null here. Each listener captures target, so a listener left in place would keep the
    // activity reachable from its view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    tvComplainView.setOnClickListener(null);
    tvComplainView = null;
    stepSampleView.setOnClickListener(null);
    stepSampleView = null;
    cancelTaskView.setOnClickListener(null);
    cancelTaskView = null;
    baomingView.setOnClickListener(null);
    baomingView = null;
    uploadPhotoView.setOnClickListener(null);
    uploadPhotoView = null;
    chongUploadView.setOnClickListener(null);
    chongUploadView = null;
    daitijiaoCommitShenheView.setOnClickListener(null);
    daitijiaoCommitShenheView = null;
    xuanshangTongguoView.setOnClickListener(null);
    xuanshangTongguoView = null;
    xuanshangButongguoView.setOnClickListener(null);
    xuanshangButongguoView = null;
    chongCancelTaskView.setOnClickListener(null);
    chongCancelTaskView = null;
  }
}
