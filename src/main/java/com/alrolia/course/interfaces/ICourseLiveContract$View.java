package com.alrolia.course.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;
import com.alrolia.course.bean.CourseLiveAuthVO;
import com.alrolia.course.bean.CourseLiveRoomStateVO;
import com.alrolia.course.bean.CourseLiveStudentInfoVO;

/**
 * Practice, statistics, waiting and chat each have a separate show and hide callback.
 */
public interface ICourseLiveContract$View extends IRxLifecycleView {
    void showError(int code, String message);

    void showRoomId(long roomId);

    void showJoinInfo(long roomId, String appId, String password);

    void showAuth(CourseLiveAuthVO.AuthVO authVO);

    void onLiveStart();

    void onLivePaused();

    void onLiveEnd();

    void showProgress(int percent);

    void showCountdown(long seconds);

    void showToast(String message);

    void showPractice();

    void showChat();

    void hidePractice();

    void showPracticeStart();

    void hideChat();

    void showStatistics();

    void hideStatistics();

    void showWaiting();

    void hideWaiting();

    void showClassOver();

    /**
     * passwd is an int here, while showJoinInfo takes its password as a String.
     */
    void showRoomInfo(String publicRoomToken, CourseLiveAuthVO.AuthVO auth, String accountId, int passwd);

    void showRoomState(CourseLiveRoomStateVO data, CourseLiveStudentInfoVO info);
}
