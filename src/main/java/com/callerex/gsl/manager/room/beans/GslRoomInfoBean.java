/*
 * Response body of the room/getRoomInfo call in GslRoomAPI. It holds the room itself and,
 * separately, its parent room. The two nested beans carry the same fields, except that only
 * RoomBean has parentRoomId. Both keep values exactly as received: times as strings and mode, mute
 * and status as plain ints. Primitive fields fall back to 0 or false when a value is absent.
 */
package com.callerex.gsl.manager.room.beans;

public class GslRoomInfoBean {

    /**
     * Parent room record. It is null until set, so a response without a parentRoom entry leaves it
     * null.
     */
    private ParentRoomBean parentRoom;
    /**
     * The room itself; also null until set.
     */
    private RoomBean room;

    public ParentRoomBean getParentRoom() {
        return parentRoom;
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setParentRoom(ParentRoomBean parentRoom) {
        this.parentRoom = parentRoom;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    /**
     * Field-for-field the same as RoomBean, minus parentRoomId.
     */
    public static class ParentRoomBean {

        private int appId;
        /**
         * Time values stay as the raw strings from the response; this class does no parsing or
         * validation.
         */
        private String createTime;
        /**
         * Read through isDel rather than a get-prefixed getter, as is usual for a boolean
         * property.
         */
        private boolean del;
        private String estimatedEndTime;
        private String estimatedStartTime;
        private int id;
        /**
         * mode, mute and status are stored as bare ints. This class gives their values no meaning
         * and applies no range checks.
         */
        private int mode;
        private int mute;
        private String name;
        private int status;
        /**
         * version is kept as an opaque string.
         */
        private String version;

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

        public int getMode() {
            return mode;
        }

        public int getMute() {
            return mute;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }

        public boolean isDel() {
            return del;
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

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setMute(int mute) {
            this.mute = mute;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * The room record. Beyond the shared fields, it adds parentRoomId.
     */
    public static class RoomBean {

        private int appId;
        private String createTime;
        /**
         * Primitive fields default to false or 0 when never set. An omitted del therefore reads
         * the same as a real false, and an omitted id the same as 0.
         */
        private boolean del;
        private String estimatedEndTime;
        private String estimatedStartTime;
        private int id;
        private int mode;
        private int mute;
        private String name;
        /**
         * An int, so a missing parent id reads as 0 rather than null. Callers cannot tell "no
         * value" apart from a real id of 0 using this field alone.
         */
        private int parentRoomId;
        private int status;
        /**
         * Unlike the ints above, a missing version stays null.
         */
        private String version;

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

        public int getMode() {
            return mode;
        }

        public int getMute() {
            return mute;
        }

        public String getName() {
            return name;
        }

        public int getParentRoomId() {
            return parentRoomId;
        }

        public int getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }

        public boolean isDel() {
            return del;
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

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setMute(int mute) {
            this.mute = mute;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentRoomId(int parentRoomId) {
            this.parentRoomId = parentRoomId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
