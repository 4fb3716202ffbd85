package com.veltevel.common.data;

/**
 * Seconds of live video watched in the last match detail screen.
 */
public class LiveTimeInfo {
    private int time;

    public void setTime(int time) {
        this.time = time;
    }
}
