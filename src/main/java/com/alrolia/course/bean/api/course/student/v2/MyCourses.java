/*
 * Holds one page of the user's courses, with paging counters and course entries. Each ListBean
 * serves as an ICourseContract.Course: counts come from the live-lesson numbers, and progress
 * prefers the stored rate and otherwise falls back to a ratio of those counts.
 */
package com.alrolia.course.bean.api.course.student.v2;

import androidx.annotation.Keep;

import com.alrolia.course.interfaces.ICourseContract;
import com.alrolia.network.APIvo;

import java.util.Collections;
import java.util.List;

@Keep
public class MyCourses implements APIvo {

    /**
     * 总条数
     */
    public int totalNum;
    /**
     * 每页数据条数
     */
    public int pageSize;
    /**
     * 当前页码
     */
    public int currentPageNo;
    public boolean useCount;
    /**
     * 最大页码
     */
    public int maxPageNo;
    public List<ListBean> list;

    @Keep
    public static class ListBean implements APIvo, ICourseContract.Course {

        public Object courseTypeName;
        public int rateState;
        public int haveChapter;
        public int subject;
        public String subjectName;
        public int liveProcessNum;
        public int totalLiveNum;
        public int courseId;
        public int courseSystem;
        public String courseSystemName;
        public String courseName;
        public long courseStartTime;
        public long courseEndTime;
        public int courseType;

        public float courseProcessRate;

        public int watchType;

        public long sysTime;

        public long courseValidityStart;

        public long courseValidityEnd;

        @Override
        public int getId() {
            return courseId;
        }

        public String getName() {
            // The name is returned as parsed, without the Null.orEmpty step that
            // GetStudentCourseList uses.
            return courseName;
        }

        public int getLearnTotalCount() {
            return totalLiveNum;
        }

        public int getLearnFinishCount() {
            return liveProcessNum;
        }

        public float getLearnProgress() {
            // A stored rate above 0 wins. Otherwise, for example, totalLiveNum 8 and
            // liveProcessNum 2 give 2/8 = 0.25.
            if (courseProcessRate > 0)
                return courseProcessRate;

            // Returning 0 here avoids dividing by a zero total, which for floats would give NaN or
            // Infinity.
            if (totalLiveNum == 0) {
                return 0;
            }

            return (float) getLearnFinishCount() / (float) getLearnTotalCount();
        }

        public void setLearnProgress(float learnProgress) {
            // The value is stored into courseProcessRate, so setting 0 or a negative number makes
            // getLearnProgress fall back to the counts again.
            courseProcessRate = learnProgress;
        }

        public List<ICourseContract.Teacher> getTeacher() {
            // This bean carries no teacher data, so the list is always empty.
            return Collections.emptyList();
        }

        public long getEndTime() {
            return courseEndTime;
        }

        public long getStartTime() {
            return courseStartTime;
        }

        public ICourseContract.CourseType getCourseType() {
            // The course type comes from watchType, not from the courseType field.
            return ICourseContract.CourseType.fromType(watchType);
        }
    }
}
