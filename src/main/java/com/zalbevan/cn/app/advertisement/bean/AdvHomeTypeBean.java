/*
 * Response model for the ad type list: each ListBean carries a code, a name and a checked
 * selection flag.
 */
package com.zalbevan.cn.app.advertisement.bean;

import com.google.gson.annotations.SerializedName;
import com.zalbevan.cn.app.constant.BaseBean;

import java.util.List;

/**
 * 广告类型
 */
public class AdvHomeTypeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The JSON key code maps to this field through Gson.
             */
            @SerializedName("code")
            private String codeX;
            private String name;
            /**
             * The only field with a setter; it defaults to false, and AdvClassifyTypeAdapter reads
             * it to style each row.
             */
            private boolean checked;

            public String getCodeX() {
                return codeX;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
