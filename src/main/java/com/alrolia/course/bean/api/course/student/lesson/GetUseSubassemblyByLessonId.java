/*
 * Holds the subassemblies a lesson uses as a list of DataBean entries and answers lookups for a
 * handout, a class practice topic or a homework. getSubassembly maps the requested interface class
 * to a SubassemblyType, findByType scans for the first entry whose subassemblyType string matches,
 * and that entry builds an anonymous view backed by its own fields. Views read the entry's fields
 * at call time, and the homework view also writes back into the entry (recordId and the first
 * detail's status), so the change shows up in later reads of the same entry.
 */
package com.alrolia.course.bean.api.course.student.lesson;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alrolia.course.interfaces.ICourseLessonDetailsContract;
import com.alrolia.course.interfaces.subassembly.SubassemblyType;
import com.alrolia.course.struct.Course;
import com.alrolia.course.struct.Subassembly;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GetUseSubassemblyByLessonId extends ArrayList<GetUseSubassemblyByLessonId.DataBean> implements ICourseLessonDetailsContract.LessonSubassembly {

    @Nullable
    @Override
    public <T extends Subassembly> T getSubassembly(Class<T> cls) {
        // Stays null for any class other than the three handled, and when no entry of the wanted
        // type exists.
        Subassembly subassembly = null;
        // Classes are compared by identity, so only these exact interface classes match; a subtype
        // or implementation class falls through to null.
        if (cls == Subassembly.Handout.class) { // 讲义
            DataBean bean = findByType(SubassemblyType.HANDOUT);
            if (bean != null) {
                subassembly = bean.getSubassemblyAsHandout();
            }
        } else if (cls == Subassembly.Topic.class) { // 课堂练习
            DataBean bean = findByType(SubassemblyType.LESSONTOPIC);
            if (bean != null) {
                subassembly = bean.getSubassemblyAsLessonTopic();
            }
        } else if (cls == Subassembly.Homework.class) { // 作业
            DataBean bean = findByType(SubassemblyType.HOMEWORK);
            if (bean != null) {
                // A homework entry whose detail list is empty also yields null here.
                subassembly = bean.getSubassemblyAsHomework();
            }
        }

        //noinspection unchecked
        return (T) subassembly;

    }

    @Nullable
    private DataBean findByType(SubassemblyType type) {
        // A linear scan where the first match wins, so later entries of the same type are ignored.
        // The JSON string must equal the enum constant's name exactly, case included; for example,
        // only "HOMEWORK" matches SubassemblyType.HOMEWORK.
        for (DataBean bean : this) {
            if (Objects.equals(bean.subassemblyType, type.name())) {
                return bean;
            }
        }
        return null;
    }

    @Keep
    public static class DataBean {
        public int id;
        public int courseId;
        public int lessonId;
        public int subassemblyId;
        public String subassemblyName;
        public String subassemblyType;
        public int uploadFlag;
        public String uploadAddress;
        public int status;
        public String createTime;
        public String updateTime;
        public int lessonType;
        public int lessonOrigin;
        public int lessonOriginType;
        public int lessonOrderSign;

        // 作业
        public long recordId;

        /**
         * The homework view reads and writes only the first element of this list.
         */
        public List<SubassemblyDetailListBean> subassemblyDetailList;

        public Subassembly.Handout getSubassemblyAsHandout() {
            // Each call returns a new view, but the view reads the entry's fields when it is used,
            // so later field changes show through.
            return new Subassembly.Handout() {
                @Override
                public String getResource() {
                    return uploadAddress;
                }

                @Override
                public int getKeyId() {
                    // Key id is the entry's own id, while getId gives subassemblyId.
                    return id;
                }

                @Override
                public int getId() {
                    return subassemblyId;
                }

                @Override
                public String getName() {
                    return subassemblyName;
                }

                @Override
                public boolean isRequired() {
                    // None of the three views is marked required, and each returns null for its
                    // materials, parent subassembly and lesson.
                    return false;
                }

                @Override
                public List<Material> getMaterials() {
                    return null;
                }

                @Override
                public Subassembly getSubassembly() {
                    return null;
                }

                @Override
                public Course.Chapter.Lesson getLesson() {
                    return null;
                }
            };
        }

        @Nullable
        public Subassembly.Homework getSubassemblyAsHomework() {
            // Expects subassemblyDetailList to be present; when it is empty there is no detail to
            // hold the state, so no homework view is built.
            if (subassemblyDetailList.isEmpty()) {
                return null;
            }

            return new Subassembly.Homework() {
                @Override
                public void setRecordId(long recordId) {
                    // DataBean.this is needed here because the parameter recordId shadows the
                    // entry's field.
                    DataBean.this.recordId = recordId;
                }

                @Override
                public void setState(int state) {
                    // The state lives in the first detail's afterClassHomeworkStatus, and getState
                    // reads the same slot, so setState(2) followed by getState() returns 2.
                    subassemblyDetailList.get(0).afterClassHomeworkStatus = state;
                }

                @Override
                public int getKeyId() {
                    return id;
                }

                @Override
                public int getId() {
                    return subassemblyId;
                }

                @Override
                public String getName() {
                    return subassemblyName;
                }

                @Override
                public boolean isRequired() {
                    return false;
                }

                @Override
                public long getRecordId() {
                    // Nothing shadows recordId in this method, so it reads the entry's field,
                    // including any value stored through setRecordId.
                    return recordId;
                }

                @Override
                public int getState() {
                    return subassemblyDetailList.get(0).afterClassHomeworkStatus;
                }

                @Override
                public List<Material> getMaterials() {
                    return null;
                }

                @Override
                public Subassembly getSubassembly() {
                    return null;
                }

                @Override
                public Course.Chapter.Lesson getLesson() {
                    return null;
                }
            };
        }

        public Subassembly.Topic getSubassemblyAsLessonTopic() {
            return new Subassembly.Topic() {
                @Override
                public int getKeyId() {
                    // Unlike Handout and Homework, the Topic view always reports key id 0.
                    return 0;
                }

                @Override
                public int getId() {
                    return subassemblyId;
                }

                @Override
                public String getName() {
                    return subassemblyName;
                }

                @Override
                public boolean isRequired() {
                    return false;
                }

                @Override
                public List<Material> getMaterials() {
                    return null;
                }

                @Override
                public Subassembly getSubassembly() {
                    return null;
                }

                @Override
                public Course.Chapter.Lesson getLesson() {
                    return null;
                }
            };
        }

        @Keep
        public static class SubassemblyDetailListBean {

            public int orderSign;
            public int totalLength;
            public String videoName;
            public String videoMd5;
            public String videoUrl;
            public int videoSize;
            public String buriedDataString;
            public int videoVersionId;
            public String videoFormat;
            public String speaker;
            public int finishStatus;
            /**
             * This field backs the homework view's getState and setState.
             */
            public int afterClassHomeworkStatus;
            // 练习
            public Object practiceInClassRightNum;
            public Object practiceInClassFinishNum;
            public Object practiceInClassTotalNum;
            // 作业
            public Object afterClassHomeworkFinishNum;
            public Object afterClassHomeworkTotalNum;

            /**
             * Wraps one detail as a video: the resource is videoUrl, the name is videoName, the id
             * is always 0 and the video is never marked required.
             */
            public Subassembly.MaterialVideos.Video getAsVideo() {
                return new Subassembly.MaterialVideos.Video() {
                    @Override
                    public String getResource() {
                        return videoUrl;
                    }

                    @Override
                    public int getId() {
                        return 0;
                    }

                    @Override
                    public String getName() {
                        return videoName;
                    }

                    @Override
                    public Subassembly getSubassembly() {
                        return null;
                    }

                    @Override
                    public boolean isRequired() {
                        return false;
                    }
                };
            }
        }
    }
}
