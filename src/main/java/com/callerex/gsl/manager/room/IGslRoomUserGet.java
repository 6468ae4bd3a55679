/*
 * Single-method callback, so Java and Kotlin callers can pass a lambda.
 */
package com.callerex.gsl.manager.room;

import com.callerex.gsl.manager.room.entity.GslUser;

/**
 * getUser 的结果回调
 */
public interface IGslRoomUserGet {
    void onRoomUserGet(GslUser user);
}
