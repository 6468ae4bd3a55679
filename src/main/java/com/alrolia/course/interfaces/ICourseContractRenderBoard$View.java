package com.alrolia.course.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;

/**
 * Declares nothing beyond what IRxLifecycleView already provides.
 */
public interface ICourseContractRenderBoard$View extends IRxLifecycleView {
}
