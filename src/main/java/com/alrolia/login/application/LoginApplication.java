/*
 * Registers an HttpTokenInterceptor on each of the LOGIN, BUSINESS and DATA API clients when
 * constructed. Each interceptor has a callback that blanks the token header on all three clients
 * and sends the user to the login route. Registration happens only in the constructor, so creating
 * the object is what installs the interceptors.
 */
package com.alrolia.login.application;

import android.app.Application;
import android.content.Intent;

import com.alrolia.network.API;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * Description:login-module Application
 */
public class LoginApplication {

    public LoginApplication(final Application application) {
        registerTokenInterceptors(application);
    }


    /**
     * Clear all authentication information.
     * @param application
     */
    private void clearTokenAndGoToLogin(Application application) {
        // Every client gets an empty token through the same addHeader call that onLoginSuccess in
        // LoginCheckInterceptor uses to set a real token.
        API.LOGIN.addHeader("token", "");
        API.BUSINESS.addHeader("token", "");
        API.DATA.addHeader("token", "");

        // Go to the login screen.
        String className = ActivityUtils.getTopActivity().getClass().getSimpleName();
        // The screens are compared by simple class name. When the login screen is already on top,
        // nothing is finished or relaunched, so repeated invalid-token responses do not stack
        // several login screens.
        if (!"LoginActivity".equals(className)) {
            ActivityUtils.getTopActivity().finish();

            Postcard postcard = ARouter.getInstance().build("/login/loginActivity");
            // Clear the history after this transition.
            postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // CLEAR_TASK with NEW_TASK makes the login activity the root of a fresh task. NEW_TASK
            // is also needed because navigation starts from the application context rather than
            // from an activity.
            postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard.navigation(application);
        }
    }

    /**
     * Builds three separate interceptor instances with identical callbacks, one per client, so a
     * token rejection from any of the three services leads to the same logout.
     */
    private void registerTokenInterceptors(final Application application) {

        HttpTokenInterceptor loginTokenInterceptor = new HttpTokenInterceptor(
                new HttpTokenInterceptor.Callback() {
                    @Override
                    public void onTokenInvalid() {
                        LoginApplication.this.clearTokenAndGoToLogin(application);
                    }
                });
        API.LOGIN.addInterceptor(loginTokenInterceptor);

        HttpTokenInterceptor businessTokenInterceptor = new HttpTokenInterceptor(
                new HttpTokenInterceptor.Callback() {
                    @Override
                    public void onTokenInvalid() {
                        LoginApplication.this.clearTokenAndGoToLogin(application);
                    }
                });
        API.BUSINESS.addInterceptor(businessTokenInterceptor);

        HttpTokenInterceptor dataTokenInterceptor = new HttpTokenInterceptor(
                new HttpTokenInterceptor.Callback() {
                    @Override
                    public void onTokenInvalid() {
                        LoginApplication.this.clearTokenAndGoToLogin(application);
                    }
                });
        API.DATA.addInterceptor(dataTokenInterceptor);
    }
}
