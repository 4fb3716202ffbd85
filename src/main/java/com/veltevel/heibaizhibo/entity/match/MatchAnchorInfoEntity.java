/*
 * Anchor details: portrait, nickname, follower count, follow flag, notice and title. Only the
 * nested DetailBean is Serializable, so the detail can be serialized alone, but writing the outer
 * object throws NotSerializableException.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.io.Serializable;

public class MatchAnchorInfoEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean implements Serializable {

        private String portrait;
        private String nickname;
        /**
         * follow_count and is_follow are the only writable fields, so a follow or unfollow can be
         * applied in place. Following from 10 followers means setFollow_count(11) together with a
         * new is_follow value.
         */
        private int follow_count;
        private int is_follow;
        private String notice;
        private String title;

        public String getPortrait() {
            return portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getNotice() {
            return notice;
        }

        public String getTitle() {
            return title;
        }
    }
}
