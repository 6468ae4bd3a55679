/*
 * A Retrofit service that describes the login endpoints, along with the two response bodies that
 * fill from JSON. The endpoints cover SMS code sending, password and verification-code login, the
 * registration check, unique-identification login, the image code and relogin. Relative paths
 * resolve against the client's base URL. The unique-identification path starts with a slash, so it
 * resolves from the host root.
 */
package com.alrolia.login.interfaces;

import androidx.annotation.Keep;

import com.alrolia.login.bean.AccountInfoVO;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APILogin {
    /**
     * Completable signals only completion or error, so no response body is read.
     */
    @FormUrlEncoded
    @POST("login/sendSmsCode")
    Completable sendSmsCode(@Field("mobile") String mobile,
                            @Field("verifyCode") String verifyCode, @Field("smsType") int smsType);

    /**
     * eid, mobile and password are sent as URL-encoded form fields, exactly as passed in.
     */
    @FormUrlEncoded
    @POST("login/encryptionLogin")
    Observable<LoginResponse> encryptionLogin(@Field("eid")
                                                      long eid, @Field("mobile") String mobile, @Field("password") String password);


    @FormUrlEncoded
    @POST("login/verificationcodelogin")
    Observable<LoginResponse> verificationCodeLogin(@Field("eid")
                                                            long eid, @Field("mobile") String mobile, @Field("verificationCode") String
                                                            verificationCode, @Field("type") int type);

    /**
     * @param mobile   手机号
     * @param userType 用户类型
     * @return observable
     */
    @GET("login/checkregister")
    Observable<APILogin.CheckRegisterResp> checkRegister(@Query("mobile") String mobile, @Query
            ("userType") String userType);

    /**
     * 登录
     *
     * @param uniqueIdentification 唯一身份参数。
     * @return single.
     */
    @FormUrlEncoded
    @POST("/login/uniqueIdentificationLogin")
    Single<LoginResponse> uniqueIdentificationLogin(@Field("uniqueIdentification") String
                                                            uniqueIdentification);

    /**
     * Returns the raw ResponseBody through a plain Call rather than an Rx type. Its path matches
     * the entry in LoginInterceptorWhiteList when the base URL has no path of its own, so the
     * token check skips its response.
     */
    @GET("login/createImgCode")
    Call<ResponseBody> createImgCode(@Query("mobile") String mobile, @Query("type") int type);

    /**
     * 重新登录
     */
    @FormUrlEncoded
    @POST("login/relogin")
    Observable<LoginResponse> relogin(@Field("mobile") String mobile);


    /**
     * 登录成功 实体
     */
    @Keep
    class LoginResponse {
        /**
         * Filled from the userInfo key, and null when the response lacks that key.
         */
        private AccountInfoVO userInfo;
        public AccountInfoVO getUserInfo() {
            return userInfo;
        }
    }

    /**
     * 校验手机号是否注册 实体
     */
    @Keep
    class CheckRegisterResp {
        /**
         * With default field-name mapping, the JSON keys are isUserType and isRegister.
         */
        private boolean isUserType;
        private boolean isRegister;
        public boolean isRegister() {
            return isRegister;
        }
        public boolean isUserType() {
            return isUserType;
        }
    }

}
