// Stand-in for the Lelink casting SDK: a found receiver device (those a test puts in the stand-in browser).
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;
    private String uid;
    private String types;

    public LelinkServiceInfo() {
    }

    public LelinkServiceInfo(String name, String uid) {
        this.name = name;
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getTypes() {
        return types;
    }
}
