/*
 * Process-wide singleton that mirrors the logged-in user's profile in
 * AppleApplication.userPrefUtils. Each property is a field preloaded from its preference key.
 * Every getter reloads that key and every setter writes it back, so values survive restarts and
 * the store stays the source of truth. The two setUserBean overloads copy a login response or a
 * user-detail response into the store through those setters. clearUserInfo drops the login state
 * by emptying the store.
 */
package com.veltevel.heibaizhibo.login.common;

import com.base.utils.StringUtils;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.entity.usercenter.UserDateilEntity;

/**
 * 保存登录用户的信息
 */
public class UserInfo {
    /**
     *是否已登录
     * 默认为未登录
     */
    public boolean isLogin=false;

    /**
     * Fields are read from the store once, when getInstance first builds the object; push defaults
     * to 1 when its key is absent, and the rest use the store's own defaults.
     */
    private int userpush=AppleApplication.userPrefUtils.getInt("user_heibai_push",1);
    private String phone=AppleApplication.userPrefUtils.getString("user_heibai_phone");
    private int level=  AppleApplication.userPrefUtils.getInt("user_heibai_level");
    private int id=  AppleApplication.userPrefUtils.getInt("user_heibai_id");
    private String nickname=AppleApplication.userPrefUtils.getString("user_heibai_nickname");
    private String portrait=AppleApplication.userPrefUtils.getString("user_heibai_portrait");
    private String score=AppleApplication.userPrefUtils.getString("user_heibai_score");
    /**
     * token
     */
    private String token=AppleApplication.userPrefUtils.getString("user_heibai_token");
    /**
     *是否上级
     */
    private int is_super= AppleApplication.userPrefUtils.getInt("user_heibai_is_super");
    private String zfb=AppleApplication.userPrefUtils.getString("user_heibai_zfb");
    private int is_bind_zfb= AppleApplication.userPrefUtils.getInt("user_heibai_is_bind_zfb");

    /**
     * These keys lack the heibai prefix used above; a getter and its setter must use the same
     * literal string, or values land under different keys.
     */
    private int invite_count=AppleApplication.userPrefUtils.getInt("user_invite_count");
    private int invite_price=AppleApplication.userPrefUtils.getInt("user_invite_price");
    private long balance=AppleApplication.userPrefUtils.getLong("user_balance");
    private long froze=AppleApplication.userPrefUtils.getLong("user_froze");
    private int sign_in=AppleApplication.userPrefUtils.getInt("user_sign_in");
    private int with_status=AppleApplication.userPrefUtils.getInt("user_with_status");

    private int btn_status=AppleApplication.userPrefUtils.getInt("user_btn_status");
    private String btn_wx=AppleApplication.userPrefUtils.getString("user_btn_wx");
    private String btn_url=AppleApplication.userPrefUtils.getString("user_btn_url");

    private String mobile_token=AppleApplication.userPrefUtils.getString("user_mobile_token");





    /**
     * Every setter follows this pattern: update the field, then persist the same value under the
     * key its getter reads.
     */
    public void setMobile_token(String mobile_token) {
        this.mobile_token = mobile_token;
        AppleApplication.userPrefUtils.putString("user_mobile_token",mobile_token);
    }

    public String getMobile_token() {
        // Reading with an explicit empty default makes a missing key yield "" here, while the
        // other string getters use the one-argument lookup.
        this.mobile_token =  AppleApplication.userPrefUtils.getString("user_mobile_token","");
        return mobile_token;
    }

    public void setUserpush(int userpush) {
        this.userpush = userpush;
        AppleApplication.userPrefUtils.putInt("user_heibai_push",userpush);
    }

    /**
     * Despite the is prefix, this returns the stored int, 1 if never set, as written by
     * setUserpush or copied from getIs_push.
     */
    public int isUserpush() {
        this.userpush =  AppleApplication.userPrefUtils.getInt("user_heibai_push",1);
        return userpush;
    }

    public String getPhone() {
        this.phone =  AppleApplication.userPrefUtils.getString("user_heibai_phone");
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        AppleApplication.userPrefUtils.putString("user_heibai_phone",phone);
    }

    public int getLevel() {
        this.level =  AppleApplication.userPrefUtils.getInt("user_heibai_level");
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        AppleApplication.userPrefUtils.putInt("user_heibai_level",level);
    }

    public int getId() {
        this.id =  AppleApplication.userPrefUtils.getInt("user_heibai_id");
        return id;
    }

    public void setId(int id) {
        this.id = id;
        AppleApplication.userPrefUtils.putInt("user_heibai_id",id);
    }

    public String getNickname() {
        this.nickname =  AppleApplication.userPrefUtils.getString("user_heibai_nickname");
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        AppleApplication.userPrefUtils.putString("user_heibai_nickname",nickname);
    }

    public String getPortrait() {
        this.portrait =  AppleApplication.userPrefUtils.getString("user_heibai_portrait");
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
        AppleApplication.userPrefUtils.putString("user_heibai_portrait",portrait);
    }

    public String getScore() {
        this.score =  AppleApplication.userPrefUtils.getString("user_heibai_score");
        return score;
    }

    public void setScore(String score) {
        this.score = score;
        AppleApplication.userPrefUtils.putString("user_heibai_score",score);
    }

    /**
     * When StringUtils.isEmpty reports the stored token as empty, a fresh "" is returned in its
     * place.
     */
    public String getToken() {
        this.token =  AppleApplication.userPrefUtils.getString("user_heibai_token");
        if (StringUtils.isEmpty(token)){
            return "";
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        AppleApplication.userPrefUtils.putString("user_heibai_token",token);
    }

    public int getIs_super() {
        this.is_super =  AppleApplication.userPrefUtils.getInt("user_heibai_is_super");
        return is_super;
    }

    public void setIs_super(int is_super) {
        this.is_super = is_super;
        AppleApplication.userPrefUtils.putInt("user_heibai_is_super",is_super);
    }

    public String getZfb() {
        this.zfb =  AppleApplication.userPrefUtils.getString("user_heibai_zfb");
        return zfb;
    }

    public void setZfb(String zfb) {
        this.zfb = zfb;
        AppleApplication.userPrefUtils.putString("user_heibai_zfb",zfb);
    }

    public int getIs_bind_zfb() {
        this.is_bind_zfb =  AppleApplication.userPrefUtils.getInt("user_heibai_is_bind_zfb");
        return is_bind_zfb;
    }

    public void setIs_bind_zfb(int is_bind_zfb) {
        this.is_bind_zfb = is_bind_zfb;
        AppleApplication.userPrefUtils.putInt("user_heibai_is_bind_zfb",is_bind_zfb);
    }

    public int getInvite_count() {
        this.invite_count = AppleApplication.userPrefUtils.getInt("user_invite_count");
        return invite_count;
    }

    public void setInvite_count(int invite_count) {
        this.invite_count = invite_count;
        AppleApplication.userPrefUtils.putInt("user_invite_count",invite_count);
    }

    public int getInvite_price() {
        this.invite_price = AppleApplication.userPrefUtils.getInt("user_invite_price");
        return invite_price;
    }

    public void setInvite_price(int invite_price) {
        this.invite_price = invite_price;
        AppleApplication.userPrefUtils.putInt("user_invite_price",invite_price);
    }

    /**
     * Balance and frozen amount are stored as longs under their own keys; in this class only the
     * user-detail overload of setUserBean sets them.
     */
    public long getBalance() {
        this.balance = AppleApplication.userPrefUtils.getLong("user_balance");
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
        AppleApplication.userPrefUtils.putLong("user_balance",balance);
    }

    public long getFroze() {
        this.froze = AppleApplication.userPrefUtils.getLong("user_froze");
        return froze;
    }

    public void setFroze(long froze) {
        this.froze = froze;
        AppleApplication.userPrefUtils.putLong("user_froze",froze);
    }

    public int getSign_in() {
        this.sign_in = AppleApplication.userPrefUtils.getInt("user_sign_in");
        return sign_in;
    }

    public void setSign_in(int sign_in) {
        this.sign_in = sign_in;
        AppleApplication.userPrefUtils.putInt("user_sign_in",sign_in);
    }

    public int getWith_status() {
        this.with_status = AppleApplication.userPrefUtils.getInt("user_with_status");
        return with_status;
    }

    public void setWith_status(int with_status) {
        this.with_status = with_status;
        AppleApplication.userPrefUtils.putInt("user_with_status",with_status);
    }

    public int getBtn_status() {
        this.btn_status = AppleApplication.userPrefUtils.getInt("user_btn_status");
        return btn_status;
    }

    public void setBtn_status(int btn_status) {
        this.btn_status = btn_status;
        AppleApplication.userPrefUtils.putInt("user_btn_status",btn_status);
    }

    public String getBtn_wx() {
        this.btn_wx = AppleApplication.userPrefUtils.getString("user_btn_wx");
        return btn_wx;
    }

    public void setBtn_wx(String btn_wx) {
        this.btn_wx = btn_wx;
        AppleApplication.userPrefUtils.putString("user_btn_wx",btn_wx);
    }

    public String getBtn_url() {
        this.btn_url = AppleApplication.userPrefUtils.getString("user_btn_url");
        return btn_url;
    }

    public void setBtn_url(String btn_url) {
        this.btn_url = btn_url;
        AppleApplication.userPrefUtils.putString("user_btn_url",btn_url);
    }

    /**
     * UserInfo实例
     */
    private static UserInfo instance;

    //单例 UserInfo
    public  static UserInfo getInstance() {
        // Created lazily on the first call and reused after that; the first call also runs all the
        // field preloads above, so userPrefUtils must already be set up by then.
        if (instance == null) instance = new UserInfo();
        return instance;
    }

    private LoginInfoEntity userBean;

    public LoginInfoEntity getUserBean() {
        return userBean;
    }

    //设置用户信息
    public void setUserBean(LoginInfoEntity loginBean) {
        // Keeps the whole login response in memory, then persists its detail fields one by one; a
        // null loginBean or a null detail throws NullPointerException before any preference is
        // written.
        userBean=loginBean;
        setId(userBean.getDetail().getId());
        setIs_bind_zfb(userBean.getDetail().getIs_bind_zfb());
        setIs_super(userBean.getDetail().getIs_super());
        setLevel(userBean.getDetail().getLevel());
        // The login flag is stored partway through; if a later detail getter throws, the store
        // already says logged in while only some fields are updated.
        setLogin(true);
        setNickname(userBean.getDetail().getNickname());
        setPhone(userBean.getDetail().getPhone());
        setNickname(userBean.getDetail().getNickname());
        setScore(userBean.getDetail().getScore());
        setToken(userBean.getDetail().getToken());
        setPortrait(userBean.getDetail().getPortrait());
        setZfb(userBean.getDetail().getZfb());
        setUserpush(userBean.getDetail().getIs_push());
        // Invite, balance, sign-in and button fields are left untouched here; they come only from
        // the user-detail overload.
        setMobile_token(userBean.getDetail().getMobile_token());
    }

    //用用户详情更新保存的信息
    public void setUserBean(UserDateilEntity entity) {
        // Refreshes profile fields from a user-detail response without changing userBean, the
        // token, the mobile token or the login flag, so an existing session stays as it was.
        setPhone(entity.getDetail().getPhone());
        setLevel(entity.getDetail().getLevel());
        setId(entity.getDetail().getId());
        setNickname(entity.getDetail().getNickname());
        setPortrait(entity.getDetail().getPortrait());
        setScore(entity.getDetail().getScore());
        setIs_super(entity.getDetail().getIs_super());
        setUserpush(entity.getDetail().getIs_push());
        setZfb(entity.getDetail().getZfb());
        setIs_bind_zfb(entity.getDetail().getIs_bind_zfb());

        // The fields below exist only in the detail response and are written only by this
        // overload.
        setInvite_count(entity.getDetail().getInvite_count());
        setInvite_price(entity.getDetail().getInvite_price());
        setBalance(entity.getDetail().getBalance());
        setFroze(entity.getDetail().getFroze());
        setSign_in(entity.getDetail().getSign_in());
        setWith_status(entity.getDetail().getWith_status());
        setBtn_status(entity.getDetail().getBtn_status());
        setBtn_wx(entity.getDetail().getBtn_wx());
        setBtn_url(entity.getDetail().getBtn_url());
    }

    /**
     * Stored under user_heibai_is_login, which isLogin reads back with a default of false.
     */
    public void setLogin(boolean login) {
        isLogin = login;
        AppleApplication.userPrefUtils.putBoolean("user_heibai_is_login",login);
    }

    public boolean isLogin() {
        // The public isLogin field is overwritten on each call, so reading the field directly
        // reflects only the last call to this method, setLogin or clearUserInfo.
        this.isLogin = AppleApplication.userPrefUtils.getBoolean("user_heibai_is_login",false);
        return isLogin;
    }

    public void clearUserInfo(){
        // Resets the in-memory login flag and token. The other fields keep their old values, but
        // their getters reload from the store, so after removeAll they return whatever the store
        // yields for absent keys; userBean is left as it was.
        isLogin=false;
        token="";
        AppleApplication.userPrefUtils.removeAll();
    }
}
