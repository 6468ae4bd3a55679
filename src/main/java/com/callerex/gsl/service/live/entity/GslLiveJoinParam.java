/*
 * Mutable room, app and user credential fields handed to IGslLiveEngine.join.
 */
package com.callerex.gsl.service.live.entity;

public class GslLiveJoinParam {
    public int roomId;
    public int appId;
    public String userId;
    public String userSig;
}
