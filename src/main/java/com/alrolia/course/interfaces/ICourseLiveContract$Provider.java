package com.alrolia.course.interfaces;

import com.alrolia.course.bean.CourseLiveInfoVO;
import com.alrolia.course.bean.CourseLiveRoomStateVO;
import com.alrolia.course.bean.CourseLiveStudentInfoVO;
import com.alrolia.course.bean.CourseRoomMetaInfoVO;

import io.reactivex.Single;

import java.util.List;

/**
 * Every call returns a Single, so each emits exactly one value or one error. The other contracts
 * use Observable instead.
 */
public interface ICourseLiveContract$Provider {
    Single<CourseLiveInfoVO> fetchLiveInfo(Long required);

    Single<Long> fetchRoomId(String prodChaId, String workbookChaId);

    /**
     * Takes several room ids in one call and returns a list of meta info.
     */
    Single<List<CourseRoomMetaInfoVO>> fetchRoomMetaInfo(final List<String> roomIds);

    Single<String> requestRoomToken(long roomId, String appId, boolean playback);

    Single<CourseLiveRoomStateVO> fetchRoomState(String roomId);

    Single<CourseLiveStudentInfoVO> fetchStudentInfo(long accountId);

    Single<Object> submitLiveEvent(String hash);
}
