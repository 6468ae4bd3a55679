package com.alrolia.course.interfaces;

import java.io.Serializable;

/**
 * Implementations must be serializable and must supply a name and an avatar.
 */
public interface ICourseContract$Teacher extends ID, Serializable {
    String getName();

    String getAvatar();
}
