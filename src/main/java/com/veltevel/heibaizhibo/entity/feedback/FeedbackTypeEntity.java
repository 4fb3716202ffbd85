/*
 * List of feedback categories, each an id and a name; both are strings and neither the list nor
 * its items have setters.
 */
package com.veltevel.heibaizhibo.entity.feedback;

import java.util.List;

public class FeedbackTypeEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
