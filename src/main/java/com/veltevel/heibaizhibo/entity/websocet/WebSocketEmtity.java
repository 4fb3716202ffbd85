/*
 * Holds a single url string, exposed through its getter and assigned nowhere in this class.
 */
package com.veltevel.heibaizhibo.entity.websocet;

public class WebSocketEmtity {

    private String url;

    public String getUrl() {
        return url;
    }
}
