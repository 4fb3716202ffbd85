/*
 * Holds only a list of Integer values; compare them with equals, not ==.
 */
package com.veltevel.heibaizhibo.entity.hot;

import java.util.List;

public class SubscribeEntity {

    private List<Integer> list;

    public List<Integer> getList() {
        return list;
    }
}
