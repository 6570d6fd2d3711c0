/*
 * Callback that fills a dialog's views, invoked from NiceDialog.convertView.
 */
package com.zalbevan.cn.app.dialogfragment;

/**
 * 给弹框布局里的view赋值、设置监听
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
