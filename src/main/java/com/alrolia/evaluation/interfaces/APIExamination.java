/*
 * Retrofit service with one GET call that fetches exam statistics for a record id as a Single.
 */
package com.alrolia.evaluation.interfaces;

import com.alrolia.evaluation.bean.DataBean;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIExamination {

    @GET("/api/library/exam/getStatisticsDetail")
    Single<DataBean> getStatisticsDetail(@Query("recordId") int recordId);

}
