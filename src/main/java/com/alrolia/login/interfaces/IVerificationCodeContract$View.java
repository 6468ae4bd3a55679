package com.alrolia.login.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;

/**
 * Description:验证码 View
 */
public interface IVerificationCodeContract$View extends IRxLifecycleView {
}
