/*
 * Repeats a request until it gets a successful HTTP status or has made maxRetries extra attempts,
 * returning the last response.
 */
package com.alrolia.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRetryInterceptor implements Interceptor {

    private final int maxRetries;

    public HttpRetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        System.out.println(">>Interceptor3>>>");

        int retries = 0;
        Request request = chain.request();

        System.out.println(">>Interceptor4>>>");

        // Give it a try.
        Response response = chain.proceed(request);
        // With maxRetries 3 and a server always answering 500, retries runs 0, 1, 2, so four
        // attempts in all; an IOException from proceed ends the loop at once.
        while (!response.isSuccessful() && maxRetries > retries) {
            // Give it another try.
            response.close();
            response = chain.proceed(request);
            retries++;
        }
        return response;
    }

}
