/*
 * Wraps one DetailBean of user account fields behind a single detail property. Both classes
 * implement Serializable, so the whole object graph can be written through Java serialization.
 * DetailBean is a plain holder with a getter and setter per field and no checks, so any value
 * passes through unchanged, including null strings.
 */
package com.veltevel.heibaizhibo.entity.usercenter;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and older serialized copies then fail to load with
 * InvalidClassException.
 */
public class UserDateilEntity implements Serializable {
    /**
     * Null until setDetail is called. getDetail does not create a default, so callers must handle
     * null.
     */
    private DetailBean detail;

    public DetailBean getDetail(){
        return detail;
    }

    public void setDetail(DetailBean detail){
        this.detail = detail;
    }

    /**
     * Must stay Serializable, because serializing the outer object with a non-null detail would
     * otherwise throw NotSerializableException. Like the outer class it declares no
     * serialVersionUID, so its field list is part of its serialized identity.
     */
    public static class DetailBean implements Serializable {
        private String mobile_token;
        private String phone;
        /**
         * Unset int fields read as 0, not as a missing value, so 0 cannot be told apart from
         * absent. This covers this field, the is_ flags and the counters.
         */
        private int level;
        private int id;
        private String nickname;
        private String portrait;
        /**
         * score is kept as text rather than a number, so any arithmetic on it needs parsing by the
         * caller.
         */
        private String score;
        private int is_super;
        private int is_push;
        private String zfb;
        private int is_bind_zfb;
        private int invite_count;
        private int invite_price;
        /**
         * balance and froze are long while invite_price is int, so copying a balance into an int
         * field would narrow it.
         */
        private long balance;
        private long froze;
        private int sign_in;
        private int with_status;
        private int btn_status;
        private String btn_wx;
        private String btn_url;

        public void setMobile_token(String mobile_token) {
            this.mobile_token = mobile_token;
        }

        public String getMobile_token() {
            return mobile_token;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getIs_super() {
            return is_super;
        }

        public void setIs_super(int is_super) {
            this.is_super = is_super;
        }

        public int getIs_push() {
            return is_push;
        }

        public void setIs_push(int is_push) {
            this.is_push = is_push;
        }

        public String getZfb() {
            return zfb;
        }

        public void setZfb(String zfb) {
            this.zfb = zfb;
        }

        public int getIs_bind_zfb() {
            return is_bind_zfb;
        }

        public void setIs_bind_zfb(int is_bind_zfb) {
            this.is_bind_zfb = is_bind_zfb;
        }

        public int getInvite_count() {
            return invite_count;
        }

        public void setInvite_count(int invite_count) {
            this.invite_count = invite_count;
        }

        public int getInvite_price() {
            return invite_price;
        }

        public void setInvite_price(int invite_price) {
            this.invite_price = invite_price;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public long getFroze() {
            return froze;
        }

        public void setFroze(long froze) {
            this.froze = froze;
        }

        public int getSign_in() {
            return sign_in;
        }

        public void setSign_in(int sign_in) {
            this.sign_in = sign_in;
        }

        public int getWith_status() {
            return with_status;
        }

        public void setWith_status(int with_status) {
            this.with_status = with_status;
        }

        public int getBtn_status() {
            return btn_status;
        }

        public void setBtn_status(int btn_status) {
            this.btn_status = btn_status;
        }

        public String getBtn_wx() {
            return btn_wx;
        }

        public void setBtn_wx(String btn_wx) {
            this.btn_wx = btn_wx;
        }

        public String getBtn_url() {
            return btn_url;
        }

        public void setBtn_url(String btn_url) {
            this.btn_url = btn_url;
        }
    }
}
