/*
 * Holds a room id and token, each read back as an empty string when null.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

@Keep
public class CourseSSVodResourceVO extends CommonBaseVO {
    private String roomid;
    private String token;

    public String getRoomid() {
        return null == roomid ? "" : roomid;
    }

    public String getToken() {
        return null == token ? "" : token;
    }
}
