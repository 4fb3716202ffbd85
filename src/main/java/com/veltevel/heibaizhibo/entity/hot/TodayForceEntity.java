/*
 * List of matches for the day, each with id, team names and logos, event, day text, start time,
 * scores, past status, subscription flag and win value. Scores, the subscription flag and win have
 * setters, so they can be updated in place after loading.
 */
package com.veltevel.heibaizhibo.entity.hot;

import java.util.List;

public class TodayForceEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * An int, so it reads 0 when the source gives no value.
         */
        private int id;
        private String homeLogo;
        private String awayLogo;
        private String homeName;
        private String awayName;
        private String eventName;
        /**
         * Kept as text; nothing here parses it into a date.
         */
        private String day_txt;
        private String startTime;
        private String home_score;
        private String away_score;
        /**
         * Read-only int; the code here gives no meaning to its values.
         */
        private int pastStatus;
        /**
         * Writable with setIs_scribe, so a list item can show a changed subscription state without
         * reloading the list.
         */
        private int is_scribe;
        /**
         * A plain int with a setter; its values are not interpreted here.
         */
        private int win;
        private String remainTime;
        private String matchNode;

        public int getId() {
            return id;
        }

        public String getHomeLogo() {
            return homeLogo;
        }

        public String getAwayLogo() {
            return awayLogo;
        }

        public String getHomeName() {
            return homeName;
        }

        public String getAwayName() {
            return awayName;
        }

        public String getEventName() {
            return eventName;
        }

        public String getDay_txt() {
            return day_txt;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getHome_score() {
            return home_score;
        }

        public void setHome_score(String home_score) {
            this.home_score = home_score;
        }

        public String getAway_score() {
            return away_score;
        }

        public void setAway_score(String away_score) {
            this.away_score = away_score;
        }

        public int getPastStatus() {
            return pastStatus;
        }

        public int getIs_scribe() {
            return is_scribe;
        }

        public void setIs_scribe(int is_scribe) {
            this.is_scribe = is_scribe;
        }

        public int getWin() {
            return win;
        }

        public void setWin(int win) {
            this.win = win;
        }

        public void setRemainTime(String remainTime) {
            this.remainTime = remainTime;
        }

        public void setMatchNode(String matchNode) {
            this.matchNode = matchNode;
        }
    }
}
