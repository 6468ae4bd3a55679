/*
 * Keeps one process-wide VideoViewConfig, starting from the builder's defaults; setConfig ignores
 * null, so a null argument leaves the current config in place.
 */
package com.callerex.gaosil.player.view;

/**
 * Holds the global VideoViewConfig.
 */
public class VideoViewManager {

    private static VideoViewConfig config = VideoViewConfig.newBuilder().build();

    public static void setConfig(VideoViewConfig config) {
        if (config != null) {
            VideoViewManager.config = config;
        }
    }

    public static VideoViewConfig getConfig() {
        return config;
    }
}
