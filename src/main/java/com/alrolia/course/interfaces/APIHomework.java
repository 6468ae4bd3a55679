/*
 * Retrofit declarations for homework, along with the response objects those calls parse into. They
 * cover creating a subassembly record, loading the homework, stepping through its questions,
 * submitting it, and then the self-evaluation round. All calls except insertSubassemblyRecord take
 * a recordId. Several response fields are typed Object, leaving their JSON form open.
 */
package com.alrolia.course.interfaces;

import androidx.annotation.Keep;

import com.alrolia.question.bean.CommonQuestionInfoVO;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIHomework {
    //获取作业
    @GET("api/library/user/getHomeworkByHomeworkId")
    Single<HomeworkVO> getHomeworkByHomeworkId(@Query("recordId") long recordId);

    //插入作业记录
    @FormUrlEncoded
    @POST("api/student/insertSubassemblyRecord")
    Single<Long> insertSubassemblyRecord(@Field("courseId") long courseId, @Field("lessonId") long lessonId,
                                         @Field("subassemblyId") long subassemblyId);

    //获取下一道题
    @GET("api/library/user/getQuestion")
    Single<HomeworkVO> getQuestion(@Query("recordId") long recordId,
                                   @Query("currentQuestionVersionId") long currentQuestionVersionId,
                                   @Query("isSubmit") Boolean isSubmit,
                                   @Query("targetQuestionVersionId") Long targetQuestionVersionId,
                                   @Query("answer") String answer);

    //交作业
    @GET("api/library/user/submitHomework")
    Single<Integer> submitHomework(@Query("recordId") long recordId);

    //自我评价作业
    @GET("api/library/user/selfEvaluation")
    Completable saveSelfEvaluation(@Query("recordId") long recordId, @Query("questionVersionId") long questionVersionId,
                                   @Query("answerType") int answerType);

    // 自我评价，题目列表
    @GET("api/library/user/getSelfEvaluationList")
    Single<SelfEvaluationList> getSelfEvaluationList(@Query("recordId") long recordId);

    //自我评价，提交自评
    @GET("api/library/user/submitSelfEvaluation")
    Completable submitSelfEvaluation(@Query("recordId") long recordId);

    //完成自我评价
    @GET("api/library/user/selfEvaluationFinish")
    Single<DataBean> finishSelfEvaluation(@Query("recordId") long recordId);

    /**
     * Question list for self-evaluation. Each entry extends CommonQuestionInfoVO with its version
     * id and the answerType that saveSelfEvaluation also sends.
     */
    @Keep
    class SelfEvaluationList {

        public List<QuestionWithIndexBean> questionWithIndex;

        @Keep
        public static class QuestionWithIndexBean extends CommonQuestionInfoVO {

            public int questionVersionId;
            public int answerType;
        }
    }


    /**
     * Homework state returned by getHomeworkByHomeworkId and getQuestion: the current question in
     * full, plus a lightweight entry per question in homeworkQuestionList.
     */
    @Keep
    class HomeworkVO {
        public int questionCount;
        public int recordId;
        public String name;
        public String studentAnswer;
        public Object result;
        public Object status;
        public QuestionInfoVO question;
        public List<QuestionMetaVO> homeworkQuestionList;

        @Keep
        public static class QuestionInfoVO extends CommonQuestionInfoVO {
            public int id;
            public int questionVersionId;
            public String mongoId;
            public int isNew;
            public double rightPercent; //全对率
            public Object score;
            public String version;

            public Object questionIndex;
        }

        /**
         * Per-question summary; questionVersionId is a long here but an int in QuestionInfoVO.
         */
        @Keep
        public static class QuestionMetaVO {
            public int index;
            public long questionVersionId;
            public String studentAnswer;
            public boolean isRight;
            public boolean isAnswer;
            public int questionIndex;
            public int score;
            public Object title;
            public String type;
        }
    }

    /**
     * Result of finishSelfEvaluation: homework-level statistics and a per-question statistics
     * list. The student's rightPercent is held as a float next to a double average.
     */
    @Keep
    class DataBean {
        public Object status;
        public String lessonName;
        public String name;
        public StatisticsHomeworkBean statisticsHomework;
        public List<StatisticsQuestionsBean> statisticsQuestions;

        @Keep
        public static class StatisticsHomeworkBean {
            public double averageRightPercent;
            public float rightPercent; //自身做对题比率
            public List<HomeworkQuestionsBean> homeworkQuestions;

            @Keep
            public static class HomeworkQuestionsBean {
                public int score;
                public Object title;
                public int type;
                public int index;
                public int questionIndex; //问题index
                public String studentAnswer;
                public int questionVersionId; //问题versionId
                public boolean isRight;  //是否做对
                public boolean isAnswer; //是否作答 区分是空白 还是做对/错
            }
        }

        @Keep
        public static class StatisticsQuestionsBean extends CommonQuestionInfoVO {
            public int questionVersionId;
            public double rightPercent; //全对率
            public String[] point; //知识点数组
            public String answer; //答案解析
            public int questionIndex; //问题index
            public boolean isRight; //此题用户是否做对
        }
    }
}
