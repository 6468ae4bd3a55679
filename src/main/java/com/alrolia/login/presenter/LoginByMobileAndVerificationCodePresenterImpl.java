/*
 * Verification-code login presenter using the non-agency provider. All request handling comes from
 * the base class.
 */
package com.alrolia.login.presenter;

import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.login.provider.LoginByMobileAndVerificationCodeProviderImpl;

/**
 * Description: 验证码登陆
 */
public class LoginByMobileAndVerificationCodePresenterImpl extends ABaseLoginByMobilePresenterImpl {
    public LoginByMobileAndVerificationCodePresenterImpl(ILoginContract.View view) {
        super(new LoginByMobileAndVerificationCodeProviderImpl(), view);
    }

    @Override
    public boolean isValidCredential(String credential) {
        // Accepts any non-empty code. Null or "" makes the base login return without a request or
        // a view callback.
        return credential != null && credential.length()>0;
    }
}
