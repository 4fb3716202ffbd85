/*
 * Detail of one video: its address, preview image, title, start time and like and view counts.
 * is_like and like_count are the only writable fields, so a like can be applied to this object in
 * place while the rest keeps its loaded values.
 */
package com.veltevel.heibaizhibo.entity.hot;

public class VideoDetailsEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        /**
         * The counts and the like flag are ints and read 0 when the source gives no value.
         */
        private int is_like;
        private int like_count;
        private int view_count;
        private String videoUrl;
        private String preImg;
        private String vTitle;
        private String startTime;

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

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getPreImg() {
            return preImg;
        }

        public String getVTitle() {
            return vTitle;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
