/*
 * Re-authenticates with a previously issued token through APILogin.relogin and returns the
 * AccountInfoVO from the response; unique-identification login uses the same mapping. Registration
 * checks are not offered, so callers must use another provider for them.
 */
package com.alrolia.login.provider;

import com.alrolia.login.bean.AccountInfoVO;
import com.alrolia.login.interfaces.APILogin;
import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.network.API;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import retrofit2.http.Field;

public class LoginByTokenProviderImpl implements ILoginContract.Provider {

    @Override
    public Observable<AccountInfoVO> login(@Field("eid") long organizationId, String token, String password) {
        return API.LOGIN.create(APILogin.class)
                .relogin(token)
                .map(new Function<APILogin.LoginResponse, AccountInfoVO>() {
                    @Override
                    public AccountInfoVO apply(
                            APILogin.LoginResponse loginAuthority) {
                        return loginAuthority.getUserInfo();
                    }
                });
    }

    @Override
    public Observable<APILogin.CheckRegisterResp> checkRegister(String mobile) {
        // Always throws, so any caller that routes checkRegister through this provider fails at
        // call time, before a request is made.
        throw new UnsupportedOperationException();
    }

    @Override
    public Single<AccountInfoVO> loginByUniqueIdentification(String uniqueIdentification) {
        return API.LOGIN.create(APILogin.class).uniqueIdentificationLogin(uniqueIdentification).map(new Function<APILogin.LoginResponse, AccountInfoVO>() {
            @Override
            public AccountInfoVO apply(APILogin.LoginResponse loginResponse) {
                return loginResponse.getUserInfo();
            }
        });
    }
}
