/*
 * Parameter bundle for playing a lesson video: course, chapter and lesson ids, oid and ot values,
 * a resource string, the lesson name and type, subassembly and video ids, the teacher name and
 * three flags. Most String getters return an empty string in place of null, so callers can use
 * them directly. Values are only written through setters and read back unchanged otherwise.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

@Keep
public class CourseVodParamsVO extends CommonBaseVO {

    private long courseId;
    private long chapterId;
    private long lessonId;
    private String oid;
    private String ot;
    private String resource;
    private String lessonName;
    private int lessonType;
    private String subassemblyType;
    /**
     * subassemblyKeyId and videoId are ints here while Ext1VO keeps them as long, so copying from
     * that class needs a narrowing cast.
     */
    private int subassemblyKeyId;
    private int videoId;
    private boolean isFirstShowBoard;
    private boolean b4GEnable;
    private boolean hasNext;
    private String teacherName;

    public long getChapterId() {
        return chapterId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return null == lessonName ? "" : lessonName;
    }

    public int getLessonType() {
        return lessonType;
    }

    public String getOid() {
        return null == oid ? "" : oid;
    }

    public String getOt() {
        return null == ot ? "" : ot;
    }

    public String getResource() {
        return null == resource ? "" : resource;
    }

    public int getSubassemblyKeyId() {
        return subassemblyKeyId;
    }

    public String getSubassemblyType() {
        // Unlike the other String getters, returns the field unchanged, so it can be null.
        return subassemblyType;
    }

    public String getTeacherName() {
        return null == teacherName ? "" : teacherName;
    }

    public int getVideoId() {
        return videoId;
    }

    public boolean isB4GEnable() {
        return b4GEnable;
    }

    public boolean isFirstShowBoard() {
        return isFirstShowBoard;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setB4GEnable(boolean b4GEnable) {
        this.b4GEnable = b4GEnable;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setFirstShowBoard(boolean firstShowBoard) {
        // Writes the isFirstShowBoard field; the setter name drops the "is" prefix that the getter
        // and field keep.
        isFirstShowBoard = firstShowBoard;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOt(String ot) {
        this.ot = ot;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSubassemblyKeyId(int subassemblyKeyId) {
        this.subassemblyKeyId = subassemblyKeyId;
    }

    public void setSubassemblyType(String subassemblyType) {
        this.subassemblyType = subassemblyType;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
