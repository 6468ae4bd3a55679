/*
 * Shared manager for the live module. init hands the Application to BaseUtil, and setDebugMode
 * switches GsLiveLog and LogUtil on or off together. The two URL setters write into the live
 * NetConfig singleton and ignore null or empty strings, keeping the previous value.
 */
package com.callerex.gaosil.common;

import android.app.Application;
import android.text.TextUtils;

import com.callerex.gaosil.live.common.NetConfig;
import com.callerex.gaosil.util.BaseUtil;
import com.callerex.gaosil.util.LogUtil;

public class GslLiveManager {

    public static GslLiveManager getInstance() {
        return GslLiveManager.InstanceHolder.instance;
    }

    public void setLiveUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            NetConfig.getInstance().signalUrl = url;
        }
    }

    /**
     * The JVM loads this holder only on the first getInstance call, so the instance is created
     * lazily and thread-safely without explicit locking.
     */
    private static class InstanceHolder {
        public static GslLiveManager instance = new GslLiveManager();
    }

    public void init(Application application) {
        BaseUtil.init(application);
    }

    /**
     * 设置debug模式
     */
    public void setDebugMode(boolean enabled) {
        GsLiveLog.setEnabled(enabled);
        LogUtil.setEnabled(enabled);
    }

    /**
     * 自定义服务器地址
     */
    public void setServerAddress(String url) {
        if (!TextUtils.isEmpty(url)) {
            NetConfig.getInstance().baseUrl = url;
        }
    }
}
