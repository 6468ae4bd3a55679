package com.callerex.gaosil.recordplayer.view.model;

import java.io.Serializable;

/**
 * 回放数据源, handed from the router to the record player screen.
 */
public class GslHybridDataSource implements Serializable {
    public String userflag;
    public String signalUrl;
    public String appId;
    public String token;
    public String roomid;
    public String liveid;
    public String title;
}
