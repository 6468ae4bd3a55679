/*
 * Public fields hold one exam record, with its start flag and start time; courseId and
 * subassemblyId are left untyped.
 */
package com.alrolia.course.bean.api.course;

import androidx.annotation.Keep;

@Keep
public class GetExaminationRecord {

    public int id;
    public int userId;
    public int examId;
    public Object courseId;
    public Object subassemblyId;
    public int status;
    public boolean isExamStart;
    public long examStartTime;
    public long recordId;
}
