/*
 * Mutable holder for an integer status plus message and result strings, each written through its
 * own setter.
 */
package com.tencent.tmsecure.dksdk.Bean;

public class ResponseInfo {
	private int status;
	private String message;
	private String result;

	public void setStatus(int status) {
		this.status = status;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
