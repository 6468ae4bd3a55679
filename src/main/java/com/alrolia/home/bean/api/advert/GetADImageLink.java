package com.alrolia.home.bean.api.advert;

import androidx.annotation.Keep;

/**
 * The start-up ad: its image and click target, and the window (server clock) in which it shows.
 */
@Keep
public class GetADImageLink {
    public long currentTime;
    public long startTime;
    public long endTime;
    public String adImageLink01;
    public String imageClickJumpLink01;
    public String imageClickJumpTitle01;
    public int defaultJumpTime;
}
