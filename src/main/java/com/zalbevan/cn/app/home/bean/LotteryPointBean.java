/*
 * Mutable holder with a getter and setter for each of four strings: name, icon URL, id and points
 * needed.
 */
package com.zalbevan.cn.app.home.bean;

/** A prize that can be had for points, as the lottery screen shows it. */
public class LotteryPointBean {
    private String name;
    /**
     * The field name keeps its underscore, so the accessors are getIcon_url and setIcon_url.
     */
    private String icon_url;
    private String id;
    /**
     * needPoints is text; convert it before comparing it with a number.
     */
    private String needPoints;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNeedPoints() {
        return needPoints;
    }

    public void setNeedPoints(String needPoints) {
        this.needPoints = needPoints;
    }
}
