/*
 * Pairs a num kept as a String with a checked flag that starts false; both fields can be set.
 */
package com.zalbevan.cn.app.task.bean;

public class JieDanLimitBean {
    private String num;
    private boolean checked;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
