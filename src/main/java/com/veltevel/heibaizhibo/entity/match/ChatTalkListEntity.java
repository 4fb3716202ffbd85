/*
 * List of chat talk entries, each holding only a title string.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.util.List;

public class ChatTalkListEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
