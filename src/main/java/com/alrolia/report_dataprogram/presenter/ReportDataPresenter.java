/*
 * Sends report bodies by subscribing to the Single returned by a ReportDataProvider created in the
 * constructor. Both methods use the same chain: the request runs on the RxJava io scheduler and
 * results are delivered on the Android main thread. The observer callbacks are empty, so once the
 * call is made no result or error reaches the caller.
 */
package com.alrolia.report_dataprogram.presenter;

import com.alrolia.report_dataprogram.bean.ReportParamsBodyVO;
import com.alrolia.report_dataprogram.interfaces.IAPIDataContract;
import com.alrolia.report_dataprogram.provider.ReportDataProvider;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReportDataPresenter implements IAPIDataContract.Presenter {

    private IAPIDataContract.Provider provider;

    /**
     * Each presenter builds its own provider; none can be passed in.
     */
    public ReportDataPresenter() {
        provider = new ReportDataProvider();
    }

    @Override
    public void reportUserAction(ReportParamsBodyVO reportParamsVO) {
        // subscribeOn affects the upstream wherever it is placed, so the network call runs on an
        // io thread even though it is written after observeOn.
        provider.reportUserAction(reportParamsVO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void reportUserWatching(ReportParamsBodyVO reportParamsVO) {
        // Same chain as reportUserAction, sent to the watching call instead.
        provider.reportUserWatching(reportParamsVO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
