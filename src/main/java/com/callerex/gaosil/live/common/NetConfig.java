/*
 * Keeps live server settings in one shared instance, created on the first getInstance call;
 * callers read and overwrite its public fields directly.
 */
package com.callerex.gaosil.live.common;

public class NetConfig {

    private static class InstanceHolder {
        public static NetConfig instance = new NetConfig();
    }

    public static NetConfig getInstance() {
        return InstanceHolder.instance;
    }

    /** 直播入口服务器地址, set through GslLiveManager.setServerAddress */
    public String baseUrl = "";

    /** 直播资源接口路径 */
    public String apiPath = "/live/getResources";

    /** 信令地址, set through GslLiveManager.setLiveUrl */
    public String signalUrl = "";
}
