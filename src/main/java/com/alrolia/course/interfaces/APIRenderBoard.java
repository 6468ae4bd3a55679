/*
 * Posts a CourseRenderBoardVO as the request body to file an error report, leaving the reply
 * untyped.
 */
package com.alrolia.course.interfaces;

import com.alrolia.course.bean.CourseRenderBoardVO;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIRenderBoard {
    // 反馈问题
    @POST("/api/library/report/addErrorReport")
    Single<Object> addErrorReport(@Body CourseRenderBoardVO report);
}
