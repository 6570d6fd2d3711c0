/*
 * Pairs a URL with a checked flag that starts false; both have setters, so callers toggle entries
 * in place.
 */
package com.zalbevan.cn.app.task.bean;

public class CellPhoneBean {
    private String url;
    private boolean checked;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
