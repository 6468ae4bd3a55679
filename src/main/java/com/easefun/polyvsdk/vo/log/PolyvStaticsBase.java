/*
 * Statistics log entry that extends PolyvLogBase with identity fields for a playback. The two
 * value constructors fill the device, viewer and user ids from the PolyvSDKClient singleton plus a
 * fixed version string through createBaseInfo. They then stamp the inherited time field with the
 * current epoch milliseconds. The no-argument constructor does neither, so those fields stay null
 * until setters or createBaseInfo fill them. playId, channelId, vid and appId are only ever set
 * through their setters.
 */
package com.easefun.polyvsdk.vo.log;

import com.easefun.polyvsdk.PolyvSDKClient;

/**
 * 统计基础字段实体类
 */
public class PolyvStaticsBase extends PolyvLogBase{

        /**
         * 日志文件
         */
        private String logfile;
        /**
         * playId
         */
        private String playId;

        /**
         * 频道号
         */
         private String channelId;

        /**
         * 视频id
         */
         private String vid;

        /**
         * 用户id
         */
         private String userId;

        /**
         * 观看者唯一标识
         */
         private String viewerId;

        /**
         * Android设别的唯一标识
         */
         private String imei;

        /**
         * 版本信息
         */
         private String version;

        /**
         * 账号id
         */
         private String appId;


        /**
         * Leaves imei, viewerId, userId, version and time unset; call createBaseInfo or the
         * setters before using such an instance.
         */
        public PolyvStaticsBase() {
                super();
        }

        /**
         * Reads PolyvSDKClient afresh on every call, so calling it again overwrites imei, viewerId
         * and userId with whatever the client holds at that moment, and resets version to the
         * fixed string.
         */
        public void createBaseInfo(){
                setImei(PolyvSDKClient.getInstance().getImei());
                setViewerId(PolyvSDKClient.getInstance().getViewerId());
                setUserId(PolyvSDKClient.getInstance().getUserId());
                setVersion("polyv-android-sdk2.7.3-20190328");
        }

        public PolyvStaticsBase(String logfile) {
                super();
                createBaseInfo();
                this.logfile = logfile;
                // time is inherited and stored as decimal text of System.currentTimeMillis rather
                // than as a number.
                this.time = System.currentTimeMillis()+"";
        }

        public PolyvStaticsBase(String logfile, String event) {
                super();
                createBaseInfo();
                this.logfile = logfile;
                // event is an inherited field; this constructor is the only one shown that sets
                // it.
                this.event = event;
                this.time = System.currentTimeMillis()+"";
        }

        public String getAppId() {
                return appId;
        }

        public String getChannelId() {
                return channelId;
        }

        public String getImei() {
                return imei;
        }

        public String getLogfile() {
                return logfile;
        }

        public String getPlayId() {
                return playId;
        }

        public String getUserId() {
                return userId;
        }

        public String getVersion() {
                return version;
        }

        public String getVid() {
                return vid;
        }

        public String getViewerId() {
                return viewerId;
        }

        public void setAppId(String appId) {
                this.appId = appId;
        }

        public void setChannelId(String channelId) {
                this.channelId = channelId;
        }

        public void setImei(String imei) {
                this.imei = imei;
        }

        public void setLogfile(String logfile) {
                this.logfile = logfile;
        }

        public void setPlayId(String playId) {
                this.playId = playId;
        }

        public void setUserId(String userId) {
                this.userId = userId;
        }

        public void setVersion(String version) {
                this.version = version;
        }

        public void setVid(String vid) {
                this.vid = vid;
        }

        public void setViewerId(String viewerId) {
                this.viewerId = viewerId;
        }
}
