/*
 * Gathers what a recorded lesson needs: video parts with a playback token, the question push list,
 * the last message, an exercise id and the tutor ids. When the video or push list is null, its
 * getter returns a new empty ArrayList; callers can read it, but changes to it are not stored.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CourseLessonVodInfoVO extends CommonBaseVO {

    private long exerciseId;
    private CourseLastMsgsVO lastMsgs;
    private List<CourseLessonQuestionPushVO> questionPushList;
    private List<Long> tutoriumIds;
    private String videoToken;
    private List<CourseLessonVodVO> videos;

    public long getExerciseId() {
        return exerciseId;
    }

    public CourseLastMsgsVO getLastMsgs() {
        return lastMsgs;
    }

    public List<CourseLessonQuestionPushVO> getQuestionPushList() {
        return questionPushList == null ? new ArrayList<>() : questionPushList;
    }

    public List<Long> getTutoriumIds() {
        return tutoriumIds;
    }

    public String getVideoToken() {
        return videoToken == null ? "" : videoToken;
    }

    public List<CourseLessonVodVO> getVideos() {
        return videos == null ? new ArrayList<>() : videos;
    }

    //补充参数辅导老师列表
    public void setTutoriumIds(List<Long> tutoriumIds) {
        // getTutoriumIds has no null fallback, so it returns null until this setter or the source
        // supplies a list.
        this.tutoriumIds = tutoriumIds;
    }
}
