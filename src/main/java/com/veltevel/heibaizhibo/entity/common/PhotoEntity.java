/*
 * Holds only a list of address strings; getUrls returns the stored list itself, which is null
 * until filled.
 */
package com.veltevel.heibaizhibo.entity.common;

import java.util.List;

public class PhotoEntity {

    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
