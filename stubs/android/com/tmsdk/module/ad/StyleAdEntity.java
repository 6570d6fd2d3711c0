// Stand-in for Tencent TMSDK's ad entity (com.tmsdk.module.ad.StyleAdEntity): the fields the game layer reads.
package com.tmsdk.module.ad;

public class StyleAdEntity {
    public String mUniqueKey, mMainTitle, mSubTitle, mIconUrl, mDownloadUrl, mPkgName;

    public enum AD_TYPE {
    }

    public enum AD_STYLE {
    }
}
