package com.alrolia.course.interfaces;

import java.io.Serializable;

/**
 * Serializable, so every field of an implementing class must be serializable too.
 */
public interface ICourseContract$Course extends ID, Serializable {
}
