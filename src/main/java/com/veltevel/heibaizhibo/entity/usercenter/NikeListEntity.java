/*
 * Holds a list of rows, each with an image path, a name and an int type, exposed only through
 * getters.
 */
package com.veltevel.heibaizhibo.entity.usercenter;

import java.util.List;

public class NikeListEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String img_path;
        private String name;
        private int type;

        public String getImg_path() {
            return img_path;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
