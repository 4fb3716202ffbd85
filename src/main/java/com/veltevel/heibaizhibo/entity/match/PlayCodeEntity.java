/*
 * A Serializable record for one entry with ids and an ordering number, a name and pictures, jump
 * settings, a status, and a nested PCodeBean that holds an m3u8 string. It has only getters and
 * setters. Two pairs, getpCode/setpCode and getPCode/setPCode, read and write the same pCode
 * field, so either accessor naming reaches it.
 */
package com.veltevel.heibaizhibo.entity.match;

import java.io.Serializable;

public class PlayCodeEntity implements Serializable {

    /**
     * Unlike the other fields it is public, so it can be read or written directly as well as
     * through its accessors.
     */
    public String type_name;
    private String jump_url;
    private int jump_type;
    private String pic_url;
    private String pic;
    private String gtvDesc;
    /**
     * A String, not a boolean, so the selection state is whatever text was stored.
     */
    private String isSelect;
    private int gtvId;
    private int status;

    private int id;
    private int lcOrd;
    private int cat;
    private String name;
    /**
     * Null until set, so a reader must check it before calling getM3u8.
     */
    private PCodeBean pCode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PCodeBean getpCode() {
        return pCode;
    }

    public void setpCode(PCodeBean pCode) {
        this.pCode = pCode;
    }

    public int getGtvId() {
        return gtvId;
    }

    public void setGtvId(int gtvId) {
        this.gtvId = gtvId;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public void setGtvDesc(String gtvDesc) {
        this.gtvDesc = gtvDesc;
    }

    public String getGtvDesc() {
        return gtvDesc;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }


    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_name() {
        return type_name;
    }


    /**
     * Same field as getpCode above; both names return the one pCode.
     */
    public PCodeBean getPCode() {
        return pCode;
    }

    public void setPCode(PCodeBean pCode) {
        this.pCode = pCode;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public int getLcOrd() {
        return lcOrd;
    }

    public void setLcOrd(int lcOrd) {
        this.lcOrd = lcOrd;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Static nested and Serializable, so it can be created on its own and is written along with
     * the enclosing entry.
     */
    public static class PCodeBean implements Serializable {

        private String m3u8;

        public String getM3u8() {
            return m3u8;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }
    }
}
