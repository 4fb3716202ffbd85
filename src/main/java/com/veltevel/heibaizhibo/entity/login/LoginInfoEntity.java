/*
 * Signed-in user's details: id, nickname, phone, portrait, level, score, push flag, the
 * is_bind_zfb and zfb fields, the is_super flag and two tokens. Every field is read-only, so this
 * object is only filled by code that writes private fields directly, such as a reflection-based
 * JSON mapper.
 */
package com.veltevel.heibaizhibo.entity.login;

public class LoginInfoEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private int id;
        private int is_bind_zfb;
        private int is_super;
        private int level;
        private String nickname;
        private String phone;
        /**
         * score is a String while level is an int, so a caller must parse score before comparing
         * it as a number.
         */
        private String score;
        /**
         * token and mobile_token are separate fields with separate getters.
         */
        private String token;
        private String portrait;
        private String zfb;
        private int is_push;
        private String mobile_token;

        public int getId() {
            return id;
        }

        public int getIs_bind_zfb() {
            return is_bind_zfb;
        }

        public int getIs_super() {
            return is_super;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getScore() {
            return score;
        }

        public String getToken() {
            return token;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getZfb() {
            return zfb;
        }

        public int getIs_push() {
            return is_push;
        }

        public String getMobile_token() {
            return mobile_token;
        }
    }
}
