/*
 * Serializable holder of one Detail object, which carries three int status values for anchor,
 * lineup and image-text.
 */
package com.veltevel.heibaizhibo.entity.livestatus;

import java.io.Serializable;

public class LiveStatusEntity implements Serializable {

    /**
     * Public as well as reachable through getDetail and setDetail; null until set.
     */
    public Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * An inner, non-static class, so it can only be built through an enclosing LiveStatusEntity,
     * and serializing it also writes that enclosing object.
     */
    public class Detail implements Serializable {
        public int anchor_status;  //主播状态
        public int lineup_status;  //阵容状态
        public int text_status;    //图文状态

        public int getText_status() {
            return text_status;
        }

        public void setText_status(int text_status) {
            this.text_status = text_status;
        }

        public int getLineup_status() {
            return lineup_status;
        }

        public void setLineup_status(int lineup_status) {
            this.lineup_status = lineup_status;
        }

        public int getAnchor_status() {
            return anchor_status;
        }

        public void setAnchor_status(int anchor_status) {
            this.anchor_status = anchor_status;
        }
    }
}
