package com.alrolia.course.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;

public interface ICoursePracticeRecordContract$View extends IRxLifecycleView {
    void showSaveSuccess();

    void showSaveError(int code, String message);
}
