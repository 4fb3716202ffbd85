/*
 * Holds a list of rows, each with title, url and cate_name strings, all read-only from outside.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.util.List;

public class TitleEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * With no setters, these fields stay null unless a reflection-based parser fills them.
     */
    public static class ListBean {

        private String title;
        private String url;
        private String cate_name;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
