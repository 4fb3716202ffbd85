/*
 * Holds ten string values, all with setters and none with getters, so the values are read back
 * only by reflection, as when Gson writes the object out. Any field never set stays null, and
 * Gson's default settings leave null fields out of the JSON.
 */
package com.veltevel.heibaizhibo.match.common;

/**
 * The app's info that the H5 pages ask for through the JS bridge's info(), sent as Gson JSON.
 */
public class MatchH5Info {
    /**
     * token and mobile_token are separate fields with separate setters; nothing here links one to
     * the other.
     */
    private String token;
    private String platform;
    private String visit;
    private String version;
    private String resource;
    private String sysVersion;
    private String packageName;
    /**
     * h5Path is set like the other fields and carries no special handling here.
     */
    private String h5Path;
    private String mobile_token;
    /**
     * store is also a setter-only field on MatchDetailEntity.DetailBean, but nothing here links
     * the two.
     */
    private String store;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setH5Path(String h5Path) {
        this.h5Path = h5Path;
    }

    public void setMobile_token(String mobile_token) {
        this.mobile_token = mobile_token;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
