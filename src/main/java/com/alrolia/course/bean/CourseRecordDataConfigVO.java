/*
 * Groups two record shapes. ConfigVO is a set of six string values. Ext1VO is a playback-progress
 * record: course, chapter, lesson and video ids, times, rate and a finished flag. Ext1VO stores
 * its times and rate as floats, takes longs in its setters and hands back truncated longs from its
 * getters, while toString writes the raw floats out as a JSON object.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class CourseRecordDataConfigVO extends CommonBaseVO {

    /**
     * None of the getters substitutes a default, so any value not set comes back null.
     */
    @Keep
    public static class ConfigVO {

        private String et;
        private String ot;
        private String oid;
        private String Ext1;
        private String tag;
        private String url;

        public String getEt() {
            return et;
        }

        public String getExt1() {
            return Ext1;
        }

        public String getOid() {
            return oid;
        }

        public String getOt() {
            return ot;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setExt1(String Ext1) {
            this.Ext1 = Ext1;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setOt(String ot) {
            this.ot = ot;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @Keep
    public static class Ext1VO {

        private long courseId;
        /**
         * Starts at -1 rather than 0, so a record whose chapter is never set reports -1 from
         * getChapterId and in toString.
         */
        private long chapterId = -1;
        private long lessonId;
        private String lessonName;
        private long subassemblyKeyId;
        private String subassemblyType;
        private long videoId;
        /**
         * The time, rate and interval values are floats even though their setters take long; a
         * long above 2^24, such as 16777217, is rounded to 16777216 when stored.
         */
        private float startTime;
        private float lastTime;
        private float maxTime;
        private float totalTime;
        private float playRate;
        private float interval;
        private boolean finished;
        private String url;

        public long getChapterId() {
            return chapterId;
        }

        public long getCourseId() {
            return courseId;
        }

        /**
         * The cast truncates toward zero, so an interval of 2.9 reads as 2.
         */
        public int getInterval() {
            return (int) interval;
        }

        /**
         * Drops any fraction, so 95.7 reads as 95; getStartTime, getMaxTime and getTotalTime do
         * the same.
         */
        public long getLastTime() {
            return (long) lastTime;
        }

        public long getLessonId() {
            return lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public long getMaxTime() {
            return (long) maxTime;
        }

        /**
         * The only float getter that returns its value unchanged, keeping fractions such as 1.25.
         */
        public float getPlayRate() {
            return playRate;
        }

        public long getStartTime() {
            return (long) startTime;
        }

        public long getSubassemblyKeyId() {
            return subassemblyKeyId;
        }

        public String getSubassemblyType() {
            return subassemblyType;
        }

        public long getTotalTime() {
            return (long) totalTime;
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

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }

        public void setLessonId(long lessonId) {
            this.lessonId = lessonId;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public void setMaxTime(long maxTime) {
            this.maxTime = maxTime;
        }

        public void setPlayRate(float playRate) {
            this.playRate = playRate;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setSubassemblyKeyId(long subassemblyKeyId) {
            this.subassemblyKeyId = subassemblyKeyId;
        }

        public void setSubassemblyType(String subassemblyType) {
            this.subassemblyType = subassemblyType;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoId(long videoId) {
            this.videoId = videoId;
        }

        /**
         * Writes the fields in a fixed order, and floats go in at full value, so a startTime of
         * 12.9 appears as 12.9 although getStartTime reports 12. With Android's org.json, putting
         * a null String removes the key, so an unset lessonName, subassemblyType or url is left
         * out.
         */
        @Override
        public String toString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("courseId", courseId);
                jsonObject.put("chapterId", chapterId);
                jsonObject.put("lessonId", lessonId);
                jsonObject.put("lessonName", lessonName);
                jsonObject.put("subassemblyKeyId", subassemblyKeyId);
                jsonObject.put("subassemblyType", subassemblyType);
                jsonObject.put("videoId", videoId);
                jsonObject.put("startTime", startTime);
                jsonObject.put("lastTime", lastTime);
                jsonObject.put("maxTime", maxTime);
                jsonObject.put("totalTime", totalTime);
                jsonObject.put("playRate", playRate);
                jsonObject.put("interval", interval);
                jsonObject.put("finished", finished);
                jsonObject.put("url", url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }
}
