/*
 * Binds TaskFragment's layout views into its fields and routes clicks on ivBoss and tvPublish to
 * its OnClick method through debouncing listeners. unbind reverses this by nulling every field and
 * detaching both listeners, and may run only once.
 */
package com.zalbevan.cn.app.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbevan.cn.app.R;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which makes a second unbind throw.
   */
  private TaskFragment target;

  /**
   * Clickable views kept so unbind can detach their listeners.
   */
  private View view7f0901a6;

  private View view7f0903d5;

  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.ivBig, "field 'ivBig'", ImageView.class);
    target.reSearchParent = Utils.findRequiredViewAsType(source, R.id.reSearchParent, "field 'reSearchParent'", RelativeLayout.class);
    target.reText = Utils.findRequiredViewAsType(source, R.id.reText, "field 'reText'", RelativeLayout.class);
    target.recyclerviewClassic = Utils.findRequiredViewAsType(source, R.id.recyclerviewClassic, "field 'recyclerviewClassic'", RecyclerView.class);
    // Looked up as a plain View first so the same reference can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ivBoss, "field 'ivBoss' and method 'OnClick'");
    target.ivBoss = Utils.castView(view, R.id.ivBoss, "field 'ivBoss'", ImageView.class);
    view7f0901a6 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the fragment's
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.recyclerviewTask = Utils.findRequiredViewAsType(source, R.id.recyclerviewTask, "field 'recyclerviewTask'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'OnClick'");
    target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    view7f0903d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tvTodayMoney, "field 'tvTodayMoney'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefreshlayout = null;
    target.ivBig = null;
    target.reSearchParent = null;
    target.reText = null;
    target.recyclerviewClassic = null;
    target.ivBoss = null;
    target.recyclerviewTask = null;
    target.tvPublish = null;
    target.tvTodayMoney = null;
    target.etSearch = null;

    // Detaching the listeners drops their references to the fragment along with the stored views.
    view7f0901a6.setOnClickListener(null);
    view7f0901a6 = null;
    view7f0903d5.setOnClickListener(null);
    view7f0903d5 = null;
  }
}
