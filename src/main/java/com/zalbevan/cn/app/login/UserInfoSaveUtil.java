/*
 * Writes user fields into preferences through PreferUtils under fixed keys. saveData stores the
 * login account, appKey, tokenId and userId, which request headers later read back under the same
 * keys; saveUseRealData stores the auth status and mobile taken from the profile data.
 */
package com.zalbevan.cn.app.login;

import android.content.Context;

import com.zalbevan.cn.app.mine.bean.UserInfoBean;
import com.zalbevan.cn.app.util.PreferUtils;

public class UserInfoSaveUtil {
    public static void saveData(Context context, LoginBean.DataBean data) {
        PreferUtils.putString(context,"account",data.getAccount());
        PreferUtils.putString(context,"appKey",data.getAppKey());
        PreferUtils.putString(context,"tokenId",data.getTokenId());
        PreferUtils.putString(context,"userId",data.getUserId());
    }

    public static void saveUseRealData(Context context, UserInfoBean.DataBean data){
        PreferUtils.putInt(context,"primaryauthstatus",data.getPrimaryAuthStatus());
        PreferUtils.putString(context,"user_modile",data.getMobile());
    }
}
