package com.alrolia.course.provider;

import com.alrolia.course.bean.CourseLiveInfoVO;
import com.alrolia.course.bean.CourseLiveRoomStateVO;
import com.alrolia.course.bean.CourseLiveStudentInfoVO;
import com.alrolia.course.bean.CourseRoomMetaInfoVO;
import com.alrolia.course.interfaces.IAPICourseVodLive;
import com.alrolia.course.interfaces.ICourseLiveContract;
import com.alrolia.network.API;

import io.reactivex.Single;

import java.util.List;

/**
 * Thin pass-through to IAPICourseVodLive: every call builds the service anew and returns its
 * Single as is, with no caching, retry or mapping. Room ids travel as strings in most calls but as
 * a Long in fetchLiveInfo.
 */
public class CourseLiveProviderImpl implements ICourseLiveContract.Provider {

    @Override
    public Single<Long> fetchRoomId(String schoolNumber, String courseId) {
        return API.BUSINESS.create(IAPICourseVodLive.class).queryRoomId(schoolNumber, courseId);
    }

    @Override
    public Single<CourseLiveRoomStateVO> fetchRoomState(String roomId) {
        return API.BUSINESS.create(IAPICourseVodLive.class).getRoomStat(roomId);
    }

    @Override
    public Single<CourseLiveInfoVO> fetchLiveInfo(Long roomId) {
        return API.BUSINESS.create(IAPICourseVodLive.class).getLiveInfo(roomId);
    }

    @Override
    public Single<CourseLiveStudentInfoVO> fetchStudentInfo(long userId) {
        return API.BUSINESS.create(IAPICourseVodLive.class).getStudentInfo(userId);
    }

    @Override
    public Single<List<CourseRoomMetaInfoVO>> fetchRoomMetaInfo(List<String> roomIds) {
        return API.BUSINESS.create(IAPICourseVodLive.class).getRoomMetaInfos(roomIds);
    }

    @Override
    public Single<String> requestRoomToken(long userId, String roomId, boolean isTeacher) {
        return API.BUSINESS.create(IAPICourseVodLive.class).getLiveRoomToken(userId, roomId, isTeacher);
    }

    @Override
    public Single<Object> fetchUserByToken(String roomId) {
        return API.LOGIN.create(IAPICourseVodLive.class).getUserByToken(roomId);
    }

}
