package com.alrolia.login.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;

public interface IVerificationCodeContract {

    /**
     * Description:验证码 View
     */
    interface View extends IRxLifecycleView {
    }
}
