package com.alrolia.course.interfaces;

import com.alrolia.course.bean.CourseRenderBoardVO;

import io.reactivex.Single;

/**
 * The result type matches APIRenderBoard.addErrorReport, which is Single<Object>.
 */
public interface ICourseContractRenderBoard$Provider {
    Single<Object> sendErrorReport(CourseRenderBoardVO $);
}
