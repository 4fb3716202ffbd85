/*
 * Holds a list of message rows. Each ListBean has setters for all of its fields, so a row can be
 * built in code as well as loaded, but only some fields have getters. add_time and live_id can be
 * written here yet not read back through this class.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.util.List;

public class PushMessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A single message row; the int fields default to 0 and the String fields to null until they
     * are set.
     */
    public static class ListBean {

        private String content;
        private int type;
        /**
         * add_time has a setter but no getter.
         */
        private String add_time;
        private int level;
        /**
         * uid and user_id are separate fields with their own accessors, and nothing here links one
         * to the other.
         */
        private int uid;
        private int live_id;
        private String nickname;
        private int user_id;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * live_id has a setter but no getter.
         */
        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
