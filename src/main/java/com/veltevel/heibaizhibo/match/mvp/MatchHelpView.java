/*
 * Callbacks MatchHelpPresenter uses: the help information for a match, and the message returned
 * after a help request.
 */
package com.veltevel.heibaizhibo.match.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.match.MatchHelpEntity;

public interface MatchHelpView extends IBaseView {
    void resultHelpInfo(MatchHelpEntity entity);

    void helpSuccess(String message);

    void resultError(String message);
}
