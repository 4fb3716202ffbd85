package com.veltevel.interfaces;

/**
 * A tap on a play source's switch button; id is the source's id.
 */
public interface SelectLiveInterface {
    void isSelect(int id);
}
