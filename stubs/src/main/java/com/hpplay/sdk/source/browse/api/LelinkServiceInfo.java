// Stand-in for the Lelink casting SDK: a found receiver device (the stand-in browser finds none).
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;
    private String uid;
    private String types;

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
