/*
 * Describes one video part of a recorded lesson: id, room, part index, length in seconds, bit
 * rate, file format, recording time text and video URL. String getters return an empty string for
 * null, and int fields default to zero.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

@Keep
public class CourseLessonVodVO extends CommonBaseVO {

    private String codeRate;
    private String fileFormat;
    private int id;
    private int lengthOfSeconds;
    private int partIndex;
    private String recodeAt;
    private int roomId;
    private String videoUrl;

    /**
     * 码率
     */
    public String getCodeRate() {
        return codeRate == null ? "" : codeRate;
    }

    public String getFileFormat() {
        return fileFormat == null ? "" : fileFormat;
    }

    public int getId() {
        return id;
    }

    /**
     * 时长，单位秒
     */
    public int getLengthOfSeconds() {
        return lengthOfSeconds;
    }

    public int getPartIndex() {
        return partIndex;
    }

    /**
     * recodeAt is kept as raw text and is not parsed into a date.
     */
    public String getRecodeAt() {
        return recodeAt == null ? "" : recodeAt;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl;
    }
}
