package com.veltevel.heibaizhibo.entity.common;

/**
 * Has no fields, so an instance carries no data.
 */
public class EmptyEntity {

    public EmptyEntity() {
    }

}
