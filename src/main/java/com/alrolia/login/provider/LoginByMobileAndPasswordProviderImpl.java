/*
 * Logs a user in with mobile number and password through APILogin.encryptionLogin, and inherits
 * checkRegister, which sends "1", from ABaseLoginByMobileProviderImpl. Both login methods map the
 * service response to its AccountInfoVO, so a missing userInfo ends the stream with an error
 * rather than a null value.
 */
package com.alrolia.login.provider;

import com.alrolia.login.bean.AccountInfoVO;
import com.alrolia.login.interfaces.APILogin;
import com.alrolia.network.API;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import retrofit2.http.Field;

public class LoginByMobileAndPasswordProviderImpl
        extends ABaseLoginByMobileProviderImpl {

    @Override
    public Observable<AccountInfoVO> login(
            @Field("eid") long organizationId, final String userName, final String password) {
        // Unlike the agency providers, the organization id is passed on as the first argument of
        // encryptionLogin.
        return API.LOGIN.create(APILogin.class)
                .encryptionLogin(organizationId, userName, password)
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
