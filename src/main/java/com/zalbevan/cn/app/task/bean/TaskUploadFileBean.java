/*
 * A BaseBean reply whose data is a plain list of strings.
 */
package com.zalbevan.cn.app.task.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class TaskUploadFileBean extends BaseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

}
