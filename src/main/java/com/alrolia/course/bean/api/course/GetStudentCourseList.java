/*
 * Holds one page of a student's course list, with paging counters and a list of course entries.
 * Each ListBean serves as an ICourseContract.Course and each of its TeacherListBean entries as an
 * ICourseContract.Teacher, so callers work through those interfaces rather than the raw fields.
 * Name, avatar and the teacher list pass through Null.orEmpty before being handed out.
 */
package com.alrolia.course.bean.api.course;

import androidx.annotation.Keep;

import com.alrolia.course.interfaces.ICourseContract;
import com.alrolia.utils.Null;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public class GetStudentCourseList {

    public int total;
    public int pageSize;
    public int pageNo;
    public int pages;
    public List<ListBean> list;

    @Keep
    public static class ListBean implements ICourseContract.Course {

        public long startTime;
        public long endTime;
        public int courseId;
        public String courseName;
        public int courseSystem;
        public String courseSystemName;
        public int subject;
        public String subjectName;
        public int grade;
        public String gradeName;
        public int courseType;
        public String courseTypeName;
        public int recentLiveTime;
        public List<String> teacherNames;
        public List<TeacherListBean> teacherList;
        public int watchType;

        @Override
        public int getId() {
            // The course id comes straight from courseId.
            return courseId;
        }

        public String getName() {
            return Null.orEmpty(courseName);
        }

        /**
         * This bean carries no learning counts or progress, so any call to these four methods
         * throws UnsupportedOperationException and callers must not use them on this type.
         */
        public int getLearnTotalCount() {
            throw new UnsupportedOperationException();
        }

        public int getLearnFinishCount() {
            throw new UnsupportedOperationException();
        }

        public float getLearnProgress() {
            throw new UnsupportedOperationException();
        }

        public void setLearnProgress(float learnProgress) {
            throw new UnsupportedOperationException();
        }

        public List<ICourseContract.Teacher> getTeacher() {
            // The copy into a new ArrayList widens the element type from TeacherListBean to
            // Teacher, which returning teacherList directly could not do because List is
            // invariant; it also means callers can change the returned list without touching
            // teacherList.
            return new ArrayList<>(Null.orEmpty(teacherList));
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public ICourseContract.CourseType getCourseType() {
            // The course type is derived from watchType, not from the courseType field.
            return ICourseContract.CourseType.fromType(watchType);
        }

        @Keep
        public static class TeacherListBean implements ICourseContract.Teacher {

            /**
             * Gson fills this field from either the "teacherUid" or the "uid" JSON key.
             */
            @SerializedName(value = "teacherUid", alternate = {"uid"})
            public int teacherUid;
            public String name;
            public String portrait;
            /**
             * These Object fields accept whatever JSON value arrives; no method here reads them.
             */
            public Object schoolId;
            public Object realSchoolId;
            public Object city;
            public Object province;
            public Object createTime;
            public Object nickname;
            public Object teachGrade;
            public Object qq;
            public Object area;
            public Object status;
            public Object type;
            public Object identity;
            public Object verifyFlag;
            public Object updateTime;
            public Object sex;
            public Object wechat;
            public Object departmentId;
            public Object teachSubject;
            public Object birthday;

            @Override
            public boolean equals(Object obj) {
                // Equality is checked against any Teacher implementation, not just this class, by
                // comparing id, name and avatar through the getters.
                if (!(obj instanceof ICourseContract.Teacher))
                    return false;

                return getId() == ((ICourseContract.Teacher) obj).getId() &&
                        Objects.equals(getName(), ((ICourseContract.Teacher) obj).getName()) &&
                        Objects.equals(getAvatar(), ((ICourseContract.Teacher) obj).getAvatar());
            }

            @Override
            public int hashCode() {
                // Hashes the same three getter values that equals compares, so teachers that are
                // equal get equal hash codes.
                return Objects.hash(getId(), getName(), getAvatar());
            }

            @Override
            public int getId() {
                return teacherUid;
            }

            @Override
            public String getName() {
                return Null.orEmpty(name);
            }

            @Override
            public String getAvatar() {
                return Null.orEmpty(portrait);
            }
        }
    }
}
