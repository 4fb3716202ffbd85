/*
 * Wraps one advert's detail, from which only the picture address is read; both getters return null
 * until the fields are filled.
 */
package com.veltevel.heibaizhibo.entity.advert;

public class AdvertDetailEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }
    }
}
