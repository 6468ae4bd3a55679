/*
 * Wraps an error code and a body that holds a replay URL; getReplayUrl gives an empty string for a
 * missing URL.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

@Keep
public class CourseSSVodInfoVO extends CommonBaseVO {
    private int errorCode;
    private BodyBean body;

    /**
     * May return null when body was absent.
     */
    public BodyBean getBody() {
        return body;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Keep
    public static class BodyBean {
        private String replayUrl;

        public String getReplayUrl() {
            return null == replayUrl ? "" : replayUrl;
        }
    }
}
