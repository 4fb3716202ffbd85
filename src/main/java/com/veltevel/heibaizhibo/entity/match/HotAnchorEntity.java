/*
 * List of popular anchors, each with a picture, portrait, title, nickname and hots value. All are
 * read-only strings.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.util.List;

public class HotAnchorEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String pic;
        private String portrait;
        private String title;
        private String nickname;
        /**
         * hots is a string, so any numeric ordering must parse it first.
         */
        private String hots;

        public String getPic() {
            return pic;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHots() {
            return hots;
        }
    }
}
