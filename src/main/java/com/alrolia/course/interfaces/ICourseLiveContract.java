/*
 * Declares the live-room contract in three parts: a Presenter that enters a room, sends chat, runs
 * the heartbeat and the practice countdown, and exposes the two practice providers; a Provider
 * whose seven calls each return an RxJava Single for one lookup or token request; and a View that
 * receives room events and results. Room ids travel as long, Long or String depending on the call.
 */
package com.alrolia.course.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;
import com.alrolia.course.bean.CourseLiveAuthVO;
import com.alrolia.course.bean.CourseLiveInfoVO;
import com.alrolia.course.bean.CourseLiveRoomStateVO;
import com.alrolia.course.bean.CourseLiveStudentInfoVO;
import com.alrolia.course.bean.CourseRoomMetaInfoVO;
import com.alrolia.course.provider.CourseLivePracticeAnswerProviderImpl;
import com.alrolia.course.provider.CourseLivePracticeStatisticsProviderImpl;

import io.reactivex.Single;

import java.util.List;

public interface ICourseLiveContract {
    /**
     * Drives a live lesson room.
     */
    interface Presenter {
        void enterRoom(long lessonId, String token);

        void sendChatMessage(String message);

        void setRemainingTime(int remainingTime);

        void startHeartbeat();

        void endPracticeSession();

        void reloadRoomState();

        void stopHeartbeat();

        void renewAgoraToken(boolean isTeacher);

        boolean isPracticeRunning();

        /**
         * Answer time left in milliseconds, set by a pushed practice and by each countdown tick.
         */
        int getRemainingTime();

        /**
         * Returns concrete provider classes, not contract interfaces, so callers are tied to those
         * implementations.
         */
        CourseLivePracticeAnswerProviderImpl getPracticeAnswerProvider();

        CourseLivePracticeStatisticsProviderImpl getPracticeStatisticsProvider();

        void destroy();
    }

    interface Provider {
        /**
         * Only this call takes a boxed Long room id.
         */
        Single<CourseLiveInfoVO> fetchLiveInfo(Long roomId);

        /**
         * Maps a resource id plus its parameter string to one room id.
         */
        Single<Long> fetchRoomId(String resourceId, String resourceParams);

        /**
         * Takes several resource ids in one call and returns a list of meta info.
         */
        Single<List<CourseRoomMetaInfoVO>> fetchRoomMetaInfo(final List<String> resourceIds);

        /**
         * The teacher flag here has the same form as the one renewAgoraToken takes; the token
         * comes back as a plain String.
         */
        Single<String> requestRoomToken(long roomId, String appTypeName, boolean isTeacher);

        Single<CourseLiveRoomStateVO> fetchRoomState(String roomId);

        Single<CourseLiveStudentInfoVO> fetchStudentInfo(long roomId);

        /**
         * Emits an untyped Object, so callers must cast the result.
         */
        Single<Object> fetchUserByToken(String token);
    }

    /**
     * The room screen: the MQTT signals (mutes, chat, class state, practice), loading and the Agora join.
     */
    interface View extends IRxLifecycleView {
        void showError(int code, String message);

        void onUserMuted(long userId);

        void showChatMessage(long userId, String nickname, String message);

        void renewToken(CourseLiveAuthVO.AuthVO authVO);

        void clearChatMessages();

        void onPracticeRecordSaved();

        void onAllMuted();

        void showLessonState(int state);

        void onUserUnmuted(long userId);

        void showLiveError(String message);

        void onClassBegin();

        void showLiveMask();

        void onAllUnmuted();

        void onMqttReconnected();

        void onMqttReconnectFailed();

        void showLoading();

        void onPracticeFinished();

        void showNoBoardToast();

        void onPracticeResultClosed();

        void hideLoading();

        /**
         * The anchor uid is an int, whereas the View's other user ids are long.
         */
        void joinLive(String agoraAppId, CourseLiveAuthVO.AuthVO auth, String channelName, int anchorUid);

        /**
         * Takes the two types that fetchRoomState and fetchStudentInfo emit, in one call.
         */
        void showRoomState(CourseLiveRoomStateVO data, CourseLiveStudentInfoVO info);
    }
}
