/*
 * Wraps one DetailBean holding two counts and two flags, all ints and all exposed only through
 * getters.
 */
package com.veltevel.heibaizhibo.entity.match;

public class MatchHelpEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        /**
         * The int fields default to 0 when the source omits them, so a count of 0 cannot be told
         * apart from a missing value.
         */
        private int home_count;
        private int away_count;
        private int is_help;
        private int help_team_id;

        public int getHome_count() {
            return home_count;
        }

        public int getAway_count() {
            return away_count;
        }

        public int getIs_help() {
            return is_help;
        }

        public int getHelp_team_id() {
            return help_team_id;
        }
    }
}
