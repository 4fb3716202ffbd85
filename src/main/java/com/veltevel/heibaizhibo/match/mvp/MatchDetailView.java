/*
 * Callbacks MatchDetailPresenter uses to report detail-screen results. Most pair a success flag
 * with an entity that is null on failure. getM3u8UrlEntity signals failure only by a null entity,
 * resultFollow receives the whole response wrapper, and resultError carries the failure text for
 * anchor info and follow.
 */
package com.veltevel.heibaizhibo.match.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.advert.AdvertDetailEntity;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorInfoEntity;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorLiveEntity;
import com.veltevel.heibaizhibo.entity.match.MatchDetailEntity;
import com.veltevel.heibaizhibo.entity.match.MatchM3u8UrlEntity;

public interface MatchDetailView extends IBaseView {
    void indexLive(boolean isSuccess, MatchDetailEntity matchDetailEntity);

    void getM3u8UrlEntity(MatchM3u8UrlEntity m3u8UrlEntity);

    void advertDetail(boolean success, AdvertDetailEntity entity);

    void updateAnchorLive(boolean success, MatchAnchorLiveEntity entity);
    void updateOfficialLive(boolean success, MatchDetailEntity entity);

    void resultAnchorInfo(MatchAnchorInfoEntity entity);
    void resultFollow(BaseResultEntity entity);

    void resultError(String message);
}
