/*
 * Push service that subclasses JPush's JCommonService and adds no behaviour.
 */
package com.veltevel.common.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

    public PushService() {
        super();
    }

}
