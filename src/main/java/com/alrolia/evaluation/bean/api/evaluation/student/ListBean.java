/*
 * One evaluation group from the student's list, with its id, its name and the evaluations it
 * contains. getDetails copies the nested beans into a new list typed as EvaluationDetail, and
 * getName passes the name through Null.safeString. The nested bean maps its status code through
 * Status.fromCode and widens examLength to long for getDuration.
 */
package com.alrolia.evaluation.bean.api.evaluation.student;

import com.alrolia.annotation.KeepFields;
import com.alrolia.evaluation.interfaces.EvaluationDetail;
import com.alrolia.evaluation.interfaces.EvaluationListContract;
import com.alrolia.utils.Null;

import java.util.ArrayList;
import java.util.List;

@KeepFields
public class ListBean implements EvaluationListContract.EvaluationData {

    public List<EvaluationDetailListBean> evaluationDetailList;

    public int id;

    public String name;

    @Override
    public List<EvaluationDetail> getDetails() {
        // The new ArrayList turns the list of nested beans into a List<EvaluationDetail>. It also
        // lets callers change the result without touching evaluationDetailList.
        return new ArrayList<>(Null.safeList(evaluationDetailList));
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return Null.safeString(name);
    }

    @KeepFields
    public static class EvaluationDetailListBean implements EvaluationDetail {
        public int id;

        public String name;

        public long startTime;

        public long endTime;

        public int evaluationLessonStatus;

        public int examLength;

        @Override
        public Status getStatus() {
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
