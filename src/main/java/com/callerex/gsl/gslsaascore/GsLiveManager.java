package com.callerex.gsl.gslsaascore;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alrolia.ajzbase.utils.sp.DeveloperSP;
import com.callerex.gaosil.common.GslLiveManager;
import com.callerex.gsl.GslSDK;
import com.callerex.gsl.common.util.GslLog;
import com.callerex.gsl.gslsaascore.router.GslRouterActivity;
import com.callerex.gsl.gslsaascore.router.LiveParams;
import com.callerex.gsl.gslsaascore.utils.courier.GSLBuriedPointCourier;

/**
 * Entry of the live-classroom SDK: the app initialises it with its appId and live fix, then starts
 * a room with {@link LiveParams}; {@link GslRouterActivity} decides which room or playback opens.
 */
public class GsLiveManager {

    private static class InstanceHolder {
        public static GsLiveManager instance = new GsLiveManager();
    }

    public static GsLiveManager getInstance() {
        return InstanceHolder.instance;
    }

    private String appId = "";
    // Nothing in the app sets a signal url, so the router uses the urls the entry API returns.
    private String signalUrl = "";

    private GsLiveManager() {
    }

    /**
     * Points the SDK core, the older rooms' live API and the legacy entry API ({@link Config}) at
     * the app's business host (DeveloperSP), which can be set to a local server.
     */
    public void init(Application application, String appId) {
        this.appId = appId == null ? "" : appId;
        String host = DeveloperSP.getBusinessHost();
        GslSDK.INSTANCE.init(application, new GslSDK.Configuration().setApiHost(host));
        Config.setHost(host);
        GslLiveManager.getInstance().init(application);
        // The older rooms' live API sits at the host itself (its paths start with "/").
        GslLiveManager.getInstance().setServerAddress(host.replaceAll("/+$", ""));
        GSLBuriedPointCourier.init(application).setAppId(this.appId);
    }

    /**
     * Sets the app's live fix, the path the legacy entry API is served under (empty for none).
     */
    public void initConfig(String appLiveFix) {
        Config.setLiveFix(appLiveFix);
    }

    public void setLogEnable(boolean enable) {
        GslLog.setLogEnable(enable);
        GslLiveManager.getInstance().setDebugMode(enable);
    }

    /**
     * Opens the router screen with the room's parameters under the extra "LiveParams".
     */
    public void start(Context context, LiveParams liveParams) {
        Intent intent = new Intent(context, GslRouterActivity.class);
        intent.putExtra("LiveParams", liveParams);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public boolean isSignalUrlSet() {
        return !TextUtils.isEmpty(signalUrl);
    }

    public String getSignalUrl() {
        return signalUrl;
    }
}
