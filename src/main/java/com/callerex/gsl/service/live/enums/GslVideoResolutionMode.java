/*
 * The constant order fixes the ordinals: LANDSCAPE is 0 and PORTRAIT is 1.
 */
package com.callerex.gsl.service.live.enums;

//视频分辨率方向
public enum GslVideoResolutionMode {
    VIDEO_RESOLUTION_LANDSCAPE, // 横屏
    VIDEO_RESOLUTION_PORTRAIT; // 竖屏
}
