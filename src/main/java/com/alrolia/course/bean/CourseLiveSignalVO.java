/*
 * Holds one live-class signal: a type string, a nickname, a school name and an untyped data
 * payload. It also defines two payload shapes, for a pushed test and a finished test. getType
 * turns a null type into an empty string, and LivePushTestVO converts its raw id text, time and
 * work-time text only when they are read.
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

@Keep
public class CourseLiveSignalVO extends CommonBaseVO {
    /**
     * Declared as Object, so its shape is not fixed here and the getter hands it back uncast.
     */
    private Object data;
    private String nickname;
    private String schoolName;
    private String type;

    public Object getData() {
        return data;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Keep
    public class LivePushTestVO extends CommonBaseVO {
        private long exerciseId;
        private int pushId;
        private String questionVersionIdList;
        private Date time;
        private String workTime;

        public long getExerciseId() {
            return exerciseId;
        }

        public int getPushId() {
            return pushId;
        }

        /**
         * Splits on commas without trimming, so "12, 34" yields "12" and " 34", and "a,,b" keeps
         * an empty middle entry; null or empty text yields an immutable empty list.
         */
        public List<String> getQuestionVersionIdList() {
            if (TextUtils.isEmpty(questionVersionIdList)) {
                return Collections.emptyList();
            }
            //Arrays.asList会使用指定的数组作为其后备列表，返回的列表支持修改操作，长度固定不可增加
            List<String> list = Arrays.asList(questionVersionIdList.split(","));
            list.removeAll(Collections.singleton(null));
            return list;
        }

        public long getTime() {
            // A null time falls back to the current moment instead of failing.
            return TimeUtils.date2Millis(time == null ? new Date() : time);
        }

        public int getWorkTime() {
            // Parses again on every call; a null or non-numeric workTime makes Integer.valueOf
            // throw NumberFormatException.
            return Integer.valueOf(workTime);
        }
    }

    @Keep
    public class LiveFinishTestVO extends CommonBaseVO {
        private List<String> questionList;

        public List<String> getQuestionList() {
            // A null list reads as an immutable empty list, so callers can iterate without a null
            // check.
            return questionList == null ? Collections.emptyList() : questionList;
        }

    }
}
