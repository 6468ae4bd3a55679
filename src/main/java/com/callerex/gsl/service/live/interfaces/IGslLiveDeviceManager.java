/*
 * Exposes one device operation, switchCamera, which takes no argument and returns no result.
 */
package com.callerex.gsl.service.live.interfaces;

//直播设备管理
public interface IGslLiveDeviceManager {
    void switchCamera();
}
