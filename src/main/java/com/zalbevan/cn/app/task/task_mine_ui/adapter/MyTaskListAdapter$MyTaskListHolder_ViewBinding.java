/*
 * Binds the five view fields of MyTaskListAdapter.MyTaskListHolder to child views of one row
 * layout, and clears them again in unbind. ButterKnife.bind in the holder's constructor finds this
 * class by its name, so the class name and the field names must stay in step with the holder.
 */
package com.zalbevan.cn.app.task.task_mine_ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class MyTaskListAdapter$MyTaskListHolder_ViewBinding implements Unbinder {

    private MyTaskListAdapter.MyTaskListHolder target;

    public MyTaskListAdapter$MyTaskListHolder_ViewBinding(MyTaskListAdapter.MyTaskListHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from the row or
        // has a different view type. The quoted field name is used in that error message.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.lookdetail = Utils.findRequiredViewAsType(source, R.id.lookdetail, "field 'lookdetail'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    }


    @Override
    public void unbind() {
        // The target is copied to a local before it is cleared, so a second call to unbind finds
        // null and throws instead of failing silently.
        MyTaskListAdapter.MyTaskListHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.name = null;
        target.time = null;
        target.lookdetail = null;
        target.status = null;

    }
}
