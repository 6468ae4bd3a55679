package com.alrolia.login.interfaces;

import retrofit2.http.Field;
import com.alrolia.login.bean.AccountInfoVO;
import io.reactivex.Observable;
import io.reactivex.Single;
import com.alrolia.commonbase.interfaces.IRxLifecycleView;

public interface ILoginContract {

    /**
     * Description:登录 Presenter
     */
    interface Presenter {

        /**
         * Rules differ per implementation: eleven characters in the mobile presenters, and non-empty
         * in the token presenter.
         */
        boolean isValidMobile(String mobile);
        void checkRegister(String mobile);

        boolean isValidCredential(String credential);
        void login(@Field("eid") long eid, String mobile, String credential);

        void loginByUniqueIdentification(String uniqueIdentification);
    }

    /**
     * 登陆 Provider
     */
    interface Provider {

        /**
         * Each login yields the account info. The unique-identifier login emits exactly one value or
         * an error.
         */
        Observable<AccountInfoVO> login(@Field("eid") long eid, String mobile, String credential);

        Observable<APILogin.CheckRegisterResp> checkRegister(String mobile);

        Single<AccountInfoVO> loginByUniqueIdentification(String uniqueIdentification);
    }

    /**
     * Description:登陆 View
     */
    interface View extends IRxLifecycleView {
        void showLoading();

        /**
         * errorMessage may be null; LoginByTokenPresenterImpl passes null when the mobile or
         * identifier is empty.
         */
        void onLoginFailure(String errorMessage);

        void onError(int code, String errorMessage);

        void onLoginSuccess(AccountInfoVO accountInfoVO);
        void onCheckRegisterSuccess(APILogin.CheckRegisterResp checkRegisterResp);
    }
}
