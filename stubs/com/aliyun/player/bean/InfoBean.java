// Stand-in for the Aliyun player SDK (com.aliyun.player), written for this project: the SDK is not served and is native.
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode code;
    private final long extraValue;
    public InfoBean(InfoCode code, long extraValue) { this.code = code; this.extraValue = extraValue; }

    public InfoCode getCode() { return code; }
    public long getExtraValue() { return extraValue; }
    public String getExtraMsg() { return null; }
}
