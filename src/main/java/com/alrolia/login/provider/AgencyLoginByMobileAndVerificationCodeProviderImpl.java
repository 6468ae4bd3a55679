/*
 * Logs an agency account in with mobile number and SMS code through its own form-encoded endpoint.
 * Registration checks and unique-identification login go through the shared APILogin service
 * instead. Each login result is unwrapped to its AccountInfoVO by an RxJava map, and the class
 * holds no state between calls.
 */
package com.alrolia.login.provider;

import androidx.annotation.Keep;

import com.alrolia.login.bean.AccountInfoVO;
import com.alrolia.login.interfaces.APILogin;
import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.network.API;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Agency login by mobile and SMS code.
 */
public class AgencyLoginByMobileAndVerificationCodeProviderImpl implements ILoginContract.Provider {

    @Override
    public Observable<AccountInfoVO> login(@Field("eid") long organizationId, final String mobile,
                                              final String code) {
        // organizationId is not sent; the form carries mobile, verificationCode and the constant 5
        // as type.
        return API.LOGIN.create(Server.class)
                .loginByMobileAndCode(mobile, code, 5)
                .map(new Function<Server.LoginResponse, AccountInfoVO>() {

                    @Override
                    public AccountInfoVO apply(
                            AgencyLoginByMobileAndVerificationCodeProviderImpl.Server.LoginResponse loginAuthority) {
                        // A response without userInfo makes this return null, which RxJava 2
                        // reports as an error on the stream.
                        return loginAuthority.getUserInfo();
                    }
                });
    }

    @Override
    public Observable<APILogin.CheckRegisterResp> checkRegister(String mobile) {
        // The same "5" as the agency password provider, where the mobile base class sends "1".
        return API.LOGIN.create(APILogin.class).checkRegister(mobile, "5");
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

    interface Server {
        @FormUrlEncoded

        @POST("login/boxCMSLogin")
        Observable<Server.LoginResponse> loginByMobileAndCode(
                @Field("mobile") String mobile,
                @Field("verificationCode") String verificationCode,
                @Field("type") int currentType);


        @Keep
        class LoginResponse {
            private AccountInfoVO userInfo;

            public AccountInfoVO getUserInfo() {
                return userInfo;
            }
        }
    }
}
