package com.alrolia.course.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;
import com.alrolia.course.bean.CourseLessonResourceVO;

import java.util.List;

public interface ICourseLessonResourceListContract$View extends IRxLifecycleView {
    void showResources(List<CourseLessonResourceVO> resources);

    void showError(String message);

    /**
     * The presenter calls this only after the mutex check passes, so a call that is turned away
     * shows no loading state.
     */
    void showLoading();
}
