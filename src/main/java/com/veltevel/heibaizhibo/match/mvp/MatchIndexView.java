/*
 * Callbacks that MatchIndexPresenter uses for listing pages, booking results and error messages.
 */
package com.veltevel.heibaizhibo.match.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.match.MatchItemEntity;

public interface MatchIndexView extends IBaseView {

    /**
     * entity is null whenever isSuccess is false.
     */
    void appIndex(boolean isSuccess, int page, MatchItemEntity entity);

    void resultError(String msg);

    void resultOrder(MatchItemEntity.ListBean bean, int groupPosition, int childPosition);

}
