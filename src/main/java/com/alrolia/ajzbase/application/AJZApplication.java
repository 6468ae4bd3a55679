package com.alrolia.ajzbase.application;

import android.app.Application;
import android.text.TextUtils;

import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.ajzbase.utils.ManifestUtils;
import com.alrolia.ajzbase.utils.sp.DeveloperSP;
import com.alrolia.network.API;
import com.alrolia.user.utils.ParentSupervisionUtils;
import com.alrolia.utils.CustomSPUtils;
import com.alrolia.utils.EyeProtector;

/**
 * The app's Application, started behind SophixStubApplication. It sets up the shared base, points
 * the API clients at the hosts in DeveloperSP, puts a saved session's token back on them, and
 * restores the saved student's eye protector and parent time limit.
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
        applyStudentSettings(AJZSession.getMobile());
    }

    /**
     * Sets the student whose settings CustomSPUtils keys (a saved session's at the start, or a
     * login's), then restores that student's eye protector and parent time limit.
     */
    public static void applyStudentSettings(String mobile) {
        CustomSPUtils.setKeySuffix(mobile);
        EyeProtector.INSTANCE.applySavedState();
        ParentSupervisionUtils.getInstance().restoreSupervision();
    }
}
