/*
 * Process-wide singleton that sets up the player SDK. initPlayer hands the Application to
 * BaseUtil, passes the key to LiveSdk as its app id, and installs a VideoViewConfig that holds the
 * given PlayerFactory with enabled set to false. Logging and the server address are separate
 * setters that change shared static state.
 */
package com.callerex.gaosil;

import android.app.Application;
import android.text.TextUtils;

import com.callerex.gaosil.player.PlayerFactory;
import com.callerex.gaosil.player.view.VideoViewConfig;
import com.callerex.gaosil.player.view.VideoViewManager;
import com.callerex.gaosil.usecase.LiveSdk;
import com.callerex.gaosil.usecase.NetConfig;
import com.callerex.gaosil.util.BaseUtil;
import com.callerex.gaosil.util.GslPlayerLog;

public class GslPlayerManager {

    /**
     * Volatile is needed for the double-checked locking below, so other threads never see a
     * reference to an instance that is only partly constructed.
     */
    private static volatile GslPlayerManager instance = null;

    private GslPlayerManager() {
    }

    public static GslPlayerManager getInstance() {
        if (instance == null) {
            synchronized (GslPlayerManager.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from creating separate instances.
                if (instance == null) {
                    instance = new GslPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param application 用于获取Context实例，{@link android.content.Context}
     */
    public void initPlayer(Application application, String key, PlayerFactory factory) {
        BaseUtil.init(application);
        LiveSdk.INSTANCE.setAppId(key);
        // 配置view
        VideoViewConfig.Builder builder = VideoViewConfig.newBuilder();
        builder.setPlayerFactory(factory);
        builder.setEnabled(false);
        VideoViewManager.setConfig(builder.build());
    }

    /**
     * 设置是否打开日志
     */
    public void setLogEnabled(boolean enabled) {
        GslPlayerLog.setEnabled(enabled);
    }

    /**
     * 自定义服务器地址
     */
    public void setServerAddress(String url) {
        // A null or empty url leaves the previous baseUrl in place.
        if (!TextUtils.isEmpty(url)) {
            NetConfig.getInstance().baseUrl = url;
        }
    }
}
