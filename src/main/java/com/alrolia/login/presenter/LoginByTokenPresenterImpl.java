/*
 * Logs in with an already issued identifier through LoginByTokenProviderImpl and reports to its
 * view. checkRegister and isValidCredential are not supported and throw. Unlike the mobile
 * presenters, it calls showLoading before validating and reports empty input as
 * onLoginFailure(null). It composes the view's lifecycle transformer only when one is returned, so
 * a view such as LoginCheckInterceptor that returns null still works. No request mutex is used, so
 * each call starts a new request.
 */
package com.alrolia.login.presenter;

import android.text.TextUtils;

import com.alrolia.ajzbase.interfaces.AObserver;
import com.alrolia.login.bean.AccountInfoVO;
import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.login.provider.LoginByTokenProviderImpl;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import retrofit2.http.Field;

public class LoginByTokenPresenterImpl implements ILoginContract.Presenter {

    private ILoginContract.Provider provider;

    private ILoginContract.View view;

    public LoginByTokenPresenterImpl(ILoginContract.View view) {
        this.view = view;
        provider = new LoginByTokenProviderImpl();
    }

    @Override
    public boolean isValidMobile(String mobile) {
        // Any non-empty string passes, with no length rule as in the mobile presenters.
        // loginByUniqueIdentification also uses this check.
        return !TextUtils.isEmpty(mobile);
    }

    @Override
    public void checkRegister(String mobile) {
        // Throws on every call, so views using this presenter must not offer a registration check.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isValidCredential(String credential) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void login(@Field("eid") long eid, String mobile, String credential) {
        // Loading is shown before validation, so invalid input produces showLoading followed by
        // onLoginFailure(null).
        view.showLoading();

        if (!isValidMobile(mobile)) {
            view.onLoginFailure(null);
            return;
        }

        Observable<AccountInfoVO> observable = provider.login(eid, mobile, credential);
        // bindLifecycle is called once to test for null and again inside compose.
        LifecycleTransformer<AccountInfoVO> lifecycleTransformer = view.bindLifecycle();
        if (lifecycleTransformer != null) {
            observable = observable.compose(view.bindLifecycle());
        }

        // Here observeOn is applied after the lifecycle transformer, the reverse of the base
        // presenter's order.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AObserver<AccountInfoVO>() {

                    @Override
                    public void onError(Throwable throwable) {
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
        view.showLoading();

        // isValidMobile serves here only as a non-empty check on the identification.
        if (!isValidMobile(uniqueIdentification)) {
            view.onLoginFailure(null);
            return;
        }

        Single<AccountInfoVO> accountInfoVOSingle = provider.loginByUniqueIdentification(uniqueIdentification);
        LifecycleTransformer<AccountInfoVO> lifecycleTransformer = view.bindLifecycle();
        if (lifecycleTransformer != null) {
            accountInfoVOSingle = accountInfoVOSingle.compose(view.bindLifecycle());
        }

        accountInfoVOSingle.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AccountInfoVO>() {

                    // The Disposable is not stored, so only the lifecycle transformer, when
                    // present, can cancel the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AccountInfoVO accountInfoVO) {
                        view.onLoginSuccess(accountInfoVO);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The message may be null. LoginCheckInterceptor ignores it and interrupts
                        // with login_failure.
                        view.onLoginFailure(throwable.getMessage());
                    }
                });
    }
}
