/*
 * Binds a ThreeImagesAdapter.OneImagesHolder's iv and cancel views by id, throwing when either is
 * missing, and nulls them on unbind. unbind may run only once, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.zalbevan.cn.app.task.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class ThreeImagesAdapter$OneImagesHolder_ViewBinding implements Unbinder {
  private ThreeImagesAdapter.OneImagesHolder target;

  public ThreeImagesAdapter$OneImagesHolder_ViewBinding(ThreeImagesAdapter.OneImagesHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThreeImagesAdapter.OneImagesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.cancel = null;
  }
}
