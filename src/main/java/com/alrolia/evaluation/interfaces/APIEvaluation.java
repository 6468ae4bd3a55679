/*
 * Declares a Retrofit service whose methods each issue a GET request against student evaluation
 * and exam endpoints. Each method emits the parsed response body once through an RxJava Single.
 * Every path starts with a slash, so Retrofit resolves it against the host root rather than
 * appending it to any path in the base URL.
 */
package com.alrolia.evaluation.interfaces;

import com.alrolia.evaluation.bean.api.evaluation.student.EvaluationDetails;
import com.alrolia.evaluation.bean.api.evaluation.student.GetAnswerResult;
import com.alrolia.evaluation.bean.api.evaluation.student.GetEvaluationLessonAnalysisReportInQuestionBasicInfors;
import com.alrolia.evaluation.bean.api.evaluation.student.GetExamBasicSituation;
import com.alrolia.evaluation.bean.api.evaluation.student.MyEvaluations;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIEvaluation {

    /**
     * The paging arguments are always sent. The three boxed filters may be null, and Retrofit then
     * leaves that query parameter out of the URL entirely.
     */
    @GET("/api/evaluation/student/myEvaluations")
    Single<MyEvaluations> getMyEvaluations(
            @Query("currentPageNo") int currentPageNo,
            @Query("pageSize") int pageSize,
            @Query("evaluaState") Integer evaluationState,
            @Query("subject") Integer subject,
            @Query("detailSec") Integer detailSec);

    @GET("/api/evaluation/student/getEvaluationLessonAnalysisReportInQuestionBasicInfors")
    Single<List<GetEvaluationLessonAnalysisReportInQuestionBasicInfors>> getEvaluationLessonAnalysisReportInQuestionBasicInfors(
            @Query("lessonId") int lessonId
    );

    @GET("/api/evaluation/student/evaluationDetails")
    Single<EvaluationDetails> getEvaluationDetails(
            @Query("id") int id
    );

    /**
     * Unlike its neighbours, this call targets the library exam endpoints and is keyed by exam id
     * rather than lesson id.
     */
    @GET("/api/library/exam/getAnswerResult")
    Single<GetAnswerResult> getAnswerResult(@Query("examId") int examId);

    @GET("/api/evaluation/student/getExamBasicSituation")
    Single<GetExamBasicSituation> getExamBasicSituation(
            @Query("lessonId") int lessonId
    );

}
