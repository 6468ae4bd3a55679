package com.alrolia.course.interfaces;

import com.alrolia.course.provider.CourseLivePracticeAnswerProviderImpl;
import com.alrolia.course.provider.CourseLivePracticeStatisticsProviderImpl;

/**
 * Drives a live lesson room. Unlike the other contracts, lessonId here is a String, not a long.
 */
public interface ICourseLiveContract$Presenter {
    void enterRoom(long courseId, String lessonId);

    void setRoomId(String token);

    void setLiveStatus(int liveStatus);

    void startLive();

    void resumeLive();

    void stopLive();

    void refreshLive();

    void setPracticeEnabled(boolean practiceEnabled);

    boolean isPracticeRunning();

    /**
     * Values match the ones given to setLiveStatus.
     */
    int getLiveStatus();

    CourseLivePracticeAnswerProviderImpl getPracticeAnswerProvider();

    CourseLivePracticeStatisticsProviderImpl getPracticeStatisticsProvider();

    void destroy();
}
