/*
 * Carries only a live room's m3u8 address string, the same field as MatchAnchorLiveEntity without
 * the popularity value.
 */
package com.veltevel.heibaizhibo.entity.match;

public class MatchM3u8UrlEntity {

    private String playCode_pCode;  //直播间M3u8地址

    public String getPlayCode_pCode() {
        return playCode_pCode;
    }

    public void setPlayCode_pCode(String playCode_pCode) {
        this.playCode_pCode = playCode_pCode;
    }

}
