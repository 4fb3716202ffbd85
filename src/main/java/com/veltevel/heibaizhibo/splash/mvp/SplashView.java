/*
 * Callbacks that SplashPresenter uses to deliver results: appSync receives match categories and
 * advertList receives adverts, each with a success flag.
 */
package com.veltevel.heibaizhibo.splash.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;

public interface SplashView extends IBaseView {
    public void appSync(boolean isSuccess, String msg, MatchTypeEntity obj);

    public void advertList(boolean isSuccess, AdvertListEntity obj);

}
