package com.alrolia.report_dataprogram.interfaces;

import com.alrolia.report_dataprogram.bean.ReportParamsBodyVO;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 数据接口
 */
public interface IAPIData {

    /**
     * 用户操作
     */
    @POST("/data/api/record/useraction")
    Single<Object> reportUserAction(@Body ReportParamsBodyVO reportParamsVO);

    /**
     * 停留时长
     */
    @POST("/data/api/record/userwatching")
    Single<Object> reportUserWatching(@Body ReportParamsBodyVO reportParamsVO);
}
