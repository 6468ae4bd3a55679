/*
 * Presenter for the profile edit screen. It keeps one `UserInfoVO` loaded from the provider, lets
 * the view edit it through setters, and sends it back on save. `refresh` must succeed before
 * anything else acts, because every setter and `saveUserInfo` do nothing while `userInfo` is null.
 * Results come back on the main thread and are tied to the view's lifecycle through
 * `bindLifecycle`, then reported through the view's show and error callbacks.
 */
package com.alrolia.user.presenter;

import android.text.TextUtils;

import com.alrolia.listener.SimpleObserver;
import com.alrolia.network.API;
import com.alrolia.network.APICodeException;
import com.alrolia.user.bean.UserCitySchoolVO;
import com.alrolia.user.bean.UserInfoVO;
import com.alrolia.user.interfaces.IUserInfoContract;
import com.alrolia.user.provider.UserInfoProvider;
import com.blankj.utilcode.util.FileUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPresenter implements IUserInfoContract.Presenter {
    private IUserInfoContract.View view;
    private IUserInfoContract.Provider provider;
    /**
     * The single in-memory copy that the setters edit and `saveUserInfo` sends. It stays null
     * until the first successful load.
     */
    private UserInfoVO userInfo;

    public UserInfoPresenter(IUserInfoContract.View view) {
        this.view = view;
        provider = new UserInfoProvider();
    }

    /**
     * Zero ids for province, city and school count as unset. A profile with every name filled but
     * province 0 is therefore incomplete.
     */
    private boolean isInfoComplete() {
        if (userInfo == null) {
            return false;
        }

        return !(TextUtils.isEmpty(userInfo.getRealName())
                || TextUtils.isEmpty(userInfo.getNickname())
                || userInfo.getProvince() == 0
                || userInfo.getCity() == 0
                || userInfo.getDictSchoolId() == 0
                || TextUtils.isEmpty(userInfo.getGradeName()));
    }

    private void loadUserInfo() {
        // Only `APICodeException` errors reach the view. Other failures leave the screen as it
        // was.
        provider.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindLifecycle())
                .subscribe(new SingleObserver<UserInfoVO>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(UserInfoVO userInfoVO) {
                        // A reload replaces the whole object, so edits made through setters and
                        // not yet saved are lost.
                        userInfo = userInfoVO;
                        view.showUserInfo(userInfoVO);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof APICodeException) {
                            view.showError(((APICodeException) throwable).getCode(), throwable.getMessage());
                        }
                    }
                });
    }

    public void refresh() {
        loadUserInfo();
    }

    /**
     * Does nothing before a profile has loaded.
     */
    public void saveUserInfo() {
        if (userInfo == null) {
            return;
        }

        // 保存资料
        Map<String, Object> paramsMap = new HashMap<>();
        // Sends only these fields. Changes from `setDictSchoolName` never reach the server here,
        // and the head URL goes through `updatePortrait` instead.
        paramsMap.put("birthday", userInfo.getBirthday());
        paramsMap.put("grade", userInfo.getGrade());
        paramsMap.put("nickname", userInfo.getNickname());
        paramsMap.put("parentMobile", userInfo.getParentMobile());
        paramsMap.put("qq", userInfo.getQq());
        paramsMap.put("realName", userInfo.getRealName());
        paramsMap.put("sex", userInfo.getSex());
        paramsMap.put("store", userInfo.getStore());
        paramsMap.put("subject", userInfo.getSubject());
        paramsMap.put("wechat", userInfo.getWechat());
        paramsMap.put("province", userInfo.getProvince());
        paramsMap.put("city", userInfo.getCity());
        paramsMap.put("area", userInfo.getArea());
        paramsMap.put("dictSchoolId", userInfo.getDictSchoolId());

        provider
                .updateInfo(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(view.bindLifecycle())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    protected void handleError(Throwable e) {
                        e.printStackTrace();
                        // A 403 is passed to the view as is. Every other failure, including
                        // network errors, is reported as code 2.
                        if (e instanceof APICodeException && 403 == ((APICodeException) e).getCode()) {
                            view.showSaveError(403);
                        } else {
                            view.showSaveError(2);
                        }
                    }

                    @Override
                    protected void onSucceed() {
                        view.onSaveSuccess();
                    }
                });

        // Runs right after the save is started rather than after it succeeds, so the portrait is
        // sent even when the save fails. It sends whatever head URL `setHeadUrl` last stored, and
        // may send null.
        updatePortrait(userInfo.getHeadUrl());
    }

    public void setRealName(String realName) {
        if (userInfo == null) {
            return;
        }
        userInfo.setRealName(realName);
    }

    public void setStore(int store) {
        if (userInfo == null) {
            return;
        }
        userInfo.setStore(store);
    }

    /**
     * Fire and forget: both success and failure are ignored, so the view is never told the
     * outcome.
     */
    public void updatePortrait(String headUrl) {
        provider.updatePortrait(headUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(view.bindLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * A blank path or a missing file returns silently, without an error shown to the view.
     */
    public void uploadAvatar(String compressFilePath) {
        if (TextUtils.isEmpty(compressFilePath)) {
            return;
        }

        if (!FileUtils.isFileExists(compressFilePath)) {
            return;
        }

        File file = new File(compressFilePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);// 生成RequestBody
        // The part is named "file", the name the upload endpoint reads, and carries the file's own
        // name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);// 构建一个文件

        provider
                .uploadFile(filePart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(view.bindLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The header is removed once the upload ends either way. The returned URL
                        // is shown, but it reaches userInfo, and so the next save, only through
                        // setHeadUrl.
                        API.BUSINESS.removeHeader("content-type");
                        view.showPortrait(s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The failure path clears the header too, then lets the view report the
                        // failed upload.
                        API.BUSINESS.removeHeader("content-type");
                        view.showUploadError();
                    }
                });
    }

    public void setCity(int city) {
        if (userInfo == null) {
            return;
        }
        userInfo.setCity(city);
    }

    /**
     * Lets the view gate its submit button on `isInfoComplete`.
     */
    public boolean canSubmit() {
        return isInfoComplete();
    }

    public void setSex(int sex) {
        if (userInfo == null) {
            return;
        }

        userInfo.setSex(sex);
    }

    public void setWechat(String wechat) {
        if (userInfo == null) {
            return;
        }
        userInfo.setWechat(wechat);
    }


    @Override
    public void loadSchools(int province, int city, String s) {
        provider.querySchools(province, city, s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(view.bindLifecycle())
                .subscribe(new SingleObserver<List<UserCitySchoolVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(List<UserCitySchoolVO> userCitySchoolVOS) {
                        view.showSchools(userCitySchoolVOS);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * The value is sent by the portrait update that `saveUserInfo` triggers, not by the form map.
     */
    public void setHeadUrl(String headUrl) {
        if (userInfo == null) {
            return;
        }
        userInfo.setHeadUrl(headUrl);
    }

    public void setProvince(int province) {
        if (userInfo == null) {
            return;
        }
        userInfo.setProvince(province);
    }

    public void setSubject(int subject) {
        if (userInfo == null) {
            return;
        }
        userInfo.setSubject(subject);
    }

    public void setQq(String qq) {
        if (userInfo == null) {
            return;
        }
        userInfo.setQq(qq);
    }

    public void setGrade(int grade) {
        if (userInfo == null) {
            return;
        }
        userInfo.setGrade(grade);
    }

    public void setBirthday(long birthday) {
        if (userInfo == null) {
            return;
        }
        userInfo.setBirthday(birthday);
    }

    public void setParentMobile(String parentMobile) {
        if (userInfo == null) {
            return;
        }

        userInfo.setParentMobile(parentMobile);
    }

    /**
     * Changes only the local copy. `saveUserInfo` sends `dictSchoolId`, not the name.
     */
    public void setDictSchoolName(String dictSchoolName) {
        if (userInfo == null) {
            return;
        }
        userInfo.setDictSchoolName(dictSchoolName);
    }

    public void setArea(int area) {
        if (userInfo == null) {
            return;
        }
        userInfo.setArea(area);
    }

    public void setNickname(String nickname) {
        if (userInfo == null) {
            return;
        }
        userInfo.setNickname(nickname);
    }

    /**
     * Zero is treated as unset by `isInfoComplete`, so clearing the school this way blocks
     * `canSubmit`.
     */
    public void setDictSchoolId(int dictSchoolId) {
        if (userInfo == null) {
            return;
        }

        userInfo.setDictSchoolId(dictSchoolId);
    }
}
