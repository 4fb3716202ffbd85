/*
 * Holds the is_open flag returned by the video channel switch request.
 */
package com.veltevel.common.data;

public class VideoShowBean {

    public int is_open;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
