package com.alrolia.user.interfaces;

import com.alrolia.user.bean.UserCitySchoolVO;
import com.alrolia.user.bean.UserInfoVO;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Server calls behind the user info screen. updatePortrait takes the portrait URL to store.
 */
public interface IUserInfoContract$Provider {
    Single<UserInfoVO> getUserInfo();

    Completable updateInfo(Map<String, Object> paramsMap);

    Single<String> uploadFile(MultipartBody.Part file);

    Single<List<UserCitySchoolVO>> querySchools(int province,int city,String schoolName);

    Single<String> updatePortrait(String str);
}
