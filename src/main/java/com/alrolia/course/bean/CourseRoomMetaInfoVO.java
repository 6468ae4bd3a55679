/*
 * Room metadata: an id, a state, referer fields, supporter settings and a begin and expiry time,
 * the times kept as text and turned into milliseconds on each read.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;
import com.alrolia.ajzbase.utils.DateUtils;

@Keep
public class CourseRoomMetaInfoVO extends CommonBaseVO {

    private int id;
    private String beginAt;
    private String expireAt;
    private String referer;
    private String refererParams;
    private int state;
    /**
     * Boxed Byte returned as is, so it may be null and needs a check before unboxing.
     */
    private Byte supporterType;
    private String supporterConf;

    public long getBeginAt() {
        // A null beginAt is passed on as an empty string, so DateUtils.parseToMillis never
        // receives null; getExpireAt does the same.
        return DateUtils.parseToMillis(null == beginAt ? "" : beginAt);
    }

    public long getExpireAt() {
        return DateUtils.parseToMillis(null == expireAt ? "" : expireAt);
    }

    public int getId() {
        return id;
    }

    public String getReferer() {
        return null == referer ? "" : referer;
    }

    public String getRefererParams() {
        return null == refererParams ? "" : refererParams;
    }

    public int getState() {
        return state;
    }

    public String getSupporterConf() {
        return null == supporterConf ? "" : supporterConf;
    }

    public Byte getSupporterType() {
        return supporterType;
    }
}
