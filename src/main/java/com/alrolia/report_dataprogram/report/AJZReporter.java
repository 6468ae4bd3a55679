/*
 * Static entry point for reporting: every method forwards to one shared ReportCore, so a value set
 * here persists and goes out with every later reportData call until overwritten. Callers set the
 * fields they need, optionally start a session, then call reportData.
 */
package com.alrolia.report_dataprogram.report;

public class AJZReporter {

    /**
     * Created when the class is first initialised, which is also the only moment the device
     * details such as IP and network type are read.
     */
    private static ReportCore core = new ReportCore();

    public static void startSession() {
        core.startSession();
    }

    public static void clearSession() {
        core.clearSession();
    }

    public static void setEventType(String eventType) {
        core.setEventType(eventType);
    }

    public static void setExt1(String ext1) {
        core.setExt1(ext1);
    }

    public static void setMemMax(String memMax) {
        core.setMemMax(memMax);
    }

    public static void setMemUsed(String memUsed) {
        core.setMemUsed(memUsed);
    }

    public static void setNetworkBandwidth(String networkBandwidth) {
        core.setNetworkBandwidth(networkBandwidth);
    }

    public static void setNetworkSpeed(String networkSpeed) {
        core.setNetworkSpeed(networkSpeed);
    }

    public static void setObjectId(String objectId) {
        core.setObjectId(objectId);
    }

    public static void setObjectType(String objectType) {
        core.setObjectType(objectType);
    }

    public static void setTag(String tag) {
        core.setTag(tag);
    }

    public static void setUrl(String url) {
        core.setUrl(url);
    }

    public static void setBundleName(String bundleName) {
        core.setBundleName(bundleName);
    }

    public static void setChannel(String channel) {
        core.setChannel(channel);
    }

    public static void reportData(boolean watching) {
        core.reportData(watching);
    }
}
