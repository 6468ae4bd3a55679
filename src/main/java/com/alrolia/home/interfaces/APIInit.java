/*
 * Retrofit declarations for the welcome screen's start-up requests, whose query parameters go into
 * the URL. Each call returns a Single that emits the parsed response body once, or an error.
 */
package com.alrolia.home.interfaces;

import androidx.annotation.Keep;

import com.alrolia.home.bean.api.advert.GetADImageLink;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Start-up calls of the welcome screen, on the BUSINESS API.
 */
public interface APIInit {

    @GET("cms/app/getAppConfig")
    Single<AppConfig> getAppConfig(@Query("versionNumber") String versionName, @Query("equipmentType") int equipmentType,
                                   @Query("appType") int appType);

    @GET("cms/advert/getADImageLink")
    Single<GetADImageLink> getAdImageLink(@Query("platform") String platform, @Query("type") String type,
                                          @Query("app") String app, @Query("width") int width, @Query("height") int height);

    @Keep
    class AppConfig {
        /**
         * Read by the welcome screen straight from the config response.
         */
        public boolean isOpenAgency;
    }
}
