/*
 * Callbacks OrderPresenter uses: the order list, or null on failure; the live id of a cancelled
 * order; and a cancel error message.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.usercenter.OrderEntity;

public interface OrderView extends IBaseView {
    void resultOrderList(OrderEntity orderEntity);
    void resultOrder(int live_id);
    void resultError(String displayMessage);
}
