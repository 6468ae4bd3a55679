/*
 * Declares the user-profile roles. The provider fetches and updates profile data, uploads a
 * multipart file part, searches schools by province, city and name, and updates the portrait,
 * returning RxJava Single or Completable results. The view extends IRxLifecycleView and shows
 * profile data, schools and the portrait, along with save, upload and coded errors.
 */
package com.alrolia.user.interfaces;

import com.alrolia.user.bean.UserCitySchoolVO;
import com.alrolia.user.bean.UserInfoVO;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;
import java.util.Map;
import okhttp3.MultipartBody;
import com.alrolia.commonbase.interfaces.IRxLifecycleView;

public interface IUserInfoContract {

    interface Presenter {
        void loadSchools(int province, int city, String s);
    }

    interface Provider {
        Single<UserInfoVO> getUserInfo();

        /**
         * Sends the profile changes as a map from field name to value, with completion as the only
         * result.
         */
        Completable updateInfo(Map<String, Object> paramsMap);

        Single<String> uploadFile(MultipartBody.Part file);

        Single<List<UserCitySchoolVO>> querySchools(int province,int city,String schoolName);

        Single<String> updatePortrait(String str);
    }

    interface View extends IRxLifecycleView {

        void showUserInfo(UserInfoVO data);

        void onSaveSuccess();

        void showSaveError(int code);

        void showSchools(List<UserCitySchoolVO> data);

        void showError(int code, String msg);

        void showPortrait(String headUrl);

        void showUploadError();
    }
}
