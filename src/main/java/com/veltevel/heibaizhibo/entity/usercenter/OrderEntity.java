/*
 * Holds a list of match rows with teams, logos, timing, score and pastStatus. Only id has a
 * setter; every other field is read-only and filled by reflection.
 */
package com.veltevel.heibaizhibo.entity.usercenter;

import java.util.List;

public class OrderEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        /**
         * time is a long, while startTime is a String, so ordering or arithmetic on timing has to
         * use time.
         */
        private long time;
        private String startTime;
        private String eventName;
        private int pastStatus;
        private String homeName;
        private String awayName;
        /**
         * matchScore is a String, so it is shown as given and never parsed here.
         */
        private String matchScore;
        private String homeLogo;
        private String awayLogo;

        public int getId() {
            return id;
        }

        /**
         * id is the only field that can be changed after loading.
         */
        public void setId(int id) {
            this.id = id;
        }

        public long getTime() {
            return time;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEventName() {
            return eventName;
        }

        public int getPastStatus() {
            return pastStatus;
        }

        public String getHomeName() {
            return homeName;
        }

        public String getAwayName() {
            return awayName;
        }

        public String getMatchScore() {
            return matchScore;
        }

        public String getHomeLogo() {
            return homeLogo;
        }

        public String getAwayLogo() {
            return awayLogo;
        }
    }
}
