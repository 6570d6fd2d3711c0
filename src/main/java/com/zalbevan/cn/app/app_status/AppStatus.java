package com.zalbevan.cn.app.app_status;

/**
 *功能描述:是否已删除
 */
public class AppStatus {

	/**已删除*/
	public static final int STATUS_RECYVLE = -1;

	/**正常状态*/
	public static final int STATUS_NORMAL = 1;

}
