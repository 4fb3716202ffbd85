/*
 * Holds a list of match rows, each with teams, logos, timing, score and a list of AnchorsBean.
 * Most fields only have getters and are filled by reflection. matchScore, matchNode, remainTime
 * and is_scribe also have setters, so a row can be updated in place after loading without fetching
 * the whole list again.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.util.List;

public class MatchItemEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A single match row; the getters return the stored references as they are, so a null list or
     * string passes straight through to the caller.
     */
    public static class ListBean {

        private int id;
        private int daySeq;
        /**
         * time is a long, while startTime, pastTime and remainTime are Strings, so any arithmetic
         * on timing has to use time.
         */
        private long time;
        private String eventName;
        private String homeName;
        private String awayName;
        private String homeLogo;
        private String awayLogo;
        private String startTime;
        private String matchScore;
        private int class1;
        private int pastStatus;
        private String pastTime;
        private String matchNode;
        private String remainTime;
        private int is_scribe;
        private List<AnchorsBean> anchors;

        public int getId() {
            return id;
        }

        public int getDaySeq() {
            return daySeq;
        }

        public long getTime() {
            return time;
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

        public String getStartTime() {
            return startTime;
        }

        public String getMatchScore() {
            return matchScore;
        }

        /**
         * This setter and the ones for matchNode and remainTime let callers change a loaded row in
         * place.
         */
        public void setMatchScore(String matchScore) {
            this.matchScore = matchScore;
        }

        public int getClass1() {
            return class1;
        }

        public int getPastStatus() {
            return pastStatus;
        }

        public String getPastTime() {
            return pastTime;
        }

        public String getMatchNode() {
            return matchNode;
        }

        public void setMatchNode(String matchNode) {
            this.matchNode = matchNode;
        }

        public String getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(String remainTime) {
            this.remainTime = remainTime;
        }

        /**
         * is_scribe has a setter but no getter in this class.
         */
        public void setIs_scribe(int is_scribe) {
            this.is_scribe = is_scribe;
        }

        public List<AnchorsBean> getAnchors() {
            return anchors;
        }
    }

    /**
     * An anchor entry that carries only a portrait string.
     */
    public static class AnchorsBean {

        private String portrait;

        public String getPortrait() {
            return portrait;
        }
    }
}
