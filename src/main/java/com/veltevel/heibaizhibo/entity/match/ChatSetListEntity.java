/*
 * A plain holder with one list of ListBean entries. Each entry pairs a title and content with an
 * id, an is_open flag, a switch type, an update-time string and two thresholds: a level limit as
 * an int and a watch limit as a String.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.util.List;

/**
 * 聊天设置列表api实体类
 */
public class ChatSetListEntity {

    /**
     * Null until setList is called; nothing here creates an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String title;      //标题
        /**
         * Kept as a String while level_val is an int, so comparing the two thresholds needs a
         * parse first.
         */
        private String watch_val;  //观战限值

        private int id;              //id
        /**
         * An int rather than a boolean, so any value stored passes through unchanged.
         */
        private int is_open;         //是否打开
        /**
         * Kept as raw text; no date parsing happens in this class.
         */
        private String update_at;    //更新时间
        private String content;      //内容
        private int level_val;       //等级限值
        private int type;            //切换类型

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWatch_val() {
            return watch_val;
        }

        public void setWatch_val(String watch_val) {
            this.watch_val = watch_val;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLevel_val() {
            return level_val;
        }

        public void setLevel_val(int level_val) {
            this.level_val = level_val;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
