/*
 * List of chat images, each an image path and a name. The outer and item classes are both
 * Serializable, so the whole list can be written with Java serialization.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.io.Serializable;
import java.util.List;

public class ChatImgListEntity implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String img_path;
        private String name;

        public String getImg_path() {
            return img_path;
        }

        public String getName() {
            return name;
        }
    }
}
