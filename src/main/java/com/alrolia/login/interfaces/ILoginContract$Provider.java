package com.alrolia.login.interfaces;

import com.alrolia.login.bean.AccountInfoVO;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Field;

/**
 * 登陆 Provider
 */
public interface ILoginContract$Provider {

    /**
     * Each login yields the account info. The unique-identifier login emits exactly one value or
     * an error.
     */
    Observable<AccountInfoVO> login(@Field("eid") long eid, String mobile, String credential);

    Observable<APILogin.CheckRegisterResp> checkRegister(String mobile);

    Single<AccountInfoVO> loginByUniqueIdentification(String uniqueIdentification);
}
