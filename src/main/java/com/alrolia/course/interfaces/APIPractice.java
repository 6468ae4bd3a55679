/*
 * Retrofit declarations for in-class practice topics: fetching a question, posting answers or
 * finishing, reading per-lesson answer statistics and generating an exercise id. answerLessonTopic
 * sends isSubmit as an int rather than a boolean.
 */
package com.alrolia.course.interfaces;

import com.alrolia.course.bean.CoursePracticeQuestionVO;
import com.alrolia.course.bean.CoursePracticeStatisticsVO;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//平时练习接口
public interface APIPractice {
    //回答题目和结束答题
    @FormUrlEncoded
    @POST("/live/lessonTopic/toAnswer")
    Completable answerLessonTopic(@Field("questionVersionId") int questionVersionId,
                                  @Field("pushId") int pushId,
                                  @Field("roomId") long roomId,
                                  @Field("isSubmit") int isSubmit,
                                  @Field("answers") String answer);

    //获取问题
    @FormUrlEncoded
    @POST("/live/lessonTopic/getQuestion")
    Single<CoursePracticeQuestionVO> getLessonTopicQuestion(@Field("questionVersionId") int questionVersionId);

    // 请求答题统计
    @GET("/live/lessonTopic/listStudentStat")
    Single<CoursePracticeStatisticsVO> listStudentStatistics(@Query("lessonId") long lessonId,
                                                             @Query("pushId") long pushId);

    /**
     * Unlike the other paths here, this one has no leading slash, so Retrofit resolves it relative
     * to the base URL's path. questionIds travels as one form field, and the reply is left as an
     * untyped Object.
     */
    @FormUrlEncoded
    @POST("live/lessonTopic/generateExciseId")
    Observable<Object> generateExerciseId(@Field("questionIds") String questionIds,
                                          @Field("exerciseId") long exerciseId,
                                          @Field("pushId") int pushId);
}
