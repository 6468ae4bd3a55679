/*
 * Holds a video id with an access key id, key secret, security token and expiration, each read
 * back as an empty string when null.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

@Keep
public class CourseVodStsVO extends CommonBaseVO {
    private String videoId;
    private String accessKeyId;
    private String accessKeySecret;
    private String expiration;
    private String securityToken;

    public String getAccessKeyId() {
        return null == accessKeyId ? "" : accessKeyId;
    }

    public String getAccessKeySecret() {
        return null == accessKeySecret ? "" : accessKeySecret;
    }

    /**
     * Kept as raw text; nothing here parses it or checks it against the clock.
     */
    public String getExpiration() {
        return null == expiration ? "" : expiration;
    }

    public String getSecurityToken() {
        return null == securityToken ? "" : securityToken;
    }

    public String getVideoId() {
        return null == videoId ? "" : videoId;
    }
}
