/*
 * Wraps a DetailBean holding a single int is_open, which is 0 when the source leaves it out.
 */
package com.veltevel.heibaizhibo.entity.match;

public class NoticeSetBean {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private int is_open;

        public int getIs_open() {
            return is_open;
        }
    }
}
