/*
 * Plain mutable bean holding one render failure report. A caller fills it through the setters and
 * passes it to the render board presenter or provider, which take it as their only argument.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

/**
 * Body of a question render failure report (POST /api/library/report/addErrorReport).
 */
@Keep
public class CourseRenderBoardVO {

    private String bizName;
    private String exception;
    /**
     * Stays 0 if setObjectId is never called, while the String fields stay null.
     */
    private int objectId;
    private String url;

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
