/*
 * Serializable holder of four int settings whose names pair them with app, coupon, H5 and video ad
 * showing; each is written through its own setter.
 */
package com.tencent.tmsecure.dksdk.Bean;

import java.io.Serializable;

public class ShowAdInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int appshow;
	private int couponshow;
	private int h5show;
	private int videoshow;

	public void setAppshow(int appshow) {
		this.appshow = appshow;
	}
	public void setCouponshow(int couponshow) {
		this.couponshow = couponshow;
	}
	public void setH5show(int h5show) {
		this.h5show = h5show;
	}
	public void setVideoshow(int videoshow) {
		this.videoshow = videoshow;
	}
}
