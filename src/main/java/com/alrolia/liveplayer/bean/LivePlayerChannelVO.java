/*
 * Serializable holder of the token, channel name, uid, anchor id and role for a live channel;
 * values are set only through the constructors and read through getters.
 */
package com.alrolia.liveplayer.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 直播频道信息数据结构
 */
@Keep
public class LivePlayerChannelVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private int anchorId;
    private int role;
    private int uid;
    private String token;
    private String channelName;

    /**
     * Parameter order differs from field order: role comes before uid here.
     */
    public LivePlayerChannelVO(String token, String channelName, int role,
                               int uid, int anchorId) {
        this.anchorId = anchorId;
        this.token = token;
        this.channelName = channelName;
        this.role = role;
        this.uid = uid;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getRole() {
        return role;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    /**
     * This constructor never sets role, so it keeps the int default of 0.
     */
    public LivePlayerChannelVO(String token, String channelName, int uid, int anchorId) {
        this.token = token;
        this.channelName = channelName;
        this.anchorId = anchorId;
        this.uid = uid;
    }

}
