/*
 * Declares a lookup that returns a Subassembly of the requested class, typed as that class.
 */
package com.alrolia.course.interfaces;

import com.alrolia.course.struct.Subassembly;

public interface ICourseLessonDetailsContract {
    interface LessonSubassembly {
        <T extends Subassembly> T getSubassembly(final Class<T> subassemblyCls);
    }
}
