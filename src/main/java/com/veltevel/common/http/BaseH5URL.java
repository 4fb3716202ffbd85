/*
 * Holds the fixed web page addresses the app opens, each built by appending a hash route to the
 * base H5 address.
 */
package com.veltevel.common.http;

public class BaseH5URL{
    public static final String BASE_H5 = "https://appapi.livestream.example/h5";
    public static final String share_Url = "https://appapi.livestream.example/h5/#/down?";
    /**
     * Static fields initialise in textual order, so this is set before the page constants below.
     * Each getter call overwrites it, so it holds the value from whichever getter ran last.
     */
    public static String url_h5 = "https://appapi.livestream.example/h5";

    public static String getBaseH5() {
        url_h5 = "https://appapi.livestream.example/h5";
        return url_h5;
    }
    /**
     * Returns the base with a trailing slash. The page constants below use getBaseH5 instead
     * because their routes already begin with a slash.
     */
    public static String getBaseH5s() {
        url_h5 = "https://appapi.livestream.example/h5/";
        return url_h5;
    }
    //问题列表
    public static final String BASE_H5_PROBLEM = getBaseH5() + "/#/problem";
    //阵容列表
    public static final String BASE_H5_LINUP = getBaseH5() + "/#/live/lineUp";
    //数据分析页

    public static final String BASE_H5_DATAANLYSIS = getBaseH5() + "/#/live/data";

    //提现明细页面
    public static final String BASE_H5_WITHDRAWDETAILS = getBaseH5() + "/#/withdrawDetails";
    //比赛页
    public static final String BASE_H5_MATCH = getBaseH5() + "/#/live/match";
    //协议
    public static final String BASE_H5_PROTOCOL = getBaseH5() + "/#/protocol?text=2";

    //邀请

    public  static final String BASE_H5_INVITE =getBaseH5()+"/#/invite";

    //下载页链接
    public static  final String BASE_H5_DOWN=getBaseH5()+"/#/down";
}
