/*
 * Retrofit endpoint that fetches a room's live resources by roomId, user name and userId as a
 * single response.
 */
package com.callerex.gsl.manager.live;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GslLiveAPI {
    /**
     * 获取房间直播资源
     */
    @GET("live/getResources")
    Single<GslLiveResourcesBean> getLiveResources(@Query("roomId") int roomId, @Query("name") String name, @Query("userId") String userId);
}
