package com.alrolia.ajzbase.application;

import android.app.Application;
import android.text.TextUtils;

import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.ajzbase.utils.ManifestUtils;
import com.alrolia.ajzbase.utils.sp.DeveloperSP;
import com.alrolia.network.API;
import com.alrolia.user.utils.ParentSupervisionUtils;
import com.alrolia.utils.EyeProtector;

/**
 * The app's Application, started behind SophixStubApplication. It sets up the shared base, points
 * the API clients at the hosts in DeveloperSP, puts a saved session's token back on them, and
 * restores the eye protector and the parent time limit.
 */
public class AJZApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AJZBaseApplication.init(this);
        AJZBaseApplication.getInstance().configureKeys(ManifestUtils.getMetaData("FLURRY_KEY"),
                ManifestUtils.getMetaData("MIXPANEL_TOKEN"), ManifestUtils.getMetaData("BAIDU_KEY"));
        AJZBaseApplication.getInstance().initialize();

        API.LOGIN.setBaseUrl(DeveloperSP.getLoginHost());
        API.BUSINESS.setBaseUrl(DeveloperSP.getBusinessHost());
        API.SSBUSINESS.setBaseUrl(DeveloperSP.getSsBusinessHost());
        API.DATA.setBaseUrl(DeveloperSP.getDataHost());
        String token = AJZSession.getToken();
        if (!TextUtils.isEmpty(token)) {
            API.LOGIN.addHeader("token", token);
            API.BUSINESS.addHeader("token", token);
            API.DATA.addHeader("token", token);
        }
        EyeProtector.INSTANCE.applySavedState();
        ParentSupervisionUtils.getInstance().restoreSupervision();
    }
}
