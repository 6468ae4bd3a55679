/*
 * Holds the fields of one resource-entry record and turns them into a JSON string for a reporter.
 * Every field starts at zero, false or null until a setter is called. The presenter shown here
 * fills only the four ids and the interval and passes toString's output as the report payload.
 */
package com.alrolia.commonbusiness.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入资源的打点数据
 */

@Keep
public class CommonBusinessRecordDataConfigVO extends CommonBaseVO {
    private long courseId;
    private String lessonName;
    private long chapterId;
    private long lessonId;
    private long subassemblyKeyId;
    private long videoId;
    private int startTime;
    private int lastTime;
    private int maxTime;
    private int totalTime;
    private float playRate;
    private boolean finished;
    private long interval;
    private String url;

    public long getChapterId() {
        return chapterId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getInterval() {
        return interval;
    }

    public int getLastTime() {
        return lastTime;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public float getPlayRate() {
        return playRate;
    }

    public int getStartTime() {
        return startTime;
    }

    public long getSubassemblyKeyId() {
        return subassemblyKeyId;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public String getUrl() {
        return url;
    }

    public long getVideoId() {
        return videoId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setPlayRate(float playRate) {
        this.playRate = playRate;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setSubassemblyKeyId(long subassemblyKeyId) {
        this.subassemblyKeyId = subassemblyKeyId;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    /**
     * Every number and the boolean is written as a JSON string, not as a JSON number. For example,
     * courseId 12 gives "courseId":"12", playRate 1.5 gives "1.5" and finished gives "true" or
     * "false". lessonName and url are put directly. With the Android JSONObject, putting a null
     * value removes the key, so a null field does not appear in the output.
     */
    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("courseId", String.valueOf(courseId));
            object.put("chapterId", String.valueOf(chapterId));
            object.put("lessonId", String.valueOf(lessonId));
            object.put("lessonName", lessonName);
            object.put("subassemblyKeyId", String.valueOf(subassemblyKeyId));
            object.put("videoId", String.valueOf(videoId));
            object.put("startTime", String.valueOf(startTime));
            object.put("lastTime", String.valueOf(lastTime));
            object.put("maxTime", String.valueOf(maxTime));
            object.put("totalTime", String.valueOf(totalTime));
            object.put("playRate", String.valueOf(playRate));
            object.put("interval", String.valueOf(interval));
            object.put("finished", String.valueOf(finished));
            object.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
