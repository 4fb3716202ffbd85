/*
 * List of recommended entries. Each entry carries match fields (event, team names and logos,
 * scores, match node, remaining time, start time) alongside video fields (title, address, preview
 * image). Team, event and video fields are read-only. The type, selection, score, match node,
 * remaining time and start time fields have setters, so they can be changed in place after
 * loading.
 */
package com.veltevel.heibaizhibo.entity.hot;

import java.util.List;

public class HotRecommendEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * A plain int with a setter; the code here gives no meanings to its values and reads it
         * back unchanged.
         */
        private int type;
        /**
         * Has no getter-only counterpart in the source data here: it starts false and changes only
         * through setSelect, so it can mark the chosen entry in a list.
         */
        private boolean select;
        /**
         * An int, so it is 0 when the source gives no value.
         */
        private int live_id;
        private String event_name;
        private String home_name;
        private String away_name;
        private String home_logo;
        private String away_logo;
        private String name;
        private String vTitle;
        private String videoUrl;
        private String preImg;
        /**
         * Scores are kept as strings, so no arithmetic is done on them here; a score of "2" stays
         * text until a caller parses it.
         */
        private String home_score;
        private String away_score;
        private String matchNode;
        private String remainTime;
        private String startTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getLive_id() {
            return live_id;
        }

        public String getEvent_name() {
            return event_name;
        }

        public String getHome_name() {
            return home_name;
        }

        public String getAway_name() {
            return away_name;
        }

        public String getHome_logo() {
            return home_logo;
        }

        public String getAway_logo() {
            return away_logo;
        }

        public String getName() {
            return name;
        }

        public String getVTitle() {
            return vTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getPreImg() {
            return preImg;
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

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
