/*
 * List of anchors for a match, each with portrait, nickname, home and away team names, hots, user
 * id and live id. All fields are read-only.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.util.List;

public class MatchAnchorEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String portrait;
        private String nickname;
        private String home_name;
        private String away_name;
        private String hots;
        /**
         * The ids are ints and read 0 when the source gives no value.
         */
        private int user_id;
        private int live_id;

        public String getPortrait() {
            return portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHome_name() {
            return home_name;
        }

        public String getAway_name() {
            return away_name;
        }

        public String getHots() {
            return hots;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getLive_id() {
            return live_id;
        }
    }
}
