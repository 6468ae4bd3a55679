/*
 * Password-login presenter using the non-agency provider. The base class handles validation order,
 * the mutex and the view callbacks.
 */
package com.alrolia.login.presenter;

import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.login.provider.LoginByMobileAndPasswordProviderImpl;

/**
 * Description: 密码登陆
 */
public class LoginByMobileAndPasswordPresenterImpl extends ABaseLoginByMobilePresenterImpl {

    public LoginByMobileAndPasswordPresenterImpl(ILoginContract.View view) {
        super(new LoginByMobileAndPasswordProviderImpl(), view);
    }

    @Override
    public boolean isValidCredential(String credential) {
        // Requires at least 6 characters. For example, "12345" fails and the base login returns
        // silently.
        return credential != null && credential.length() >= 6;
    }
}
