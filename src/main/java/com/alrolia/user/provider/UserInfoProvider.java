/*
 * Implements the user-info provider contract by creating an IAPIUser service from API.BUSINESS on
 * every call and returning the Single or Completable that service gives back, with no extra
 * handling.
 */
package com.alrolia.user.provider;

import com.alrolia.network.API;
import com.alrolia.user.bean.UserCitySchoolVO;
import com.alrolia.user.bean.UserInfoVO;
import com.alrolia.user.interfaces.IAPIUser;
import com.alrolia.user.interfaces.IUserInfoContract;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class UserInfoProvider implements IUserInfoContract.Provider{
    @Override
    public Single<UserInfoVO> getUserInfo() {
        return API.BUSINESS.create(IAPIUser.class).getStudent();
    }

    @Override
    public Completable updateInfo(Map<String, Object> params) {
        return API.BUSINESS.create(IAPIUser.class).updateStudentInfo(params);
    }

    @Override
    public Single<List<UserCitySchoolVO>> querySchools(int province, int city, String schoolName) {
        return API.BUSINESS.create(IAPIUser.class)
                .querySchools(province, city, schoolName);
    }

    @Override
    public Single<String> uploadFile(MultipartBody.Part body) {
        // Adds the multipart content-type header to API.BUSINESS before the service is created and
        // the upload call is built.
        API.BUSINESS.addHeader("content-type", "multipart/form-data");
        return API.BUSINESS.create(IAPIUser.class).uploadFile(body);
    }

    @Override
    public Single<String> updatePortrait(String path) {
        return API.BUSINESS.create(IAPIUser.class).updateStudentPortrait(path);
    }

}
