/*
 * Broadcast receiver that checks the active network on each broadcast it receives and writes the
 * result into BaseUtil's static flags. It then reports the transition to an optional listener as
 * an old and a current state code.
 */
package com.callerex.gaosil.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.callerex.gaosil.util.BaseUtil;

/**
 * 网络连接改变监听器
 */
public class GsReceiver extends BroadcastReceiver {

    private int mNetState = 0; // 0 - 初始状态，1 - 有网络，2 - 无网络

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        boolean enabled = activeInfo != null && activeInfo.isAvailable();
        BaseUtil.active = enabled;
        // This flag is set to the inverse of active, so after every broadcast the two static flags
        // hold opposite values.
        BaseUtil.enabled = !enabled;
        if (mListener != null) {
            // The listener sees the state from before this broadcast as old, because mNetState is
            // updated only afterwards; for example, a first broadcast with no network reports (0,
            // 2), and mNetState then becomes 2.
            mListener.onNetworkChanged(mNetState, enabled ? 1 : 2);
        }
        mNetState = enabled ? 1 : 2;
    }

    private GsReceiver.OnNetworkInfoChangeListener mListener;

    public void setOnNetworkInfoChangeListener(GsReceiver.OnNetworkInfoChangeListener listener) {
        mListener = listener;
    }

    public interface OnNetworkInfoChangeListener {
        void onNetworkChanged(int old, int current);
    }
}
