/*
 * Keeps at most one network status subscription. It translates blankj's callbacks into this
 * package's NetworkType values before calling the caller's listener.
 */
package com.callerex.gsl.gslsaascore.utils.blankj;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener;

/**
 * One network change subscription at a time, over blankj's network status listener. The listener
 * gets {@link NetworkUtils.NetworkType#value}.
 */
public class NetToolsUtil {

    public interface NetChangeListener {
        void onNetChange(int netWorkState);
    }

    private static class InstanceHolder {
        public static NetToolsUtil instance = new NetToolsUtil();
    }

    public static NetToolsUtil getInstance() {
        return InstanceHolder.instance;
    }

    private OnNetworkStatusChangedListener statusListener;

    public void registerNetChange(Context context, final NetChangeListener listener) {
        // An earlier subscription is removed first, so a second register replaces the old listener
        // instead of adding another.
        unRegisterNetChange();
        statusListener = new OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                // A disconnect reaches the listener as NETWORK_NO, whose value is 0.
                listener.onNetChange(NetworkUtils.NetworkType.NETWORK_NO.value);
            }

            @Override
            public void onConnected(com.blankj.utilcode.util.NetworkUtils.NetworkType networkType) {
                // The blankj type is matched by constant name, so WIFI arrives as 1 and 4G as 4.
                listener.onNetChange(NetworkUtils.NetworkType.of(networkType).value);
            }
        };
        com.blankj.utilcode.util.NetworkUtils.registerNetworkStatusChangedListener(statusListener);
    }

    /**
     * Safe to call when nothing is registered, because it returns early while statusListener is
     * null.
     */
    public void unRegisterNetChange() {
        if (statusListener != null) {
            com.blankj.utilcode.util.NetworkUtils.unregisterNetworkStatusChangedListener(statusListener);
            statusListener = null;
        }
    }
}
