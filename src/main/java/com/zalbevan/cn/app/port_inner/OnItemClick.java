/*
 * Callback for a click on a list row, given the row's view and its adapter position.
 */
package com.zalbevan.cn.app.port_inner;

import android.view.View;

public interface OnItemClick {
    void OnItemClickListener(View view, int position);
}
