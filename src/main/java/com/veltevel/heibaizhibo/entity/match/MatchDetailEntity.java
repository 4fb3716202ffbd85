/*
 * Holds the detail of one match as an outer wrapper around a DetailBean. Both classes implement
 * Serializable, so a whole detail can be passed through Java serialization. Every field except
 * store is read-only from outside, so those fields are filled by reflection.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.io.Serializable;
import java.util.List;

public class MatchDetailEntity implements Serializable {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * For serialization to succeed, the playCode list and each PlayCodeEntity in it must
     * themselves be serializable.
     */
    public static class DetailBean implements Serializable {

        private int id;
        private int class1;
        private String eventName;
        private String homeName;
        private String awayName;
        private String homeLogo;
        private String awayLogo;
        /**
         * A list of PlayCodeEntity, the same element type that MatchLiveEntity carries.
         */
        private List<PlayCodeEntity> playCode;
        private String hots;
        private int pastStatus;
        /**
         * Stored as a long, while the row type in MatchItemEntity keeps its own startTime as a
         * String.
         */
        private long startTime;
        private int homeTeamId;
        private int awayTeamId;
        private String store;

        public int getId() {
            return id;
        }

        public int getClass1() {
            return class1;
        }

        public String getEventName() {
            return eventName;
        }

        public String getHomeName() {
            return homeName;
        }

        public String getAwayName() {
            return awayName;
        }

        public String getHomeLogo() {
            return homeLogo;
        }

        public String getAwayLogo() {
            return awayLogo;
        }

        public List<PlayCodeEntity> getPlayCode() {
            return playCode;
        }

        public String getHots() {
            return hots;
        }

        public int getPastStatus() {
            return pastStatus;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getHomeTeamId() {
            return homeTeamId;
        }

        public int getAwayTeamId() {
            return awayTeamId;
        }

        /**
         * store is the only field with a setter and has no getter here, so callers can attach a
         * value after the rest has been loaded.
         */
        public void setStore(String store) {
            this.store = store;
        }
    }
}
