/*
 * Callbacks that MainPresenter invokes with subscription and hot recommend results, passing null
 * when a request fails.
 */
package com.veltevel.heibaizhibo.main.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.hot.HotRecommendEntity;
import com.veltevel.heibaizhibo.entity.hot.SubscribeEntity;

public interface MainView extends IBaseView {

    void resultOrder(SubscribeEntity entity);

    void resultHotRecommend(HotRecommendEntity hotRecommendEntity);
}
