/*
 * Retries unsuccessful HTTP calls inside an OkHttp chain. While the response code is outside
 * 200–299 and fewer than maxRetry retries have run, it closes that response, sends the same
 * request again, and finally returns the last response.
 */
package com.callerex.gsl.gslsaascore.utils.okhttp;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

	private static final String TAG = "RetryInterceptor";

	private final int count;

	public RetryInterceptor(int maxRetry) {
		this.count = maxRetry;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Response response = chain.proceed(request);

		int retry = 0;
		// With maxRetry 2 there are at most three attempts; an IOException from proceed is not
		// retried.
		while (retry < count && !response.isSuccessful()) {
			Log.d(TAG, "retry : " + retry + " : " + request);
			// release the failed response before issuing the request again
			response.close();
			response = chain.proceed(request);

			retry++;
		}

		return response;
	}
}
