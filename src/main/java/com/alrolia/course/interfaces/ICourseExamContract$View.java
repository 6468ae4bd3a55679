package com.alrolia.course.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;
import com.alrolia.course.bean.CourseExamInfoVO;

/**
 * Each call matches one outcome of a load or submit request in CourseExamPresenterImpl.
 */
public interface ICourseExamContract$View extends IRxLifecycleView {
    void showExamInfo(CourseExamInfoVO examInfo);

    void showRecordId(Long recordId);

    /**
     * CourseExamPresenterImpl passes 403 for an APPNetworkException and -1 for any other failure.
     */
    void showLoadError(int code, String message);

    /**
     * CourseExamPresenterImpl always passes -1 here, whatever the error type.
     */
    void showSubmitError(int code, String message);
}
