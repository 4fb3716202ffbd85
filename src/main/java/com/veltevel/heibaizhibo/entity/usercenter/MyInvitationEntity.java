/*
 * Holds a list of invitation rows, each with a creation time, a nickname, a portrait and a price,
 * all read-only.
 */
package com.veltevel.heibaizhibo.entity.usercenter;

import java.util.List;

public class MyInvitationEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String create_at;
        private String nickname;
        private String portrait;
        /**
         * create_at and price are kept as Strings, so any date or number handling has to parse
         * them.
         */
        private String price;

        public String getCreate_at() {
            return create_at;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getPrice() {
            return price;
        }
    }
}
