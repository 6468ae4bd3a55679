/*
 * Shared presenter logic for mobile-number logins. It validates the number and the credential,
 * starts the provider's request, and delivers results to the view on the main thread. A separate
 * RequestMutexHelper guards check-register and login. Subclasses supply the provider and
 * isValidCredential. Results reach the view through onCheckRegisterSuccess, onLoginSuccess,
 * onLoginFailure or onError.
 */
package com.alrolia.login.presenter;

import com.alrolia.ajzbase.helper.RequestMutexHelper;
import com.alrolia.ajzbase.interfaces.AObserver;
import com.alrolia.login.bean.AccountInfoVO;
import com.alrolia.login.interfaces.APILogin;
import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.network.APICodeException;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import retrofit2.http.Field;

/**
 * Description: 登陆 Presenter 基类
 */
public abstract class ABaseLoginByMobilePresenterImpl implements ILoginContract.Presenter {

    private final ILoginContract.Provider provider;
    private final ILoginContract.View     view;
    private       RequestMutexHelper      loginMutex;

    private       RequestMutexHelper      checkRegisterMutex;

    ABaseLoginByMobilePresenterImpl(ILoginContract.Provider provider, ILoginContract.View view) {
        this.provider = provider;
        this.view = view;
    }

    @Override
    public boolean isValidMobile(String mobile) {
        // Only the length is checked, with no digit check. An 11-character string passes, a
        // 10-character one fails, and null fails.
        return mobile != null && mobile.length() == 11;
    }

    @Override
    public void checkRegister(String mobile) {
        // An invalid number is dropped silently, and the view gets no callback.
        if (!isValidMobile(mobile)) {
            return;
        }

        // Created on the first valid call and reused for later calls on this presenter.
        if (checkRegisterMutex == null) {
            checkRegisterMutex = new RequestMutexHelper();
        }

        // A true result from tryAcquire aborts the call without notifying the view.
        if (checkRegisterMutex.tryAcquire()) {
            return;
        }

        // observeOn puts the view callbacks on the main thread, bindLifecycle ties the stream to
        // the view's lifecycle, and the mutex transformer is applied last.
        provider.checkRegister(mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindLifecycle())
                .compose(checkRegisterMutex.createTransformer())
                .subscribe(new AObserver<APILogin.CheckRegisterResp>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Both branches report code -1 with the throwable's message, whether or
                        // not it is an APICodeException.
                        if (throwable instanceof APICodeException) {
                            view.onError(-1, throwable.getMessage());
                        } else {
                            view.onError(-1, throwable.getMessage());
                        }
                    }

                    @Override
                    public void onResult(APILogin.CheckRegisterResp checkRegisterResp) {
                        view.onCheckRegisterSuccess(checkRegisterResp);
                    }
                });
    }

    @Override
    public void login(@Field("eid") long eid, String mobile, String credential) {
        // Both checks must pass before the mutex is touched. A failure returns with no view
        // callback and no loading state.
        if (!isValidMobile(mobile)) {
            return;
        }
        if (!isValidCredential(credential)) {
            return;
        }

        if (loginMutex == null) {
            loginMutex = new RequestMutexHelper();
        }

        if (loginMutex.tryAcquire()) {
            return;
        }

        // showLoading runs only after validation and the mutex check pass, just before the request
        // starts.
        view.showLoading();
        provider.login(eid, mobile, credential)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindLifecycle())
                .compose(loginMutex.createTransformer())
                .subscribe(new AObserver<AccountInfoVO>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure, network or server, reaches the view as onLoginFailure with
                        // the throwable's message, which may be null.
                        view.onLoginFailure(throwable.getMessage());
                    }

                    @Override
                    public void onResult(AccountInfoVO accountInfoVO) {
                        view.onLoginSuccess(accountInfoVO);
                    }
                });
    }

    @Override
    public void loginByUniqueIdentification(String uniqueIdentification) {

        // There is no validation or mutex here, so each call starts a new request.
        view.showLoading();
        provider.loginByUniqueIdentification(uniqueIdentification)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindLifecycle())
                .subscribe(new SingleObserver<AccountInfoVO>() {

                    // The Disposable is not kept, so only the lifecycle transformer can end the
                    // request early.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AccountInfoVO accountInfoVO) {
                        view.onLoginSuccess(accountInfoVO);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoginFailure(throwable.getMessage());
                    }
                });
    }
}
