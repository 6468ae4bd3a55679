package com.alrolia.user.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;
import com.alrolia.user.bean.UserCitySchoolVO;
import com.alrolia.user.bean.UserInfoVO;

import java.util.List;

public interface IUserInfoContract$View extends IRxLifecycleView {

    void showUserInfo(UserInfoVO data);

    void onSaveSuccess();

    /**
     * Gets 403 when the server rejects a save with that code, and 2 for any other failure.
     */
    void showSaveError(int code);

    void showSchools(List<UserCitySchoolVO> data);

    void showError(int code, String msg);

    void showPortrait(String headUrl);

    void showUploadError();
}
