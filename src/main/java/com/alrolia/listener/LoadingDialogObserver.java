/*
 * Ties an RxJava Observable, Single or Completable subscription to a transparent, cancelable
 * loading dialog. onSubscribe stores the upstream Disposable and shows the dialog. Each terminal
 * event dismisses the dialog and then runs the subclass hooks. Any dismissal disposes the stored
 * subscription through a wrapped dismiss listener, and the dialog itself acts as the Disposable.
 */
package com.alrolia.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ImageView;

import com.alrolia.dialog.CustomDialog;
import com.alrolia.drawable.GifLoadingDrawable;
import com.alrolia.framework.R;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

@Deprecated
public class LoadingDialogObserver<T> extends CustomDialog
    implements Observer<T>, SingleObserver<T>, CompletableObserver, Disposable {

    /**
     * Upstream subscription from onSubscribe; the dismiss listener disposes it and then clears it.
     */
    private Disposable disposable;

    public LoadingDialogObserver(Context context) {

        super(context, R.layout.popups_loading);

        setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelled();
            }
        });

        setBackgroundColor(Color.TRANSPARENT);
        // Passing null still installs the wrapping listener, so dismissal disposes the
        // subscription even when no caller sets a listener.
        setOnDismissListener(null);
        setDimAmount(0f);
        setCancelable(true);
    }

    @Override
    protected void initContent() {
        ImageView ivLoading = (ImageView) findView(R.id.iv_loading);
        ivLoading.setImageDrawable(new GifLoadingDrawable());
    }

    @Override
    public final void dispose() {
        dismiss();
    }

    @Override
    public final void onComplete() {
        dismiss();
        onSucceed();
        onFinished();
    }

    @Override
    public final void onError(Throwable e) {
        dismiss();
        handleError(e);
        onFinished();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        disposable = d;
        onSubscribed();
        // The Disposable is stored before the dialog is shown, so a cancel right after it appears
        // can already dispose the upstream.
        show();
    }

    @Override
    public final void onSuccess(T t) {
        dismiss();
        handleResult(t);
        onSucceed();
        onFinished();
    }

    @Override
    public void setOnDismissListener(final OnDismissListener dismissListener) {

        // Any listener set here is wrapped: the upstream is disposed first, and then the caller's
        // listener runs.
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
        // Observable items only reach handleResult; the dialog stays up, and onSucceed and
        // onFinished wait for onComplete.
        handleResult(t);
    }

    @Override
    public final boolean isDisposed() {
        // Disposal state mirrors visibility, so this reports true both before onSubscribe shows
        // the dialog and after any dismissal.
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
