/*
 * Contract for the live module: init starts fetching join parameters, and the getters return the
 * engine and the current and parent join params once fetched. registerLiveEventHandler receives
 * the results, and destroy releases everything.
 */
package com.callerex.gsl.manager.live;

import android.content.Context;

import com.callerex.gsl.service.live.entity.GslLiveJoinParam;
import com.callerex.gsl.service.live.interfaces.IGslLiveEngine;

public interface IGslLiveManager {
    /**
     * 直播SDK初始化：通过接口获取直播参数
     */
    void init(Context context);

    /**
     * 获取直播实例
     */
    IGslLiveEngine getLiveEngine();

    /**
     * 获取直播加入房间参数
     */
    GslLiveJoinParam getJoinParam();

    /**
     * 获取父直播加入房间参数
     */
    GslLiveJoinParam getParentJoinParam();

    /**
     * 注册直播状态回调
     */
    void registerLiveEventHandler(IGslLiveEventHandler mGslLiveEventHandler);

    /**
     * 直播释放
     */
    void destroy();
}
