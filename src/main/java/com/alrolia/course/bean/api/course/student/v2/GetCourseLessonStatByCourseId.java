/*
 * Nested data beans for a course's lesson statistics response: course info plus overall progress
 * and mastery, then chapters, each with its own progress rate and lessons. Each lesson carries its
 * info block, its progress, exam paper ids, flags for content and handout, and a score. No methods
 * exist, so every value is exactly what the response parsing puts into the public fields.
 */
package com.alrolia.course.bean.api.course.student.v2;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GetCourseLessonStatByCourseId {

    public CourseInfoBean courseInfo;
    public float courseProcessRate;
    public float courseMasterLevel;
    public List<ChaptersBean> chapters;

    @Keep
    public static class CourseInfoBean {

        /**
         * Unlike MyCourses, which maps courseType as an int, these two are Object, so any JSON
         * value type is accepted.
         */
        public Object courseType;
        public Object courseTypeName;
        public int rateState;
        /**
         * haveChapter is an int flag rather than a boolean, so the JSON must supply a number.
         */
        public int haveChapter;
        public long courseValidityEnd;
        public long courseValidityStart;
        /**
         * 学科
         */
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
        public int watchType;

        public long sysTime;
    }

    @Keep
    public static class ChaptersBean {

        public ChapterInfoBean chapterInfo;
        public float chapterProcessRate;
        public List<LessonsBean> lessons;

        @Keep
        public static class ChapterInfoBean {

            public String chapterName;
            public int syllabusId;
            public int id;
            public int courseId;
        }

        @Keep
        public static class LessonsBean {

            public LessonInfoBean lessonInfo;
            public float lessonProcessRate;
            /**
             * 考试试卷版本id
             */
            public long paperVersionId;
            /**
             * 考试subassemblyKeyId
             */
            public long paperSubassemblyKeyId;
            /**
             * 是否有课件
             */
            public int haveContent;
            /**
             * 是否有讲义
             */
            public int haveHandout;
            /**
             * 课堂检测得分
             */
            public float score;

            /**
             * lockStatus is Object, so its JSON type is not fixed here.
             */
            public Object lockStatus;

            @Keep
            public static class LessonInfoBean {

                public int orderSign;
                /**
                 * 课的id
                 */
                public int origin;
                /**
                 * 课的类型
                 */
                public int originType;
                public long itemStartTime;
                public long itemEndTime;
                public int courseId;
                /**
                 * 在线考试状态
                 */
                public int examState;
                public int itemType;
                /**
                 * The teacher uid is a long here, while the other ids in this bean are ints.
                 */
                public long itemTeacherUid;
                public int chapterId;
                public int id;
                public String itemTeacherName;
                /**
                 * 在线考试时长
                 */
                public int examLength;
                /**
                 * 服务器当前时间
                 */
                public long nowTime;
                public String itemName;
            }
        }
    }
}
