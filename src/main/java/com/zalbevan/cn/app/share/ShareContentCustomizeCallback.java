/*
 * Callback receiving a Platform and the Platform.ShareParams passed for it.
 */
package com.zalbevan.cn.app.share;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
