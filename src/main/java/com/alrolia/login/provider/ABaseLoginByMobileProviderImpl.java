/*
 * Gives the mobile-number login providers one shared checkRegister, which calls
 * APILogin.checkRegister with the fixed second argument "1"; each subclass supplies the remaining
 * Provider methods.
 */
package com.alrolia.login.provider;

import com.alrolia.login.interfaces.APILogin;
import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.network.API;

import io.reactivex.Observable;

public abstract class ABaseLoginByMobileProviderImpl implements ILoginContract.Provider {

    @Override
    public Observable<APILogin.CheckRegisterResp> checkRegister(String mobile) {
        return API.LOGIN.create(APILogin.class).checkRegister(mobile, "1");
    }
}
