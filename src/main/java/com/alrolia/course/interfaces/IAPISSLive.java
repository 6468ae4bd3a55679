/*
 * Retrofit declarations for the ss live flow: resolving a resource to a room id or token, reading
 * room info and the room's credential pair, and loading a live stream's play URLs by live id.
 */
package com.alrolia.course.interfaces;

import com.alrolia.course.bean.api.live.liveAuth.room.Token;
import com.alrolia.course.bean.api.live.ss.GetTokenWithResourceId;
import com.alrolia.course.bean.live.room.LiveInfo;
import com.alrolia.course.bean.study.ss.live.Room;
import com.alrolia.enhance.gson.JsonTo;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IAPISSLive {
    /**
     * Same path as IAPICourseVodLive.queryRoomId, but sends only a numeric resourceId.
     */
    @GET("live/room/query")
    Single<Long> queryRoomIdByResource(@Query("resourceId") long resourceId);

    /**
     * Same path as IAPICourseVodLive.getLiveInfo, parsed here into LiveInfo.
     */
    @GET("live/room/live_info/{roomId}")
    Single<LiveInfo> getLiveInfo(@Path("roomId") long roomId);

    @GET("api/live/ss/getTokenWithResourceId")
    Single<GetTokenWithResourceId> getTokenWithResourceId(@Query("resourceId") long resourceId);

    // 接课的直播权限验证
    @GET("live/liveAuth/room/token")
    Single<JsonTo<Token>> getSsLiveRoomToken(@Query("roomId") long roomId, @Query("appTypeName") String appTypeName);

    @GET("study/ss/live/room")
    Single<Room> getSsLiveRoom(@Query("liveId") String liveId);
}
