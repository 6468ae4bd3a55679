/*
 * Holds a list of evaluation entries, each exposing its raw fields through the EvaluationDetail
 * interface. getStatus turns the stored status code into a Status through Status.fromCode, and
 * getDuration widens examLength to long.
 */
package com.alrolia.evaluation.bean.api.evaluation.student;

import com.alrolia.annotation.KeepFields;
import com.alrolia.evaluation.interfaces.EvaluationDetail;
import com.alrolia.utils.Logger;

import java.util.List;

@KeepFields
public class EvaluationDetails {
    public List<EvaluationDetailListBean> evaluationDetailList;

    @KeepFields
    public static class EvaluationDetailListBean implements EvaluationDetail {
        public int id;

        public long startTime;

        public long endTime;

        public String name;

        public int examLength;

        public int evaluationLessonStatus;

        @Override
        public Status getStatus() {
            // Logs the raw code beside its resolved Status, then resolves it a second time for the
            // return value.
            Logger.log(Integer.valueOf(evaluationLessonStatus), Status.fromCode(evaluationLessonStatus));
            return Status.fromCode(evaluationLessonStatus);
        }

        @Override
        public long getDuration() {
            return examLength;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public long getStartTime() {
            return startTime;
        }
    }
}
