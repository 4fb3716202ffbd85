/*
 * Wraps a DetailBean whose only content is a list of PlayCodeEntity, read through getPlayCode.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.util.List;

public class MatchLiveEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private List<PlayCodeEntity> playCode;

        public List<PlayCodeEntity> getPlayCode() {
            return playCode;
        }
    }
}
