/*
 * Declares no fields or methods, so an instance holds no data beyond its type.
 */
package com.veltevel.heibaizhibo.entity.usercenter;

public class SignEntity {
}
