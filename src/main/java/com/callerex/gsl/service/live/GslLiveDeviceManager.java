/*
 * Singleton device controller. Its switchCamera forwards to the shared TRTC cloud instance, using
 * the context captured by the most recent getInstance call.
 */
package com.callerex.gsl.service.live;

import android.content.Context;

import com.callerex.gsl.service.live.interfaces.IGslLiveDeviceManager;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;

public class GslLiveDeviceManager implements IGslLiveDeviceManager {

    /**
     * Static and overwritten on every getInstance call.
     */
    private static Context mContext;

    private static class InstanceHolder {
        private static GslLiveDeviceManager instance = new GslLiveDeviceManager();
    }

    public static GslLiveDeviceManager getInstance(Context context) {
        // Stores the application context, so the caller's Activity is not retained.
        mContext = context.getApplicationContext();
        return InstanceHolder.instance;
    }

    @Override
    public void switchCamera() {
        // mContext is null here unless getInstance(Context) ran first.
        TRTCCloudImpl.sharedInstance(mContext).switchCamera();
    }
}
