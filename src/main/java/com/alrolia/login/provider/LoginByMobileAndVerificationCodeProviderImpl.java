/*
 * Logs a user in with mobile number and SMS verification code through
 * APILogin.verificationCodeLogin, and inherits the checkRegister that sends "1" from
 * ABaseLoginByMobileProviderImpl. Each login result is reduced to the AccountInfoVO inside the
 * response.
 */
package com.alrolia.login.provider;

import com.alrolia.login.bean.AccountInfoVO;
import com.alrolia.login.interfaces.APILogin;
import com.alrolia.network.API;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import retrofit2.http.Field;

public class LoginByMobileAndVerificationCodeProviderImpl
        extends ABaseLoginByMobileProviderImpl {

    @SuppressWarnings("NullableProblems")
    @Override
    public Observable<AccountInfoVO> login(@Field("eid") long organizationId, String mobile, String code) {
        // Forwards organizationId, mobile and code, plus the constant 1 as the last argument,
        // where the agency SMS provider sends 5 to its own endpoint.
        return API.LOGIN.create(APILogin.class)
                .verificationCodeLogin(organizationId, mobile, code, 1)
                .map(new Function<APILogin.LoginResponse, AccountInfoVO>() {

                    @Override
                    public AccountInfoVO apply(
                            APILogin.LoginResponse loginAuthority) {
                        return loginAuthority.getUserInfo();
                    }
                });
    }

    @Override
    public Single<AccountInfoVO> loginByUniqueIdentification(String uniqueIdentification) {
        // Built on Single, so the caller gets exactly one AccountInfoVO or one error.
        return API.LOGIN.create(APILogin.class).uniqueIdentificationLogin(uniqueIdentification).map(new Function<APILogin.LoginResponse, AccountInfoVO>() {
            @Override
            public AccountInfoVO apply(APILogin.LoginResponse loginResponse) {
                return loginResponse.getUserInfo();
            }
        });
    }

}
