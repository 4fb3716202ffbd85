/*
 * Callbacks that MatchAnchorPresenter.loadAnchor uses to deliver either the anchor list or an
 * error message.
 */
package com.veltevel.heibaizhibo.match.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorEntity;

public interface MatchAnchorView extends IBaseView {
    void resultAnchor(MatchAnchorEntity anchorEntity);

    void resultError(String message);
}
