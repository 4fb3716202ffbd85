package com.veltevel.heibaizhibo.update.reponse;

/**
 * Answer of /api/common/version-upgrade: data{detail{version, url, content}}, the newest version
 * name (dotted numbers), its download page and its notes.
 */
public class UpdateEntity {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String version;
        private String url;
        private String content;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
