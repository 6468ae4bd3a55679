package com.alrolia.report_dataprogram.interfaces;

import com.alrolia.report_dataprogram.bean.ReportParamsBodyVO;

import retrofit2.http.Body;

/**
 * presenter
 */
public interface IAPIDataContract$Presenter {
    /**
     * 上报用户行为
     */
    void reportUserAction(@Body ReportParamsBodyVO reportParamsVO);

    /**
     * 上报用户的停留事件。
     */
    void reportUserWatching(@Body ReportParamsBodyVO reportParamsVO);
}
