/*
 * Groups settings into one serializable object: a nested ShowAdInfo and ControlAdInfo, a credit
 * name, int values for ad display, UI type, transfer dialog and upload display, a float point
 * value, a play time and two alert texts. The accessors only store and return values, with no
 * checks or defaults beyond Java's null, 0 and 0.0f.
 */
package com.tencent.tmsecure.dksdk.Bean;

import java.io.Serializable;

public class SetInfo  implements Serializable{
	/**
	 * Serializing also writes the nested adInfo and cAdInfo objects, so a non-null ShowAdInfo
	 * value must itself be serializable.
	 */
	private static final long serialVersionUID = 2L;
    private ShowAdInfo adInfo;
    private ControlAdInfo cAdInfo;
	private String creditName;
	private int show_ad;
	private int show_ui_type;
	private String show_ad_detail;
	private float point;
	private int playTime;
	private String AlertTxtOne;
	private String AlertTxtSecond;
	/**
	 * ipOverSize has no getter or setter here.
	 */
	private String ipOverSize;
	private int show_transfer_dialog;
	private int upLoadDisply;

	public int getUpLoadDisply() {
		return upLoadDisply;
	}
	public void setUpLoadDisply(int upLoadDisply) {
		this.upLoadDisply = upLoadDisply;
	}
	/**
	 * Accessor names drop the snake_case of show_ui_type, as getShowAd and getShowAdDetail do for
	 * their fields.
	 */
	public int getShowUiType() {
		return show_ui_type;
	}
	public void setShowUiType(int show_ui_type) {
		this.show_ui_type = show_ui_type;
	}
	public String getCreditName() {
		return creditName;
	}
	public void setCreditName(String creditName) {
		this.creditName = creditName;
	}
    public float getPoint() {
        return point;
    }
    public void setPoint(float point) {
        this.point = point;
    }
    public int getPlayTime() {
        return playTime;
    }
    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }
    public ShowAdInfo getShowAdInfo() {
		return adInfo;
	}
	public void setShowAdInfo(ShowAdInfo adInfo) {
		this.adInfo = adInfo;
	}
	public ControlAdInfo getControlAdInfo() {
		return cAdInfo;
	}
	public void setControlAdInfo(ControlAdInfo cAdInfo) {
		this.cAdInfo = cAdInfo;
	}
	public String getShowAdDetail() {
        return show_ad_detail;
    }
    public void setShowAdDetail(String show_ad_detail) {
        this.show_ad_detail = show_ad_detail;
    }
    public String getAlertTxtOne() {
		return AlertTxtOne;
	}
	/**
	 * The parameter differs from the field only in case, so the bare assignment targets the field
	 * without this.
	 */
	public void setAlertTxtOne(String alertTxtOne) {
		AlertTxtOne = alertTxtOne;
	}
	public int getShowAd() {
		return show_ad;
	}
	public void setShowAd(int show_ad) {
		this.show_ad = show_ad;
	}
	public String getAlertTxtSecond() {
		return AlertTxtSecond;
	}
	public void setAlertTxtSecond(String alertTxtSecond) {
		AlertTxtSecond = alertTxtSecond;
	}
	public int getShow_transfer_dialog() {
		return show_transfer_dialog;
	}
	public void setShow_transfer_dialog(int show_transfer_dialog) {
		this.show_transfer_dialog = show_transfer_dialog;
	}
}
