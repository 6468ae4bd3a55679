/*
 * One question's line in an analysis report, adapted to GradeDetail. The obtained and average
 * scores are parsed from their string fields by SafeNumber.parseFloatSafe on each call, and the
 * total score is the stored float. The remaining public fields have no getters here.
 */
package com.alrolia.evaluation.bean.api.evaluation.student;

import com.alrolia.annotation.KeepFields;
import com.alrolia.evaluation.activity.SafeNumber;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract;

@KeepFields
public class GetEvaluationLessonAnalysisReportInQuestionBasicInfors implements EvaluationStatisticsContract.GradeDetail {

    public int questionScore;

    public String difficultlyName;

    public String myScore;

    public int difficultly;

    public String averageScore;

    public int type;

    public float totalScore;

    public int serialNumber;

    public String scoreRate;

    public int participateNum;

    @Override
    public float getObtainedScore() {
        return SafeNumber.parseFloatSafe(myScore);
    }

    @Override
    public float getAverageScore() {
        return SafeNumber.parseFloatSafe(averageScore);
    }

    @Override
    public float getTotalScore() {
        return totalScore;
    }
}
