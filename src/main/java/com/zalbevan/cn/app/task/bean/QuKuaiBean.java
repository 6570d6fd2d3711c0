/*
 * A BaseBean reply whose data wraps a list of entries. Each entry holds an int status,
 * blockAddress, blockHeight kept as a string, and the two mobile fields employerMobile and
 * workerMonbile.
 */
package com.zalbevan.cn.app.task.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

public class QuKuaiBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only getters exist, so the fields are filled reflectively; an unset status reads 0 and
         * an unset string reads null.
         */
        public static class ListBean {
            private int status;
            private String blockAddress;
            private String employerMobile;
            private String workerMonbile;
            private String blockHeight;

            public int getStatus() {
                return status;
            }

            public String getBlockAddress() {
                return blockAddress;
            }

            public String getEmployerMobile() {
                return employerMobile;
            }

            public String getWorkerMonbile() {
                return workerMonbile;
            }

            public String getBlockHeight() {
                return blockHeight;
            }

        }
    }
}
