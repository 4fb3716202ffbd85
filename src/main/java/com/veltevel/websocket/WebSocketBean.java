/*
 * Holds a pushed socket message: a data object with a type number and a list of Info rows. Each
 * row carries a live id, both scores, the remaining time, a match node, win and status numbers and
 * an optional pcode_id. There are only getters, so the values must be filled from outside, by
 * reflection.
 */
package com.veltevel.websocket;

import java.util.List;

public class WebSocketBean {

    /**
     * Stays null if the message carries no data object; callers check before calling getType or
     * getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        private List<Info> list;

        public int getType() {
            return type;
        }

        public List<Info> getList() {
            return list;
        }
    }

    public static class Info {

        private int live_id;
        /**
         * Scores are kept as strings, exactly as received; nothing here parses them.
         */
        private String home_score;
        private String away_score;
        private String remainTime;
        private String matchNode;
        private int win;
        /**
         * Boxed, unlike the other numbers, so an absent value stays null; check before unboxing.
         */
        private Integer pcode_id;
        private int status;

        public int getLive_id() {
            return live_id;
        }

        public String getHome_score() {
            return home_score;
        }

        public String getAway_score() {
            return away_score;
        }

        public String getRemainTime() {
            return remainTime;
        }

        public String getMatchNode() {
            return matchNode;
        }

        public int getWin() {
            return win;
        }

        public Integer getPcode_id() {
            return pcode_id;
        }

        public int getStatus() {
            return status;
        }
    }
}
