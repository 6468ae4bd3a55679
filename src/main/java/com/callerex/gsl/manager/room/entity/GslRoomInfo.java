/*
 * Room description with typed mode and state values, as opposed to the raw ints held in
 * GslRoomInfoBean.
 */
package com.callerex.gsl.manager.room.entity;

import com.callerex.gsl.manager.room.constant.GslRoomModeType;
import com.callerex.gsl.manager.room.constant.GslRoomState;

public class GslRoomInfo {
    public String name;

    public GslRoomModeType type;

    public boolean hasParentRoom;

    /**
     * An int, so it reads as 0 when never set; hasParentRoom is a separate flag.
     */
    public int parentRoomId;

    public String estimatedStartTime;

    public String estimatedEndTime;

    public String version;

    public GslRoomState state;
}
