package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

/**
 * Holds a list of entries, each describing an item by id and name. Each also carries its period,
 * profit, active flag, total profit, required sweets and points, and end time, all as strings.
 */
public class TaskScrollBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String equipId;
        private String equipName;
        private String period;
        private String profit;
        /**
         * equipActive is text, not a boolean; its meaning rests on the string values supplied.
         */
        private String equipActive;
        private String totalProfit;
        /**
         * needSweets and needPoints are strings, so checking them against another figure needs
         * parsing first.
         */
        private String needSweets;
        private String needPoints;
        /**
         * endTime is text; parse it before comparing times.
         */
        private String endTime;

        public String getEquipId() {
            return equipId;
        }

        public String getEquipName() {
            return equipName;
        }

        public String getPeriod() {
            return period;
        }

        public String getProfit() {
            return profit;
        }

        public String getEquipActive() {
            return equipActive;
        }

        public String getTotalProfit() {
            return totalProfit;
        }

        public String getNeedSweets() {
            return needSweets;
        }

        public String getNeedPoints() {
            return needPoints;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
