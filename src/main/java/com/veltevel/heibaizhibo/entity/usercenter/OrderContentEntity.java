/*
 * Pairs one OrderEntity.ListBean header with a LinkedList of child entries of the same type. Both
 * fields start as empty objects, the setters may replace them with null, and getChildren returns
 * the live list.
 */
package com.veltevel.heibaizhibo.entity.usercenter;

import java.util.LinkedList;

public class OrderContentEntity {
    private OrderEntity.ListBean header =new OrderEntity.ListBean();
    private LinkedList<OrderEntity.ListBean> children =new LinkedList<>();
    public void setHeader(OrderEntity.ListBean header) {
        this.header = header;
    }
    public OrderEntity.ListBean getHeader() {
        return header;
    }
    public void setChildren(LinkedList<OrderEntity.ListBean> children) {
        this.children = children;
    }
    public LinkedList<OrderEntity.ListBean> getChildren() {
        return children;
    }
}
