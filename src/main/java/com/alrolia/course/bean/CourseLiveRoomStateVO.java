/*
 * Holds a snapshot of a live classroom: whether the teacher joined or started a test, channel and
 * lesson times as text, room and resource ids, ready and mute flags, the teacher, play states,
 * tests and tutor ids. Most String getters return an empty string for null. getLivePlayStateList,
 * getTeacher, getCurrentLivePlayState and getTutoriumIds can return null. TestVO hides its parsed
 * DataVO and exposes derived values. Dates become epoch milliseconds through
 * TimeUtils.date2Millis, falling back to the current time. Numbers fall back to zero and flags to
 * true when data is missing.
 */
package com.alrolia.course.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 教室状态
 */
@Keep
public class CourseLiveRoomStateVO extends CommonBaseVO {

    private boolean inTest;//老师发起测试
    private boolean joinRoom;//老师进教室
    private String channelEndAt;
    private String channelStartAt;
    private String endAt;
    private String startAt;
    private String roomId;
    private String resourceId;
    private String resourceParams;//不为空的约束
    private boolean isReady;
    private boolean isAllMute;
    private List<LivePlayStateVO> livePlayStateList;
    private TeacherVO teacher;
    private List<TestVO> testList;
    private List<Long> tutoriumIds;//辅导老师进入课节，后台不返回字段就自己补
    private LivePlayStateVO currentLivePlayState;

    public String getChannelEndAt() {
        return channelEndAt == null ? "" : channelEndAt;
    }

    public String getChannelStartAt() {
        return channelStartAt == null ? "" : channelStartAt;
    }

    public LivePlayStateVO getCurrentLivePlayState() {
        return currentLivePlayState;
    }

    public String getEndAt() {
        return endAt == null ? "" : endAt;
    }

    public List<LivePlayStateVO> getLivePlayStateList() {
        return livePlayStateList;
    }

    public String getResourceId() {
        return resourceId == null ? "" : resourceId;
    }

    public String getResourceParams() {
        return resourceParams == null ? "" : resourceParams;
    }

    public String getRoomId() {
        return roomId == null ? "" : roomId;
    }

    public String getStartAt() {
        return startAt == null ? "" : startAt;
    }

    public TeacherVO getTeacher() {
        return teacher;
    }

    /**
     * Returns an immutable empty list when testList is null, whereas getLivePlayStateList returns
     * null.
     */
    public List<TestVO> getTestList() {
        return testList == null ? Collections.emptyList() : testList;
    }

    public List<Long> getTutoriumIds() {
        return tutoriumIds;
    }

    public boolean isAllMute() {
        return isAllMute;
    }

    public boolean isInTest() {
        return inTest;
    }

    public boolean isJoinRoom() {
        return joinRoom;
    }

    public boolean isReady() {
        return isReady;
    }

    //补充参数辅导老师列表
    public void setTutoriumIds(List<Long> tutoriumIds) {
        // Until this is called or the field arrives filled, getTutoriumIds returns null.
        this.tutoriumIds = tutoriumIds;
    }

    /**
     * A pair of strings; getFirst returns an empty string when first is null.
     */
    @Keep
    public static class LivePlayStateVO extends CommonBaseVO {

        private String first;
        private String second;

        public String getFirst() {
            return first == null ? "" : first;
        }
    }

    /**
     * Teacher details with getters and setters. Unlike most getters in this file, these return
     * values as stored, including null.
     */
    @Keep
    public static class TeacherVO extends CommonBaseVO {

        private String joinAt;
        private boolean isOnline;
        private String teacherName;
        private String uid;

        public String getJoinAt() {
            return joinAt;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getUid() {
            return uid;
        }

        public boolean isOnline() {
            return isOnline;
        }

        public void setJoinAt(String joinAt) {
            this.joinAt = joinAt;
        }

        public void setOnline(boolean online) {
            isOnline = online;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    @Keep
    public static class TestVO extends CommonBaseVO {

        private DataVO data;

        public long getAutoFinishTime() {
            // A null data and a null autoFinishTime both yield the clock reading at the moment of
            // the call. A missing finish time therefore reads as "now" rather than zero.
            return data == null ? TimeUtils.date2Millis(new Date()) : (data.autoFinishTime == null ? TimeUtils.date2Millis(new Date()) : TimeUtils.date2Millis(data.autoFinishTime));
        }

        public long getExerciseId() {
            return data == null ? 0 : data.exerciseId;
        }

        /**
         * 问题推送时间戳
         */
        public long getPushAt() {
            // Uses the same fallback as getAutoFinishTime: the current time when data or pushAt is
            // null, with the clock read afresh on each call.
            return data == null ? TimeUtils.date2Millis(new Date()) : (data.pushAt == null ? TimeUtils.date2Millis(new Date()) : TimeUtils.date2Millis(data.pushAt));
        }

        /**
         * 问题推送 id
         */
        public int getPushId() {
            return data == null ? 0 : data.pushId;
        }

        /**
         * 问题版本 id 列表
         */
        public List<String> getQuestionVersionIdList() {
            if (data == null) {
                return Collections.emptyList();
            }
            // TextUtils.isEmpty treats both null and "" as empty, so either yields an immutable
            // empty list.
            if (TextUtils.isEmpty(data.questionVersionIdList)) {
                return Collections.emptyList();
            }
            // Splitting "101,102,103" on commas gives three strings. split drops trailing empty
            // pieces, so "101,102," gives two. A leading comma keeps an empty first entry.
            List<String> list = Arrays.asList(data.questionVersionIdList.split(","));
            list.removeAll(Collections.singleton(null));
            return list;
        }

        public long getTime() {
            // Uses the same rule as the other time getters: the current time in milliseconds when
            // data or time is null.
            return data == null ? TimeUtils.date2Millis(new Date()) : (data.time == null ? TimeUtils.date2Millis(new Date()) : TimeUtils.date2Millis(data.time));
        }

        public int getWorkTime() {
            // workTime arrives as text and is parsed here. "30" gives 30, and null or "" gives 0.
            // Non-numeric text such as "3m" makes Integer.valueOf throw NumberFormatException.
            return data == null ? 0 : (TextUtils.isEmpty(data.workTime) ? 0 : Integer.valueOf(data.workTime));
        }

        public boolean isClosed() {
            // With no data the test counts as closed, and isManualFinsh likewise reports true.
            return data == null ? true : data.isClosed;
        }

        /**
         * 手动结束
         */
        public boolean isManualFinsh() {
            return data == null ? true : data.isManualFinsh;
        }

        /**
         * Private, so callers reach these values only through the TestVO getters, which supply the
         * fallbacks.
         */
        @Keep
        private static class DataVO extends CommonBaseVO {

            private Date autoFinishTime;
            private long exerciseId;
            private Date pushAt;
            private int pushId;
            private String questionVersionIdList;//返回值为逗号分隔的字符串
            private Date time;
            private String workTime;//返回值string写int
            private boolean isClosed;
            private boolean isManualFinsh;
        }
    }
}
