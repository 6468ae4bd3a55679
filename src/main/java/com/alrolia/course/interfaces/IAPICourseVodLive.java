/*
 * Retrofit declarations for live and on-demand lesson rooms, each returning an RxJava Single. They
 * cover chat history, teacher lookup, live and review info, room tokens, resource-to-room mapping,
 * room metadata, student info and room statistics. The list passed to getRoomMetaInfos goes out as
 * one resouceList query per element.
 */
package com.alrolia.course.interfaces;

import com.alrolia.course.bean.CourseGetTeacherByLessionVO;
import com.alrolia.course.bean.CourseLessonVodInfoVO;
import com.alrolia.course.bean.CourseLiveChatInfoBeanVO;
import com.alrolia.course.bean.CourseLiveInfoVO;
import com.alrolia.course.bean.CourseLiveRoomStateVO;
import com.alrolia.course.bean.CourseLiveStudentInfoVO;
import com.alrolia.course.bean.CourseRoomMetaInfoVO;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IAPICourseVodLive {

    @GET("live/room/findMsgList/{roomId}")
    Single<List<CourseLiveChatInfoBeanVO>> findMessageList(@Path("roomId") Long roomId,
                                                           @Query("isDesc") boolean isDesc, @Query("fromIndex") int fromIndex, @Query("pageSize") int pageSize);

    @GET("api/course/getTeacherOfLession/")
    Single<CourseGetTeacherByLessionVO> getTeacherOfLesson(@Query("lessonId") long lessonId);

    @GET("live/room/live_info/{roomId}")
    Single<CourseLiveInfoVO> getLiveInfo(@Path("roomId") Long roomId);

    // 接课的直播权限验证
    @GET("live/liveAuth/room/token")
    Single<String> getLiveRoomToken(@Query("roomId") long roomId, @Query("appTypeName") String appTypeName,
                                    @Query("isTeacher") boolean isTeacher);

    @GET("live/room/review/info/{roomId}/{lessonId}")
    Single<CourseLessonVodInfoVO> getReviewInfo(@Path("roomId") Long roomId, @Path("lessonId") Long lessonId);

    /**
     * Emits the user lookup for a token as an untyped Object.
     */
    @GET("login/getUserByToken")
    Single<Object> getUserByToken(@Query("token") String token);

    // 根据资源创建通道 -> roomId
    @GET("live/room/query")
    Single<Long> queryRoomId(@Query("resourceId") String resourceId, @Query("resourceParams") String resourceParams);

    //rssb 批量获取rs信息
    @GET("live/room/meta_infos")
    Single<List<CourseRoomMetaInfoVO>> getRoomMetaInfos(@Query("resouceList") List<String> ids);

    //直播间学生信息
    @GET("live/room/studentInfo")
    Single<CourseLiveStudentInfoVO> getStudentInfo(@Query("roomId") Long roomId);

    /**
     * Takes the room id as a String, unlike the Long ids of the other room calls.
     */
    @GET("live/room/stat/{roomId}")
    Single<CourseLiveRoomStateVO> getRoomStat(@Path("roomId") String roomId);
}
