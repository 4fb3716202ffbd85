/*
 * Callbacks through which a view receives the league list or an error message.
 */
package com.veltevel.heibaizhibo.view;

import com.base.mvp.common.IBaseView;

public interface FtBallRankView extends IBaseView {

    void resultLeagueInfo(LeagueMo leagueMo);

    void resultError(String displayMessage);
}
