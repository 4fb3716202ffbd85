/*
 * Process-wide mutable settings in static fields; each starts at the Java default (null, false or
 * 0) except onClickStatus, which starts as "0".
 */
package com.veltevel.common.config;

public class Config {
    public static String onClickStatus = "0";
    public static boolean isOnclickSplash;
    public static int videoShow;
    public static String match_status;
    public static int text_status;
    public static int lineup_status;
    public static int anchor_status;
    public static String videoSplashPic;
    public static String webSocketUrl;
}
