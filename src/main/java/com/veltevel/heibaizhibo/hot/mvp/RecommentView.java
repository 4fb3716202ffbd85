/*
 * Callbacks RecommendPresenter uses to hand results to its screen. A null argument to
 * resultHotRecommend, indexLiveUrl, advertList or resultTodayForce means that request failed. A
 * failed order arrives through resultError as a message.
 */
package com.veltevel.heibaizhibo.hot.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.hot.HotRecommendEntity;
import com.veltevel.heibaizhibo.entity.hot.TodayForceEntity;
import com.veltevel.heibaizhibo.entity.match.MatchLiveEntity;
import com.veltevel.heibaizhibo.entity.match.NoticeSetBean;
import com.veltevel.heibaizhibo.entity.match.TitleEntity;

public interface RecommentView extends IBaseView {
    void resultHotRecommend(HotRecommendEntity data);
    void indexLiveUrl(MatchLiveEntity data);
    void advertList(AdvertListEntity data);
    void resultTodayForce(TodayForceEntity data);
    void resultError(String msg);
    void resultOrder(TodayForceEntity.ListBean bean);
    void getTitleList(TitleEntity data);
    void getNotice(NoticeSetBean data);
}
