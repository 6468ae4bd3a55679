/*
 * Response of IAPISSLive.getSsLiveRoom: an error code, message and status around a body. The body
 * carries the live id, FLV, HLS and extra play URLs, three FLV quality variants, and start and end
 * times as longs.
 */
package com.alrolia.course.bean.study.ss.live;

import androidx.annotation.Keep;

@Keep
public class Room {
    public int errorCode;

    public String errorMessage;

    public int status;

    public BodyBean body;

    @Keep
    public static class BodyBean {
        public String liveId;

        public int status;

        public String playUrlFlv;

        public String playUrlHls;

        public String playUrlExtra;

        public VideoBiteStandardBean videoBiteStandard;

        public long startTime;

        public long endTime;

        @Keep
        public static class VideoBiteStandardBean {
            public String flvLsd;

            public String flvLhd;

            public String flvLld;
        }
    }
}
