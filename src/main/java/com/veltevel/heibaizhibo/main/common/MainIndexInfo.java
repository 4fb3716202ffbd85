/*
 * Carries a tab index and sub tab type; MainActivity's EventBus subscriber passes both to
 * initFragment to switch tabs.
 */
package com.veltevel.heibaizhibo.main.common;

public class MainIndexInfo {

    private int index;

    private int subType;

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getSubType() {
        return subType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
