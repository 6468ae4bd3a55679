/*
 * Logs an agency account in with mobile number and password through its own form-encoded endpoint.
 * It also checks registration and logs in by unique identification through APILogin. Both login
 * paths unwrap the response to its AccountInfoVO with an RxJava map, so callers receive only the
 * account and not the wrapper. The class keeps no state, so its methods can be called in any
 * order.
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

public class AgencyLoginByMobileAndPasswordProviderImpl implements ILoginContract.Provider {

    @Override
    public Observable<AccountInfoVO> login(@Field("eid") long organizationId, final String userName,
                                           final String password) {
        // organizationId is not forwarded; the form carries only mobile, password and the constant
        // 5 as userType.
        return API.LOGIN.create(AgencyLoginByMobileAndPasswordProviderImpl.Server.class)
                .loginByMobileAndPassword(userName, password, 5)
                .map(new Function<AgencyLoginByMobileAndPasswordProviderImpl.Server.LoginResponse,
                        AccountInfoVO>() {
                    @Override
                    public AccountInfoVO apply(
                            AgencyLoginByMobileAndPasswordProviderImpl.Server.LoginResponse loginAuthority) {
                        // If the response has no userInfo this returns null, which RxJava 2's map
                        // turns into an error on the stream instead of an emission.
                        return loginAuthority.getUserInfo();
                    }
                });
    }

    @Override
    public Observable<APILogin.CheckRegisterResp> checkRegister(String mobile) {
        // Sends "5" as the second argument, where ABaseLoginByMobileProviderImpl sends "1".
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
        @POST("login/boxEncryptionLogin")
        Observable<AgencyLoginByMobileAndPasswordProviderImpl.Server.LoginResponse> loginByMobileAndPassword(
                @Field("mobile") String mobile,
                @Field("password") String password,
                @Field("userType") int userType);

        @Keep
        class LoginResponse {
            private AccountInfoVO userInfo;

            public AccountInfoVO getUserInfo() {
                return userInfo;
            }
        }
    }
}
