/*
 * Callbacks from GslLiveManager: onInitialized after the engine is built, onError when a resource
 * request fails.
 */
package com.callerex.gsl.manager.live;

import com.callerex.gsl.common.GslException;

public interface IGslLiveEventHandler {
    /**
     * 直播初始化完成回调
     */
    void onInitialized();

    /**
     * 错误或异常回调
     */
    void onError(GslException e);
}
