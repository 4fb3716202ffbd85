/*
 * Holds a list of task rows, each with type flags, a finish flag and the strings price, remark,
 * title and value, all read-only from outside.
 */
package com.veltevel.heibaizhibo.entity.usercenter;

import java.util.List;

public class TaskEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int type;
        private int daily_type;
        /**
         * type, daily_type and is_finish are ints that default to 0 when absent, so a missing flag
         * reads the same as 0.
         */
        private int is_finish;
        /**
         * price and value are Strings, so any numeric use has to parse them.
         */
        private String price;
        private String remark;
        private String title;
        private String value;

        public int getType() {
            return type;
        }

        public int getDaily_type() {
            return daily_type;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
