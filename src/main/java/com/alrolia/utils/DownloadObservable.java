/*
 * RxJava Single that downloads a URL with OkHttp into a new file in the app cache directory and
 * emits that file. Subscribing runs the request synchronously on the subscribing thread, reports
 * progress to the optional listener after each chunk, and cancels the call when the subscription
 * is disposed. A failed or cancelled download deletes the file, and errors are delivered only when
 * the call was not cancelled.
 */
package com.alrolia.utils;

import com.blankj.utilcode.util.Utils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadObservable extends Single<File> {

    private final OkHttpClient client;
    private final Listener listener;
    private final String url;

    public static Single<File> create(String url, Listener listener) {
        return new DownloadObservable(url, listener);
    }

    private DownloadObservable(String url, Listener listener) {
        this.client = new OkHttpClient();
        this.listener = listener;
        this.url = url;
    }

    private File createTempFile() {
        // The name joins wall-clock milliseconds and nanoTime, so two downloads started in the
        // same millisecond are unlikely to share a file.
        return new File(Utils.getApp().getCacheDir(), System.currentTimeMillis() + "_" + System.nanoTime());
    }

    @Override
    protected void subscribeActual(SingleObserver<? super File> observer) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        // The disposable is handed over before the blocking execute so the subscriber can cancel a
        // download in progress.
        observer.onSubscribe(new Disposable() {
            @Override
            public boolean isDisposed() {
                return call.isCanceled();
            }

            @Override
            public void dispose() {
                call.cancel();
            }
        });
        File tempFile = createTempFile();
        try {
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status becomes an IOException, so it takes the same
                    // delete-and-report path as network errors.
                    throw new HttpException(response);
                }
                try (ResponseBody body = Objects.requireNonNull(response.body())) {
                    long total = body.contentLength();
                    // contentLength is -1 when the server sends no length, which makes every
                    // reported percent 0.
                    notifyProgress(total, 0, 0f);
                    try (FileOutputStream output = new FileOutputStream(tempFile)) {
                        InputStream inputStream = body.byteStream();

                        int byteRead;
                        byte[] buffers = new byte[10 * 1024];

                        long current = 0;
                        while ((byteRead = inputStream.read(buffers)) != -1) {
                            current += byteRead;
                            output.write(buffers, 0, byteRead);
                            // Example: with a total of 40,960 bytes, the first full 10,240-byte
                            // read reports current 10,240 and percent 0.25.
                            notifyProgress(total, current, total > 0 ? ((float) current) / total : 0f);
                        }
                    }
                }
                // A call cancelled late can still reach this point; its file is deleted and the
                // observer gets nothing.
                if (!call.isCanceled()) {
                    observer.onSuccess(tempFile);
                } else {
                    tempFile.delete();
                }
            }
        } catch (IOException e) {
            tempFile.delete();
            if (!call.isCanceled()) {
                observer.onError(e);
            }
        }
    }

    private void notifyProgress(long total, long current, float percent) {
        if (listener != null) {
            listener.onProgress(total, current, percent);
        }
    }

    public static class HttpException extends IOException {
        private final int code;
        private final String message;

        HttpException(Response response) {
            super(response.message());
            code = response.code();
            message = response.message();
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    public interface Listener {
        void onProgress(long total, long current, float percent);
    }
}
