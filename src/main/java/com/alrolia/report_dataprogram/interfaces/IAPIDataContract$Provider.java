package com.alrolia.report_dataprogram.interfaces;

import com.alrolia.report_dataprogram.bean.ReportParamsBodyVO;

import io.reactivex.Single;

import retrofit2.http.Body;

/**
 * Offers the same two calls as IAPIData; each Single emits the untyped server response.
 */
public interface IAPIDataContract$Provider {
    /**
     * 用户行为
     */
    Single<Object> reportUserAction(@Body ReportParamsBodyVO reportParamsVO);

    /**
     * 停留时长
     */
    Single<Object> reportUserWatching(@Body ReportParamsBodyVO reportParamsVO);
}
