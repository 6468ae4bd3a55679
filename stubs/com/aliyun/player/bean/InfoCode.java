// Stand-in for the Aliyun player SDK (com.aliyun.player), written for this project: the SDK is not served and is native.
package com.aliyun.player.bean;

public enum InfoCode { CurrentPosition, BufferedPosition }
