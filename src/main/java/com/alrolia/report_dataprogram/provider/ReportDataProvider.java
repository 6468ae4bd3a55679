/*
 * Passes each body to the matching IAPIData call, asking API.DATA to create the service on every
 * call, and returns the Single unsubscribed; nothing is sent until ReportDataPresenter subscribes.
 */
package com.alrolia.report_dataprogram.provider;

import com.alrolia.network.API;
import com.alrolia.report_dataprogram.bean.ReportParamsBodyVO;
import com.alrolia.report_dataprogram.interfaces.IAPIData;
import com.alrolia.report_dataprogram.interfaces.IAPIDataContract;

import io.reactivex.Single;

public class ReportDataProvider implements IAPIDataContract.Provider {
    @Override
    public Single<Object> reportUserAction(ReportParamsBodyVO reportParamsVO) {
        return API.DATA.create(IAPIData.class).reportUserAction(reportParamsVO);
    }

    @Override
    public Single<Object> reportUserWatching(ReportParamsBodyVO reportParamsVO) {
        return API.DATA.create(IAPIData.class).reportUserWatching(reportParamsVO);
    }
}
