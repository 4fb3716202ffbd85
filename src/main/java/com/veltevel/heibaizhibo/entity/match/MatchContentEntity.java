/*
 * Groups one header item with its child items, both of type MatchItemEntity.ListBean. The
 * constructor makes an empty header and an empty LinkedList, so callers can add children at once.
 * The setters, however, accept whatever is passed, null included.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.util.LinkedList;

/**
 * 热门和赛事列表的实体
 */
public class  MatchContentEntity {
    private MatchItemEntity.ListBean header;
    private LinkedList<MatchItemEntity.ListBean> children;

    public MatchContentEntity() {
        this.header = new MatchItemEntity.ListBean();
        this.children = new LinkedList<>();
    }

    public void setHeader(MatchItemEntity.ListBean header) {
        this.header = header;
    }

    public MatchItemEntity.ListBean getHeader() {
        return header;
    }

    public void setChildren(LinkedList<MatchItemEntity.ListBean> children) {
        this.children = children;
    }

    public LinkedList<MatchItemEntity.ListBean> getChildren() {
        return children;
    }


}
