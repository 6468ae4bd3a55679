/*
 * Response body of room/getScene. It is a list of scene entries, each carrying content text, the
 * id of its room and a long time value.
 */
package com.callerex.gsl.manager.room.beans;

import java.util.List;

public class GslSceneBean {

    /**
     * Null, not an empty list, until set, so callers should check it before iterating.
     */
    private List<ScenesBean> scenes;

    public List<ScenesBean> getScenes() {
        return scenes;
    }

    public void setScenes(List<ScenesBean> scenes) {
        this.scenes = scenes;
    }

    /**
     * One scene entry; its time is a long, so an omitted value reads as 0.
     */
    public static class ScenesBean {
        private String content;
        private int roomId;
        private long time;

        public String getContent() {
            return content;
        }

        public int getRoomId() {
            return roomId;
        }

        public long getTime() {
            return time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
