/*
 * Assembles the statistics for one analysis report from three business API requests made with the
 * same id: answer results, per-question grade details and grade distribution. Each loader only
 * retypes its response to a contract interface; the answer results are also sorted. Single.zip
 * waits for all three and combines them into one StatisticsImpl. If any request fails, the
 * combined Single fails and no partial statistics are emitted.
 */
package com.alrolia.evaluation.provider;

import com.alrolia.evaluation.bean.api.evaluation.student.GetAnswerResult;
import com.alrolia.evaluation.bean.api.evaluation.student.GetEvaluationLessonAnalysisReportInQuestionBasicInfors;
import com.alrolia.evaluation.bean.api.evaluation.student.GetExamBasicSituation;
import com.alrolia.evaluation.interfaces.APIEvaluation;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract.GradeDetail;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract.GradeDistribution;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract.MyAnswerResults;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract.Statistics;
import com.alrolia.network.API;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public class EvaluationStatisticsProvider implements EvaluationStatisticsContract.Provider {

    /**
     * Copies the report's per-question basic info rows into a list typed as GradeDetail. The
     * response element type implements GradeDetail, so nothing is converted field by field.
     */
    private Single<List<GradeDetail>> loadGradeDetails(int analysisId) {
        return API.BUSINESS
                .create(APIEvaluation.class)
                .getEvaluationLessonAnalysisReportInQuestionBasicInfors(analysisId)
                .map(new Function<List<GetEvaluationLessonAnalysisReportInQuestionBasicInfors>, List<GradeDetail>>() {
                    @Override
                    public List<GradeDetail> apply(List<GetEvaluationLessonAnalysisReportInQuestionBasicInfors> source) {
                        return new ArrayList<GradeDetail>(source);
                    }
                });
    }

    private Single<GradeDistribution> loadGradeDistribution(int analysisId) {
        return API.BUSINESS
                .create(APIEvaluation.class)
                .getExamBasicSituation(analysisId)
                .map(new Function<GetExamBasicSituation, GradeDistribution>() {
                    @Override
                    public GradeDistribution apply(GetExamBasicSituation getExamBasicSituation) {
                        // The response object itself is the GradeDistribution; the map only
                        // narrows its static type.
                        return getExamBasicSituation;
                    }
                });
    }

    private Single<MyAnswerResults> loadAnswerResults(int analysisId) {
        return API.BUSINESS
                .create(APIEvaluation.class)
                .getAnswerResult(analysisId)
                .map(new Function<GetAnswerResult, MyAnswerResults>() {
                    @Override
                    public MyAnswerResults apply(GetAnswerResult myAnswerResults) {
                        // sortAnswerResults runs on the response before it is emitted, so every
                        // consumer of getMyAnswerResults receives the object after sorting.
                        myAnswerResults.sortAnswerResults();
                        return myAnswerResults;
                    }
                });
    }

    @Override
    public Single<Statistics> fetchStatistics(int analysisReportId) {
        // zip subscribes to all three loaders and calls the combiner once with one value from
        // each. The source order here must match the Function3 type parameters: answers, then
        // details, then distribution.
        return Single
                .zip(
                        loadAnswerResults(analysisReportId),
                        loadGradeDetails(analysisReportId),
                        loadGradeDistribution(analysisReportId),
                        new Function3<MyAnswerResults, List<GradeDetail>, GradeDistribution, Statistics>() {
                            @Override
                            public Statistics apply(
                                    MyAnswerResults myAnswerResults,
                                    List<GradeDetail> gradeDetails,
                                    GradeDistribution gradeDistribution
                            ) {
                                return new StatisticsImpl(
                                        myAnswerResults,
                                        gradeDetails,
                                        gradeDistribution
                                );
                            }
                        }
                );

    }


    /**
     * Holder returned by fetchStatistics. It keeps the three references exactly as given, and its
     * getters hand them back unchanged.
     */
    private static class StatisticsImpl implements Statistics {

        public StatisticsImpl(
                MyAnswerResults myAnswerResults,
                List<GradeDetail> gradeDetails,
                GradeDistribution gradeDistribution
        ) {
            this.mGradeDetails = gradeDetails;
            this.mGradeDistribution = gradeDistribution;
            this.mMyAnswerResults = myAnswerResults;
        }

        private List<GradeDetail> mGradeDetails;
        private MyAnswerResults mMyAnswerResults;
        private GradeDistribution mGradeDistribution;

        @Override
        public List<GradeDetail> getGradeDetails() {
            return mGradeDetails;
        }

        @Override
        public MyAnswerResults getMyAnswerResults() {
            return mMyAnswerResults;
        }

        @Override
        public GradeDistribution getGradeDistribution() {
            return mGradeDistribution;
        }
    }

}
