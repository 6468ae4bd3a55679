// Stand-in for PolyvSDKClient of the Polyv VOD SDK (net.polyv.android:polyvPlayer, formerly com.easefun.polyv:polyvPlayer), written for this project: the SDK is not served by the build's registry.
package com.easefun.polyvsdk;

import android.content.Context;

/** The account settings the courseware video driver gives the SDK; they are only kept. */
public class PolyvSDKClient {
    private static final PolyvSDKClient instance = new PolyvSDKClient();
    private String secretKey, appId, userId, viewerId = "";
    private Context context;

    public static PolyvSDKClient getInstance() {
        return instance;
    }

    public void setConfig(String secretKey, String appId, String userId) {
        this.secretKey = secretKey;
        this.appId = appId;
        this.userId = userId;
    }

    public void initSetting(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public String getImei() {
        return "";
    }

    public String getViewerId() {
        return viewerId;
    }

    public String getUserId() {
        return userId;
    }
}
