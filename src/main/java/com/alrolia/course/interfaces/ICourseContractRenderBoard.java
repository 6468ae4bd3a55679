/*
 * Render-board error reporting: the Presenter takes a CourseRenderBoardVO, the Provider sends it
 * and returns a Single of Object, and the View adds no methods.
 */
package com.alrolia.course.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;
import com.alrolia.course.bean.CourseRenderBoardVO;

import io.reactivex.Single;

public interface ICourseContractRenderBoard {
    interface Presenter {
        void reportError(CourseRenderBoardVO report);
    }

    interface Provider {
        Single<Object> sendErrorReport(CourseRenderBoardVO report);
    }

    interface View extends IRxLifecycleView {
    }
}
