/*
 * Holds two strings for an anchor's live room, the m3u8 playlist address and the popularity value.
 * hots is kept as text, not a number.
 */
package com.veltevel.heibaizhibo.entity.match;

public class MatchAnchorLiveEntity {


    private String playCode_pCode;  //直播间M3u8地址
    private String hots;            //人气值

    public String getHots() {
        return hots;
    }

    public void setHots(String hots) {
        this.hots = hots;
    }

    public String getPlayCode_pCode() {
        return playCode_pCode;
    }

    public void setPlayCode_pCode(String playCode_pCode) {
        this.playCode_pCode = playCode_pCode;
    }
}
