/*
 * Presenter for requesting verification codes. The constructor creates a
 * MobileSMSVerificationCodeProviderImpl but keeps neither it nor the view, so an instance holds no
 * state.
 */
package com.alrolia.login.presenter;

import com.alrolia.login.interfaces.IVerificationCodeContract;
import com.alrolia.login.provider.MobileSMSVerificationCodeProviderImpl;

/**
 * Description:获取验证码 Presenter
 */
public class VerificationCodePresenterImpl {
    public VerificationCodePresenterImpl(IVerificationCodeContract.View view) {
        new MobileSMSVerificationCodeProviderImpl();
    }
}
