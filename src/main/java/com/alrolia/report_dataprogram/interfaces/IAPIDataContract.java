/*
 * Declares the reporting of user actions and of time spent viewing. The presenter methods return
 * nothing, while the provider methods take the same ReportParamsBodyVO and return an RxJava
 * Single. Each parameter is marked with Retrofit's @Body annotation.
 */
package com.alrolia.report_dataprogram.interfaces;

import com.alrolia.report_dataprogram.bean.ReportParamsBodyVO;
import retrofit2.http.Body;
import io.reactivex.Single;

public interface IAPIDataContract {

    /**
     * presenter
     */
    interface Presenter {
        /**
         * 上报用户行为
         */
        void reportUserAction(@Body ReportParamsBodyVO reportParamsVO);

        /**
         * 上报用户的停留事件。
         */
        void reportUserWatching(@Body ReportParamsBodyVO reportParamsVO);
    }

    interface Provider {
        /**
         * 用户行为
         */
        Single<Object> reportUserAction(@Body ReportParamsBodyVO reportParamsVO);

        /**
         * 停留时长
         */
        Single<Object> reportUserWatching(@Body ReportParamsBodyVO reportParamsVO);
    }
}
