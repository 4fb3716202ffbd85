/*
 * Holds no fields; an instance stands for a value that carries no data.
 */
package com.veltevel.heibaizhibo.entity.common;

public class EmptyEntity {

    public EmptyEntity() {
    }

}
