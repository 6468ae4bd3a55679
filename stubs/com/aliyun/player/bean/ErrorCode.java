// Stand-in for the Aliyun player SDK (com.aliyun.player), written for this project: the SDK is not served and is native.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_LOADING(1), ERROR_DEMUXER_NO_DURATION(2), ERROR_VOD_UNSUPPORTED(3);

    private final int value;
    ErrorCode(int value) { this.value = value; }

    public int getValue() { return value; }
}
