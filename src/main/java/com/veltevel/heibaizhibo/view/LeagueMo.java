/*
 * Holds a list of League records. Each record carries an id, two name strings, a season, current
 * and total round strings, an integer value and a selection flag, all exposed through plain
 * getters and setters.
 */
package com.veltevel.heibaizhibo.view;

import java.util.List;

public class LeagueMo {

    /**
     * Null until setList is called. getList returns this same list object, so changes to it are
     * seen by every holder.
     */
    private List<League> list;

    public List<League> getList() {
        return list;
    }

    public void setList(List<League> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each League needs an enclosing LeagueMo instance to be created,
     * as in leagueMo.new League().
     */
    public class League {
        private int league_id;

        private String league_name;

        private String league_chs;

        private String season;

        /**
         * Both round counts are strings, so they must be parsed before any numeric comparison.
         */
        private String curr_round;

        private String sum_round;

        /**
         * Defaults to 0 when never set.
         */
        private int union_val;

        /**
         * Defaults to false. Its accessors follow the boolean bean pattern isSelect and setSelect,
         * not getters named after the field.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getLeague_id() {
            return league_id;
        }

        public void setLeague_id(int league_id) {
            this.league_id = league_id;
        }

        public String getLeague_name() {
            return league_name;
        }

        public void setLeague_name(String league_name) {
            this.league_name = league_name;
        }

        public String getLeague_chs() {
            return league_chs;
        }

        public void setLeague_chs(String league_chs) {
            this.league_chs = league_chs;
        }

        public String getSeason() {
            return season;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public String getCurr_round() {
            return curr_round;
        }

        public void setCurr_round(String curr_round) {
            this.curr_round = curr_round;
        }

        public String getSum_round() {
            return sum_round;
        }

        public void setSum_round(String sum_round) {
            this.sum_round = sum_round;
        }

        public int getUnion_val() {
            return union_val;
        }

        public void setUnion_val(int union_val) {
            this.union_val = union_val;
        }
    }


}
