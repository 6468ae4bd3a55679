/*
 * Holds the live/getResources response that GslLiveManager consumes. live describes the live
 * session and carries the platform string that picks the engine type, while liveSolution.resources
 * carries the join credentials. Each level is a plain getter/setter bean with no validation, so
 * any field left unset keeps its Java default: null, 0 or false.
 */
package com.callerex.gsl.manager.live;

import java.util.List;

public class GslLiveResourcesBean {
    /**
     * May be null; the manager then keeps the default TRTC engine type.
     */
    private LiveBean live;
    /**
     * May be null; the manager then stores no join param for that room.
     */
    private LiveSolutionBean liveSolution;

    public LiveBean getLive() {
        return live;
    }

    public LiveSolutionBean getLiveSolution() {
        return liveSolution;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public void setLiveSolution(LiveSolutionBean liveSolution) {
        this.liveSolution = liveSolution;
    }

    /**
     * Session record; of its fields, the manager reads only getPlatform.
     */
    public static class LiveBean {
        private int id;
        private String name;
        private String estimatedStartTime;
        private String estimatedEndTime;
        private String startTime;
        /**
         * Room of the session record; the join param takes its roomId from ResourcesBean, not from
         * this field.
         */
        private int roomId;
        /**
         * Compared case-sensitively with "rtc_tencent". Null or empty leaves TRTC, and any other
         * value gives LIVE_ENGINE_UNKOWN.
         */
        private String platform;
        private int platformImplId;
        /**
         * An int here, unlike ResourcesBean.sdkAppId, which is a String; the join param's appId
         * comes from sdkAppId.
         */
        private int appId;
        private String lastUpdateTime;
        private String createTime;
        private boolean del;
        private int priority;
        private int status;
        /**
         * A String, separate from the outer liveSolution field of type LiveSolutionBean.
         */
        private String liveSolution;
        private boolean isdf;

        public int getAppId() {
            return appId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEstimatedEndTime() {
            return estimatedEndTime;
        }

        public String getEstimatedStartTime() {
            return estimatedStartTime;
        }

        public int getId() {
            return id;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getLiveSolution() {
            return liveSolution;
        }

        public String getName() {
            return name;
        }

        public String getPlatform() {
            return platform;
        }

        public int getPlatformImplId() {
            return platformImplId;
        }

        public int getPriority() {
            return priority;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public boolean isDel() {
            return del;
        }

        public boolean isIsdf() {
            return isdf;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        public void setEstimatedEndTime(String estimatedEndTime) {
            this.estimatedEndTime = estimatedEndTime;
        }

        public void setEstimatedStartTime(String estimatedStartTime) {
            this.estimatedStartTime = estimatedStartTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsdf(boolean isdf) {
            this.isdf = isdf;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setLiveSolution(String liveSolution) {
            this.liveSolution = liveSolution;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setPlatformImplId(int platformImplId) {
            this.platformImplId = platformImplId;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Wrapper for the resources list; the manager needs it non-null with at least one entry before
     * it stores anything.
     */
    public static class LiveSolutionBean {
        /**
         * Only index 0 is read, so list order decides which credentials are used.
         */
        private List<ResourcesBean> resources;

        public List<ResourcesBean> getResources() {
            return resources;
        }

        public void setResources(List<ResourcesBean> resources) {
            this.resources = resources;
        }

        /**
         * One set of join credentials; the manager copies sdkAppId, userSig, userId and roomId
         * from it into a GslLiveJoinParam.
         */
        public static class ResourcesBean {
            private long expire;
            /**
             * Copied into the join param as returned; the manager does not compare it with the
             * userId it sent in the request.
             */
            private String userId;
            private int liveBizId;
            private String role;
            private String userFlag;
            private String liveAppId;
            /**
             * Becomes GslLiveJoinParam.roomId as returned, rather than the roomId sent in the
             * request.
             */
            private int roomId;
            /**
             * Numeric text parsed with Integer.parseInt into the join param's appId. For example,
             * "123" gives 123, while null, text with letters or a value beyond int range throws
             * NumberFormatException.
             */
            private String sdkAppId;
            /**
             * Passed through unchanged as the join param's userSig.
             */
            private String userSig;

            public long getExpire() {
                return expire;
            }

            public String getLiveAppId() {
                return liveAppId;
            }

            public int getLiveBizId() {
                return liveBizId;
            }

            public String getRole() {
                return role;
            }

            public int getRoomId() {
                return roomId;
            }

            public String getSdkAppId() {
                return sdkAppId;
            }

            public String getUserFlag() {
                return userFlag;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserSig() {
                return userSig;
            }

            public void setExpire(long expire) {
                this.expire = expire;
            }

            public void setLiveAppId(String liveAppId) {
                this.liveAppId = liveAppId;
            }

            public void setLiveBizId(int liveBizId) {
                this.liveBizId = liveBizId;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public void setSdkAppId(String sdkAppId) {
                this.sdkAppId = sdkAppId;
            }

            public void setUserFlag(String userFlag) {
                this.userFlag = userFlag;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserSig(String userSig) {
                this.userSig = userSig;
            }
        }
    }
}
