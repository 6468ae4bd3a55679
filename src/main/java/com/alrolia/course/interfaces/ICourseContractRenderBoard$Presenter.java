package com.alrolia.course.interfaces;

import com.alrolia.course.bean.CourseRenderBoardVO;

/**
 * Takes the report to send and returns nothing, so results are not passed back to the caller.
 */
public interface ICourseContractRenderBoard$Presenter {
    void reportError(CourseRenderBoardVO $);
}
