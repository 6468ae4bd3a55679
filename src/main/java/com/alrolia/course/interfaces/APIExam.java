/*
 * Retrofit declarations for the exam flow: loading exam info, creating an attempt record, fetching
 * and answering paper questions, submitting the paper, and reading the chart, statistics and
 * no-answer reports. Most calls are keyed by recordId and some by examId. Paths starting with "/"
 * resolve from the host root, while the others resolve relative to the base URL's path, as
 * Retrofit does.
 */
package com.alrolia.course.interfaces;

import com.alrolia.course.bean.CourseDataBean;
import com.alrolia.course.bean.CourseExamInfoVO;
import com.alrolia.course.bean.CourseExamRecordVO;
import com.alrolia.course.bean.CourseExamReportVO;
import com.alrolia.course.bean.CourseTestPagerVO;
import com.alrolia.course.bean.api.course.GetExaminationRecord;
import com.alrolia.course.bean.api.library.exam.GetTestPaperChart;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIExam {
    //获取考试试卷
    @FormUrlEncoded
    @POST("/api/library/exam/getPaperQuestion")
    Completable submitPaperAnswer(@Field("recordId") long recordId,
                                  @Field("currentQuestionVersionId") long currentQuestionVersionId,
                                  @Field("targetQuestionVersionId") long targetQuestionVersionId,
                                  @Field("answer") String value,
                                  @Field("isSubmit") boolean isSubmit);

    //考试没有作答报告
    @GET("api/library/exam/getNoAnswerTestPaperDetail")
    Observable<CourseExamReportVO> getNoAnswerTestPaperDetail(@Query("examId") long examId);

    @GET("api/course/getExaminationById")
    Observable<CourseExamInfoVO> getExaminationById(@Query("examId") long examId,
                                                    @Query("subassemblyVersionId") long subassemblyVersionId);

    @POST("api/course/insertExaminationRecord")
    Observable<Long> insertExaminationRecord(@Body CourseExamRecordVO record);

    /**
     * The record id arrives as aid and is sent as the recordId query.
     */
    @GET("/api/library/exam/getTestPaperByRecordId")
    Single<CourseTestPagerVO> getTestPaperByRecordId(@Query("recordId") long aid);

    //获取考试试卷
    @FormUrlEncoded
    @POST("/api/library/exam/getPaperQuestion")
    Single<CourseTestPagerVO> getPaperQuestion(@Field("recordId") long recordId,
                                               @Field("currentQuestionVersionId") long currentQuestionVersionId,
                                               @Field("targetQuestionVersionId") long targetQuestionVersionId,
                                               @Field("isSubmit") boolean isSubmit);

    //获取图表统计
    @GET("api/library/exam/getTestPaperChart")
    Observable<GetTestPaperChart> getTestPaperChart(@Query("recordId") long recordId);

    /**
     * The parameter is named recordId but goes out as the examId query.
     */
    @GET("/api/library/exam/getNoAnswerStatisticsDetail")
    Single<CourseDataBean> getNoAnswerStatisticsDetail(@Query("examId") long recordId);

    // 考试统计报告
    @GET("/api/library/exam/getStatisticsDetail")
    Single<CourseDataBean> getStatisticsDetail(@Query("recordId") long recordId);

    // 获取考试记录
    @GET("api/course/getExaminationRecord")
    Single<GetExaminationRecord> getExaminationRecord(@Query("examId") long examId);

    // 考试提交
    @GET("/api/library/exam/submitTestPaper")
    Completable submitTestPaper(@Query("recordId") long recordId);
}
