// Stand-in for GSYVideoPlayer: the global render and scale types, not kept since nothing is drawn.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;

    public static void setRenderType(int type) {
    }

    public static void setShowType(int type) {
    }
}
