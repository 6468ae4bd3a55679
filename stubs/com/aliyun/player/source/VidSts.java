// Stand-in for the Aliyun player SDK (com.aliyun.player), written for this project: the SDK is not served and is native.
package com.aliyun.player.source;

/** Kept only to be refused: there is no VOD service behind this stand-in. */
public class VidSts {
    public void setVid(String vid) { }
    public void setAccessKeyId(String accessKeyId) { }
    public void setAccessKeySecret(String accessKeySecret) { }
    public void setSecurityToken(String securityToken) { }
}
