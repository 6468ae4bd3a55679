/*
 * Supplies the live course screens with room data. It covers resolving a room id from a resource
 * id and its parameters, room state, live info, student info, meta info for several resources, a
 * room token, and the user behind a token.
 */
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
 * Single as is, with no caching, retry or mapping. Room ids travel as numbers, except in
 * fetchRoomState, which takes a String.
 */
public class CourseLiveProviderImpl implements ICourseLiveContract.Provider {

    @Override
    public Single<Long> fetchRoomId(String resourceId, String resourceParams) {
        return API.BUSINESS.create(IAPICourseVodLive.class).queryRoomId(resourceId, resourceParams);
    }

    @Override
    public Single<CourseLiveRoomStateVO> fetchRoomState(String roomId) {
        return API.BUSINESS.create(IAPICourseVodLive.class).getRoomStat(roomId);
    }

    /**
     * Takes a boxed Long, unlike fetchStudentInfo and requestRoomToken, which take a primitive
     * long.
     */
    @Override
    public Single<CourseLiveInfoVO> fetchLiveInfo(Long roomId) {
        return API.BUSINESS.create(IAPICourseVodLive.class).getLiveInfo(roomId);
    }

    @Override
    public Single<CourseLiveStudentInfoVO> fetchStudentInfo(long roomId) {
        return API.BUSINESS.create(IAPICourseVodLive.class).getStudentInfo(roomId);
    }

    @Override
    public Single<List<CourseRoomMetaInfoVO>> fetchRoomMetaInfo(List<String> resourceIds) {
        // The whole id list goes out in one request, and a single Single carries the results for
        // all resources.
        return API.BUSINESS.create(IAPICourseVodLive.class).getRoomMetaInfos(resourceIds);
    }

    @Override
    public Single<String> requestRoomToken(long roomId, String appTypeName, boolean isTeacher) {
        // appTypeName and isTeacher are forwarded unchanged to getLiveRoomToken.
        return API.BUSINESS.create(IAPICourseVodLive.class).getLiveRoomToken(roomId, appTypeName, isTeacher);
    }

    @Override
    public Single<Object> fetchUserByToken(String token) {
        // This is the only call that goes through API.LOGIN instead of API.BUSINESS.
        return API.LOGIN.create(IAPICourseVodLive.class).getUserByToken(token);
    }

}
