/*
 * Declares the room-management HTTP calls as a Retrofit interface. Each method sends a GET to a
 * path under room/, with every argument passed as a URL query parameter. Each returns an RxJava
 * Single that emits the converted response bean once, or an error.
 */
package com.callerex.gsl.manager.room;

import com.callerex.gsl.manager.room.beans.GslLoginBean;
import com.callerex.gsl.manager.room.beans.GslLogoutBean;
import com.callerex.gsl.manager.room.beans.GslRoomInfoBean;
import com.callerex.gsl.manager.room.beans.GslSceneBean;
import com.callerex.gsl.manager.room.beans.GslUserInfoBean;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 房间管理的所有 HTTP 请求
 */
public interface GslRoomAPI {

    /**
     * Login sends the signature pair sign and expire alongside a separate tokenExpire. The group
     * is sent as userGroup and the display name as name.
     */
    @GET("room/login")
    Single<GslLoginBean> roomLogin(
            @Query("appId") int appId,
            @Query("requestId") String requestId,
            @Query("roomId") int roomId,
            @Query("random") String random,
            @Query("role") int role,
            @Query("tokenExpire") long tokenExpire,
            @Query("userId") String userId,
            @Query("userGroup") String userGroup,
            @Query("name") String name,
            @Query("sign") String sign,
            @Query("expire") long expire
    );

    /**
     * Logout identifies the user by roomId, name and userId together.
     */
    @GET("room/logout")
    Single<GslLogoutBean> roomLogout(
            @Query("roomId") int roomId,
            @Query("name") String name,
            @Query("userId") String userId
    );

    @GET("room/getRoomInfo")
    Single<GslRoomInfoBean> getRoomInfo(
            @Query("roomId") int roomId
    );

    @GET("room/getScene")
    Single<GslSceneBean> getScene(
            @Query("roomId") int roomId
    );

    /**
     * Shares the room/getUserInfo path with getUserInfo below. This variant narrows to one user
     * through targetUserId, while the other pages through users with pageNo and pageSize.
     */
    @GET("room/getUserInfo")
    Single<GslUserInfoBean> getSingleUserInfo(
            @Query("roomId") int roomId,
            @Query("targetUserId") String targetUserId
    );

    @GET("room/getUserInfo")
    Single<GslUserInfoBean> getUserInfo(
            @Query("roomId") int roomId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );
}
