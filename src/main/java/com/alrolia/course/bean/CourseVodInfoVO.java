/*
 * Pairs a lesson's VOD info with its live info. Both are set only through the constructor and have
 * no setters, so the pairing cannot change after construction.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

@Keep
public class CourseVodInfoVO extends CommonBaseVO {
    private CourseLessonVodInfoVO lessonVodInfoVO;
    private CourseLiveInfoVO liveInfoVO;

    public CourseVodInfoVO(CourseLessonVodInfoVO lessonVodInfoVO, CourseLiveInfoVO liveInfoVO) {
        this.lessonVodInfoVO = lessonVodInfoVO;
        this.liveInfoVO = liveInfoVO;
    }

    public CourseLessonVodInfoVO getLessonVodInfoVO() {
        return lessonVodInfoVO;
    }

    public CourseLiveInfoVO getLiveInfoVO() {
        return liveInfoVO;
    }
}
