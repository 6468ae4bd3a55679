/*
 * Retrofit service that fetches a lesson's group room URL configuration by lesson id as one RxJava
 * result.
 */
package com.alrolia.course.interfaces

import com.alrolia.course.bean.GroupRoomConfigVO

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface IAPPGroupLive {

    @GET("live/getRoomUrlConfig")
    fun getRoomUrlConfig(@Query("lessonId") lessonId: String): Single<GroupRoomConfigVO>
}
