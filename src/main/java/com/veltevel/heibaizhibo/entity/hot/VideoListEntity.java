/*
 * List of videos, each with id, like flag and counts, preview image, title, address and event
 * name. Only is_like and like_count have setters, so a like on one row can be reflected in that
 * item without reloading the list.
 */
package com.veltevel.heibaizhibo.entity.hot;

import java.util.List;

public class VideoListEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        /**
         * The like flag is a plain int; the code here gives no meaning to values beyond storing
         * and returning them.
         */
        private int is_like;
        private int like_count;
        private int view_count;
        private String preImg;
        private String vTitle;
        private String videoUrl;
        private String event_name;

        public int getId() {
            return id;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getView_count() {
            return view_count;
        }

        public String getPreImg() {
            return preImg;
        }

        public String getVTitle() {
            return vTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getEvent_name() {
            return event_name;
        }
    }
}
