package com.alrolia.login.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;
import com.alrolia.login.bean.AccountInfoVO;

/**
 * Description:登陆 View
 */
public interface ILoginContract$View extends IRxLifecycleView {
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
