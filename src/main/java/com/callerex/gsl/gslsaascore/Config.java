package com.callerex.gsl.gslsaascore;

import android.text.TextUtils;

/**
 * Host and paths of the legacy entry API (rooms older than 3.4.0). The host is the app's business
 * host given to {@link GsLiveManager#init}, under the app's live fix when one is set.
 */
public class Config {

    private static String host = "";
    private static String liveFix = "";

    // No trailing slash: each path below starts with one.
    public static String baseHost = "";

    public static String getToken = "/room/entry";
    public static String getLiveStatus = "/live/getLiveStatus";
    public static String getPlaybackStatus = "/playback/getPlaybackStatus";
    public static String getRecordbackStatus = "/record/getRecordbackStatus";

    static void setHost(String host) {
        Config.host = host == null ? "" : host.replaceAll("/+$", "");
        update();
    }

    static void setLiveFix(String liveFix) {
        Config.liveFix = liveFix == null ? "" : liveFix.replaceAll("^/+|/+$", "");
        update();
    }

    private static void update() {
        baseHost = TextUtils.isEmpty(liveFix) ? host : host + "/" + liveFix;
    }
}
