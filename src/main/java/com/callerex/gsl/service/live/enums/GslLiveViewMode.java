/*
 * The constant order fixes the ordinals: FILL is 0 and FIT is 1.
 */
package com.callerex.gsl.service.live.enums;

//画面填充模式
public enum GslLiveViewMode {
    GSL_LIVE_VIEW_MODE_FILL, // 铺满，可能裁剪
    GSL_LIVE_VIEW_MODE_FIT; // 完整显示，可能留黑边
}
