package com.alrolia.login.interfaces;

import retrofit2.http.Field;

/**
 * Description:登录 Presenter
 */
public interface ILoginContract$Presenter {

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
