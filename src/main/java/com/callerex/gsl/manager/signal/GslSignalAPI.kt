/*
 * Declares the Retrofit endpoint that fetches signal resources for a room id as an RxJava Single.
 */
package com.callerex.gsl.manager.signal

import com.callerex.gsl.manager.signal.bean.SignalResourcesBean

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface GslSignalAPI {

    @GET("channel/getSignalResources")
    fun getSignalResources(@Query("roomId")roomId: Int): Single<SignalResourcesBean>

}
