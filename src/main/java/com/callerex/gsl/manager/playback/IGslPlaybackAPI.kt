/*
 * Declares Retrofit calls returning RxJava Singles, each emitting one parsed result or an error.
 */
package com.callerex.gsl.manager.playback

import com.callerex.gsl.api.OriginalConvert
import com.callerex.gsl.manager.playback.beans.GslPlaybackInfoBean
import com.callerex.gsl.manager.playback.beans.GslPlaybackMessageBean
import com.callerex.gsl.manager.playback.beans.GslPlaybackSceneBean
import com.callerex.gsl.manager.playback.beans.GslPlaybacksBean

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface IGslPlaybackAPI {
    /**
     * The path is relative to the base URL, and roomId goes in as a query parameter.
     */
    @GET("playback/bigclasslist")
    fun getPlaybackList(@Query("roomId") roomId: Int): Single<GslPlaybacksBean>

    @OriginalConvert
    @GET
    fun getPlaybackInfo(@Url url: String): Single<GslPlaybackInfoBean>

    @OriginalConvert
    @GET
    fun getPlaybackMessage(@Url url: String): Single<List<GslPlaybackMessageBean>>

    @OriginalConvert
    @GET
    fun getPlaybackScene(@Url url: String): Single<List<GslPlaybackSceneBean>>

}
