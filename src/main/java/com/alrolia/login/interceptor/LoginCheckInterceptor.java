/*
 * This ARouter interceptor checks navigation to the home board that arrives with the welcome
 * action. Third-party launches first log in with a unique identification. A stored user type of 5
 * without agency mode is interrupted with a relogin reason. Every other route continues unchanged.
 * init runs first: it creates the presenter and registers the token interceptors through
 * LoginApplication. The class is also the login View, so presenter results come back to
 * onLoginSuccess or onLoginFailure, which resume or interrupt the saved postcard.
 */
package com.alrolia.login.interceptor;

import com.alibaba.android.arouter.facade.annotation.Interceptor;
import android.content.Context;
import android.text.TextUtils;

import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.login.application.LoginApplication;
import com.alrolia.login.bean.AccountInfoVO;
import com.alrolia.login.interfaces.APILogin;
import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.login.presenter.LoginByTokenPresenterImpl;
import com.alrolia.network.API;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.trello.rxlifecycle3.LifecycleTransformer;

@Interceptor(priority = 1, name = "loginCheck")
public class LoginCheckInterceptor implements IInterceptor, ILoginContract.View {

    /**
     * Hold the pending route. Each third-party login reports to its own instance, so a later
     * process call cannot overwrite the route of an earlier login.
     */
    private InterceptorCallback callback;
    private Postcard            postcard;
    private boolean             thirdParty;

    private ILoginContract.Presenter presenter;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        this.postcard = postcard;
        this.callback = callback;

        if ("/home/homeMainBoardActivity".equals(postcard.getPath())
                && "welcome".equals(postcard.getAction())) {
            // getExtras is read without a null check, so this branch expects the welcome route to
            // carry a bundle.
            thirdParty = postcard.getExtras().getBoolean("isThirdParty", false);
            String uniqueIdentification = postcard.getExtras().getString("uniqueIdent");

            if (thirdParty) {
                // The presenter is bound to this new instance, so onLoginSuccess and
                // onLoginFailure run there and use its own postcard, callback and thirdParty flag.
                LoginCheckInterceptor route = new LoginCheckInterceptor();
                route.postcard = postcard;
                route.callback = callback;
                route.thirdParty = true;
                route.presenter = new LoginByTokenPresenterImpl(route);
                // An empty or null identification fails at once, with no request. Otherwise the
                // result arrives later through the route instance's onLoginSuccess or
                // onLoginFailure.
                if (!route.loginWithUniqueIdentification(uniqueIdentification)) {
                    callback.onInterrupt(new Throwable("login_failure"));
                }
            } else {
                // Example: USER_TYPE 5 with isOpenAgency false is interrupted with relogin.
                // USER_TYPE 5 with isOpenAgency true, or any other user type, continues.
                if (SPUtils.getInstance("AJZ_SESSION_SP").getInt("USER_TYPE")
                        == 5
                        && !SPUtils.getInstance("CONFIG").getBoolean("isOpenAgency")) {
                    callback.onInterrupt(new Throwable("relogin"));
                } else {
                    callback.onContinue(postcard);
                }
            }
        } else {
            // Routes other than the welcome-to-home one pass straight through.
            callback.onContinue(postcard);
        }
    }

    /**
     * Returns false only for null or empty input. A true result means a request was started, not
     * that the login succeeded.
     */
    private boolean loginWithUniqueIdentification(final String uniqueIdentification) {
        if (TextUtils.isEmpty(uniqueIdentification)) {
            return false;
        }
        presenter.loginByUniqueIdentification(uniqueIdentification);
        return true;
    }

    @Override
    public void init(Context context) {
        // This presenter reports to the instance that ARouter created. The third-party path builds
        // its own presenter instead.
        presenter = new LoginByTokenPresenterImpl(this);

        // 注册token拦截器.
        new LoginApplication(Utils.getApp());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onLoginFailure(String errorMessage) {
        // Only the third-party path interrupts here. Other failures leave the pending route
        // without a callback from this method.
        if (thirdParty) {
            callback.onInterrupt(new Throwable("login_failure"));
        }
    }

    @Override
    public void onError(int code, String errorMessage) {

    }

    @Override
    public void onLoginSuccess(AccountInfoVO accountInfo) {
        // The token is attached to all three clients before the session is saved and navigation
        // continues, so requests made by the next screen already carry it.
        API.LOGIN.addHeader("token", accountInfo.getToken());
        API.BUSINESS.addHeader("token", accountInfo.getToken());
        API.DATA.addHeader("token", accountInfo.getToken());

        AJZSession.saveSession(accountInfo);
        callback.onContinue(postcard);
    }

    @Override
    public void onCheckRegisterSuccess(APILogin.CheckRegisterResp resp) {

    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Returning null means no lifecycle binding. LoginByTokenPresenterImpl checks for null
        // before it composes the transformer.
        return null;
    }
}
