/*
 * Holds a list of followed-anchor rows, each with ids, names, a portrait, a title and a
 * play_status, all exposed only through getters.
 */
package com.veltevel.heibaizhibo.entity.usercenter;

import java.util.List;

public class FollowEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Fields missing from the source keep their defaults: 0 for the ints and null for the Strings.
     */
    public static class ListBean {

        private int anchor_id;
        private String cate_name;
        private int live_id;
        private String nickname;
        /**
         * play_status is an int with no documented range here; callers compare against the raw
         * value.
         */
        private int play_status;
        private String portrait;
        private String title;

        public int getAnchor_id() {
            return anchor_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public int getLive_id() {
            return live_id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPlay_status() {
            return play_status;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getTitle() {
            return title;
        }
    }
}
