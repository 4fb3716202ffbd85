/*
 * Wraps one pushed chat message: its content, add time, type, level, sender nickname, uid, user_id
 * and live_id. All values are read-only and held in the nested detail.
 */
package com.veltevel.heibaizhibo.entity.match;

public class ChatPushMsgBean {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String content;
        /**
         * add_time is a string and is not parsed here.
         */
        private String add_time;
        private int type;
        private int level;
        /**
         * uid and user_id are separate int fields with separate getters; each reads 0 when absent.
         */
        private int uid;
        private int live_id;
        private String nickname;
        private int user_id;

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getType() {
            return type;
        }

        public int getLevel() {
            return level;
        }

        public int getUid() {
            return uid;
        }

        public int getLive_id() {
            return live_id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
