package com.zalbevan.cn.app.mine.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

/**
 * Models one page of wallet records: a data object wraps a list of entries. Each entry carries a
 * type, status, type label, cash failure description, pay time, profit status and amount. All are
 * strings, so a missing field reads as null.
 */
public class WalletListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String type;
            private String status;
            private String typeStr;
            private String cashFailDesc;
            private String payTime;
            private String profitStatus;
            /**
             * The amount stays a string, so any sum or comparison must parse it first.
             */
            private String amt;
            public String getType() { return type; }
            public String getStatus() { return status; }
            public String getTypeStr() { return typeStr; }
            public String getCashFailDesc() { return cashFailDesc; }
            public String getPayTime() { return payTime; }
            public String getProfitStatus() { return profitStatus; }
            public String getAmt() { return amt; }
        }
    }
}
