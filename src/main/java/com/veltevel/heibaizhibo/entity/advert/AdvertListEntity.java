/*
 * List of adverts, each with picture, title, jump type and address, show time and open flag. The
 * outer class and the items are both Serializable, so the whole list can be handed to ACache.put.
 */
package com.veltevel.heibaizhibo.entity.advert;

import java.io.Serializable;
import java.util.List;

public class AdvertListEntity implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Must be Serializable too, because writing the outer list writes every element; a
     * non-serializable element would make writeObject throw.
     */
    public static class ListBean implements Serializable {

        private String pic_url;
        /**
         * The int fields are 0 when the source has no value for them; the code here gives no
         * meaning to their values.
         */
        private int jump_type;
        private String jump_url;
        private int show_time;
        private int is_open;
        private String title;

        public String getPic_url() {
            return pic_url;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_url() {
            return jump_url;
        }

        public int getShow_time() {
            return show_time;
        }

        public int getIs_open() {
            return is_open;
        }

        public String getTitle() {
            return title;
        }
    }
}
