/*
 * Serializable record of six public string fields for one game ad: key, two titles, icon, download
 * link and package. GameListFragment reads them through the getters to launch the game and to copy
 * the record into the day tables.
 */
package com.tencent.tmsecure.dksdk.Bean;

import java.io.Serializable;

public class StyleAdEntityList implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mUniqueKey, mMainTitle, mSubTitle, mIconUrl, mDownloadUrl, mPkgName;

    public String getmUniqueKey() {
        return mUniqueKey;
    }

    public String getmMainTitle() {
        return mMainTitle;
    }

    public String getmSubTitle() {
        return mSubTitle;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public String getmDownloadUrl() {
        return mDownloadUrl;
    }

    public String getmPkgName() {
        return mPkgName;
    }
}
