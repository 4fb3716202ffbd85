/*
 * Reply to a chat post: a status, a message and a detail holding unclose_time, all read-only.
 */
package com.veltevel.heibaizhibo.entity.match;

public class ChatSpeakEntity {

    private int status;
    private String message;
    private DetailBean detail;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        /**
         * Kept as a long, so values beyond int range fit.
         */
        private long unclose_time;

        public long getUnclose_time() {
            return unclose_time;
        }
    }
}
