/*
 * Exam contract: the Presenter loads exam info and submits a record, the Provider returns
 * Observables for the info and for the saved record's Long id, and the View shows the info, the
 * id, or a code and message, with load and submit failures reported separately.
 */
package com.alrolia.course.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;
import com.alrolia.course.bean.CourseExamInfoVO;
import com.alrolia.course.bean.CourseExamRecordVO;
import io.reactivex.Observable;

public interface ICourseExamContract {
    interface Presenter {
        void loadExamInfo(long roomId, long lessonId);

        void submitExamRecord(CourseExamRecordVO submit);
    }

    interface Provider {
        Observable<CourseExamInfoVO> fetchExamInfo(long courseId, long lessonId);

        Observable<Long> saveExamRecord(CourseExamRecordVO record);
    }

    interface View extends IRxLifecycleView {
        void showExamInfo(CourseExamInfoVO examInfo);

        void showRecordId(Long recordId);

        void showLoadError(int code, String message);

        void showSubmitError(int code, String message);
    }
}
