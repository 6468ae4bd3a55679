/*
 * Video encoder settings passed to IGslLiveEngine.setVideoEncoderConfiguration, defaulting to
 * landscape, bitrate 150 and 15 fps.
 */
package com.callerex.gsl.service.live.entity;

import com.callerex.gsl.service.live.enums.GslVideoResolutionMode;

public class GslVideoEncoderConfiguration {

    public int resolution = 50;
    public GslVideoResolutionMode resolutionMode = GslVideoResolutionMode.VIDEO_RESOLUTION_LANDSCAPE;
    public int bitrate = 150;
    public int fps = 15;
}
