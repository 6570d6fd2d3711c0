package com.zalbevan.cn.app.home.bean;

import com.zalbevan.cn.app.constant.BaseBean;
import java.util.List;

/**
 * Holds an advProfit string and two lists: bonus entries with avatar, mobile, num and amt, and
 * prize entries with mobile and prize name, all as strings.
 */
public class RecordListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * advProfit is a single value at the top of data, separate from the per-entry figures.
         */
        private String advProfit;
        private List<BonusListBean> bonusList;
        private List<PrizeListBean> prizeList;

        public String getAdvProfit() {
            return advProfit;
        }

        public List<BonusListBean> getBonusList() {
            return bonusList;
        }

        public List<PrizeListBean> getPrizeList() {
            return prizeList;
        }

        /**
         * num and amt are strings, so any sum over bonus entries needs each value parsed first.
         */
        public static class BonusListBean {
            private String avatar;
            private String mobile;
            private String num;
            private String amt;

            public String getAvatar() {
                return avatar;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNum() {
                return num;
            }

            public String getAmt() {
                return amt;
            }
        }

        /**
         * Prize entries share the mobile field with bonus entries but carry a prize name instead
         * of figures.
         */
        public static class PrizeListBean {
            private String mobile;
            private String prizesName;

            public String getMobile() {
                return mobile;
            }

            public String getPrizesName() {
                return prizesName;
            }
        }
    }
}
