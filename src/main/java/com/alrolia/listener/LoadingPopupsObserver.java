/*
 * Shows a transparent, cancelable loading popup for the lifetime of an RxJava Observable, Single
 * or Completable subscription. onSubscribe stores the Disposable and shows the popup. Terminal
 * events clear that reference, dismiss the popup and then call the subclass hooks. A dismissal
 * that happens first, such as a user cancel, disposes the still-running upstream through the
 * wrapped dismiss listener.
 */
package com.alrolia.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.alrolia.drawable.GifLoadingDrawable;
import com.alrolia.framework.R;
import com.alrolia.popups.Popups;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class LoadingPopupsObserver<T> extends Popups
    implements Observer<T>, SingleObserver<T>, CompletableObserver, Disposable {

    private Disposable disposable;

    public LoadingPopupsObserver(Context context) {

        super(context, R.layout.popups_loading);

        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelled();
            }
        });

        setBackgroundColor(Color.TRANSPARENT);
        // Installs the disposing wrapper even though no caller listener is given.
        setOnDismissListener(null);
        setCancelable(true);
    }

    @Override
    public final void dispose() {
        dismiss();
    }

    @Override
    public final void onComplete() {
        // Clearing the Disposable before dismiss stops the dismiss listener from disposing a
        // subscription that has already terminated; onError and onSuccess do the same.
        disposable = null;
        dismiss();
        onSucceed();
        onFinished();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the loading layout is already inflated and the image view
        // can be found.
        ImageView ivLoading = (ImageView) findView(R.id.iv_loading);
        ivLoading.setImageDrawable(new GifLoadingDrawable());
    }

    @Override
    public final void onError(Throwable e) {
        disposable = null;
        dismiss();
        handleError(e);
        onFinished();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The Disposable is stored before show, so cancelling the popup as soon as it appears
        // disposes the upstream.
        disposable = d;
        onSubscribed();
        show();
    }

    @Override
    public final void onSuccess(T t) {
        disposable = null;
        dismiss();
        handleResult(t);
        onSucceed();
        onFinished();
    }

    @Override
    public void setOnDismissListener(final OnDismissListener dismissListener) {

        // Wraps every listener so upstream disposal always precedes the caller's own dismiss
        // handling.
        super.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                if (disposable != null) {

                    disposable.dispose();
                    disposable = null;
                }

                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
    }

    @Override
    public final void onNext(T t) {
        handleResult(t);
    }

    @Override
    public final boolean isDisposed() {
        // Tied to visibility: true before onSubscribe has shown the popup and after any dismissal.
        return !isShowing();
    }

    protected void handleResult(T result) {

    }

    protected void handleError(Throwable e) {
        // Not handled here; throws a NullPointerException unless overridden.
        throw null;
    }

    protected void onFinished() {

    }

    protected void onCancelled() {

    }

    protected void onSucceed() {

    }

    protected void onSubscribed() {

    }

}
