/*
 * Carries the display data for one styled ad as a serializable bean: titles, button text, icon,
 * jump, download and video URLs, package names, a layout type, and ad type and style values from
 * StyleAdEntity. Parallel fields prefixed Three and Seven repeat the time, titles, icon, download
 * URL and package name, next to the mOneGone, mThreeGone and mSevenGone strings. Every field is
 * public, so callers can read and write it directly as well as through the accessors. No method
 * validates or derives anything, and unset fields stay null, or 0 for mLayoutType.
 */
package com.tencent.tmsecure.dksdk.Bean;

import com.tmsdk.module.ad.StyleAdEntity;

import java.io.Serializable;

public class GameDayOneStyleAdEntity implements Serializable {
    /**
     * A fixed value lets data serialized before a compatible field change still deserialize, with
     * newly added fields coming back null or 0.
     */
    private static final long serialVersionUID = 2L;

    public String mStyleId,mMainTitle,mSubTitle,mBtnText,mIconUrl,mJumpUrl,mDownloadUrl;
    public String mOneGone,mThreeGone,mSevenGone;
    /**
     * mPkgName and packageName are independent fields with separate accessors; setting one leaves
     * the other unchanged, so a reader must use the one that was written.
     */
    public String mPkgName,packageName, mVideoUrl;
    public int mLayoutType;
    /**
     * Serializing an instance also writes mAdType and mAdStyle, so their values must be
     * serializable or null, otherwise ObjectOutputStream throws NotSerializableException.
     */
    public StyleAdEntity.AD_TYPE mAdType;
    /**
     * mAdStyle has no getter or setter and is reached only through the public field.
     */
    public StyleAdEntity.AD_STYLE mAdStyle;
    /**
     * The Three group mirrors the main time, titles, icon, download URL and package name, each
     * with its own accessor pair.
     */
    public String mTime,mThreeTime,mThreeMainTitle,mThreeSubTitle,mThreeIconUrl,mThreeDownloadUrl,mThreePkgName;
    /**
     * The Seven group repeats the same set of fields and accessor pairs as the Three group.
     */
    public String mSevenTime, mSevenMainTitle, mSevenSubTitle, mSevenIconUrl, mSevenDownloadUrl, mSevenPkgName;

    /**
     * mTaskType, mUniqueKey, mFullScreenPicUrl, mBigPicUrl and mThreePicUrl have no accessors and
     * are used only by direct field access.
     */
    public String mTaskType;
    public String mUniqueKey;
    public String mFullScreenPicUrl;
    public String mBigPicUrl, mThreePicUrl;

    public int getmLayoutType() {
        return mLayoutType;
    }

    public void setmLayoutType(int mLayoutType) {
        this.mLayoutType = mLayoutType;
    }

    public String getmThreeTime() {
        return mThreeTime;
    }

    public void setmThreeTime(String mThreeTime) {
        this.mThreeTime = mThreeTime;
    }

    public String getmThreeMainTitle() {
        return mThreeMainTitle;
    }

    public void setmThreeMainTitle(String mThreeMainTitle) {
        this.mThreeMainTitle = mThreeMainTitle;
    }

    public String getmThreeSubTitle() {
        return mThreeSubTitle;
    }

    public void setmThreeSubTitle(String mThreeSubTitle) {
        this.mThreeSubTitle = mThreeSubTitle;
    }

    public String getmThreeIconUrl() {
        return mThreeIconUrl;
    }

    public void setmThreeIconUrl(String mThreeIconUrl) {
        this.mThreeIconUrl = mThreeIconUrl;
    }

    public String getmThreeDownloadUrl() {
        return mThreeDownloadUrl;
    }

    public void setmThreeDownloadUrl(String mThreeDownloadUrl) {
        this.mThreeDownloadUrl = mThreeDownloadUrl;
    }

    public String getmThreePkgName() {
        return mThreePkgName;
    }

    public void setmThreePkgName(String mThreePkgName) {
        this.mThreePkgName = mThreePkgName;

    }

    public String getmSevenTime() {
        return mSevenTime;
    }

    public void setmSevenTime(String mSevenTime) {
        this.mSevenTime = mSevenTime;
    }

    public String getmSevenMainTitle() {
        return mSevenMainTitle;
    }

    public void setmSevenMainTitle(String mSevenMainTitle) {
        this.mSevenMainTitle = mSevenMainTitle;
    }

    public String getmSevenSubTitle() {
        return mSevenSubTitle;
    }

    public void setmSevenSubTitle(String mSevenSubTitle) {
        this.mSevenSubTitle = mSevenSubTitle;
    }

    public String getmSevenIconUrl() {
        return mSevenIconUrl;
    }

    public void setmSevenIconUrl(String mSevenIconUrl) {
        this.mSevenIconUrl = mSevenIconUrl;
    }

    public String getmSevenDownloadUrl() {
        return mSevenDownloadUrl;
    }

    public void setmSevenDownloadUrl(String mSevenDownloadUrl) {
        this.mSevenDownloadUrl = mSevenDownloadUrl;
    }

    public String getmSevenPkgName() {
        return mSevenPkgName;
    }

    public void setmSevenPkgName(String mSevenPkgName) {
        this.mSevenPkgName = mSevenPkgName;
    }

    public String getmThreeGone() {
        return mThreeGone;
    }

    public void setmThreeGone(String mThreeGone) {
        this.mThreeGone = mThreeGone;
    }

    public String getmOneGone() {
        return mOneGone;
    }

    public void setmOneGone(String mOneGone) {
        this.mOneGone = mOneGone;
    }

    public String getmSevenGone() {
        return mSevenGone;
    }

    public void setmSevenGone(String mSevenGone) {
        this.mSevenGone = mSevenGone;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    /**
     * Named after the nested type rather than the field, unlike the other getters; it returns
     * mAdType.
     */
    public  StyleAdEntity.AD_TYPE getAD_TYPE() {
        return mAdType;
    }

    public void setAD_TYPE(StyleAdEntity.AD_TYPE mAdType) {
        this.mAdType = mAdType;
    }


    public String getmStyleId() {
        return mStyleId;
    }

    public void setmStyleId(String mStyleId) {
        this.mStyleId = mStyleId;
    }

    public String getmMainTitle() {
        return mMainTitle;
    }

    public void setmMainTitle(String mMainTitle) {
        this.mMainTitle = mMainTitle;
    }

    public String getmSubTitle() {
        return mSubTitle;
    }

    public void setmSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    public String getmBtnText() {
        return mBtnText;
    }

    public void setmBtnText(String mBtnText) {
        this.mBtnText = mBtnText;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getmJumpUrl() {
        return mJumpUrl;
    }

    public void setmJumpUrl(String mJumpUrl) {
        this.mJumpUrl = mJumpUrl;
    }

    public String getmDownloadUrl() {
        return mDownloadUrl;
    }

    public void setmDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
    }

    public String getmVideoUrl() {
        return mVideoUrl;
    }

    public void setmVideoUrl(String mVideoUrl) {
        this.mVideoUrl = mVideoUrl;
    }

    public String getmPkgName() {
        return mPkgName;
    }

    public void setmPkgName(String mPkgName) {
        this.mPkgName = mPkgName;
    }

    public String getpackageName() {
        return packageName;
    }

    public void setpackageName(String packageName) {
        this.packageName = packageName;
    }
}
