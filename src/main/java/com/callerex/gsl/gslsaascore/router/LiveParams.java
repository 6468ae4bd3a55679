/*
 * Carries the parameters of one live session as public mutable fields; every string defaults to
 * empty rather than null, the video settings default to 50, 150 and 15, and Serializable lets
 * instances pass through Java serialization.
 */
package com.callerex.gsl.gslsaascore.router;

import java.io.Serializable;

public class LiveParams implements Serializable {
    public String appId = "";
    public String roomId = "";
    public String requestId = "";
    public String userGroup = "";
    public String userId = "";
    public String role = "";
    public String tokenExpire = "";
    public String random = "";
    public String sign = "";
    public String liveId = "";
    public String token = "";
    public String userName = "";
    public String liveTitle = "";

    // 视频分辨率
    public int videoResolution = 50;

    // 视频码率
    public int videoBitrate = 150;

    // 视频fps
    public int videoFps = 15;

    public int status;

    public long expire;

    public String playbackUrl = "";
}
