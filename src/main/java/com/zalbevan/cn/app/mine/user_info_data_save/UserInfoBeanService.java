package com.zalbevan.cn.app.mine.user_info_data_save;

import android.content.Context;

import com.zalbevan.cn.app.mine.bean.UserInfoBean;
import com.zalbevan.cn.app.util.SpUtil;

/** The last user info read from the server, kept on the device. */
public class UserInfoBeanService {
    private static final String KEY = "user_info_bean";
    private final Context context;

    public UserInfoBeanService(Context context) {
        this.context = context;
    }

    /** The stored user info; null when nothing is stored. */
    public UserInfoBean.DataBean getObject() {
        Object o = SpUtil.getObject(context, KEY);
        return o instanceof UserInfoBean.DataBean ? (UserInfoBean.DataBean) o : null;
    }

    public void saveObject(UserInfoBean.DataBean data) {
        SpUtil.putObject(context, KEY, data);
    }
}
