/*
 * Reports on-demand playback data with a form-encoded POST. Retrofit repeats the oidList and
 * otList keys once per list element, and the reply parses into CourseVodDataResultVO.
 */
package com.alrolia.course.interfaces;

import com.alrolia.course.bean.CourseVodDataResultVO;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAPIVodData {
    // 点播数据上报
    @FormUrlEncoded
    @POST("/api/course/communal/getBuriedPointData")
    Single<CourseVodDataResultVO> getBuriedPointData(@Field("oidList") List<String> oidList,
                                                     @Field("otList") List<String> otList,
                                                     @Field("tag") String tag);
}
