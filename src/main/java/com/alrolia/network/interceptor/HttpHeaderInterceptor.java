/*
 * Keeps a thread-safe map of header values and stamps each one onto every outgoing request,
 * replacing any value the request already had under that name.
 */
package com.alrolia.network.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {

    private Map<String, String> headers = new ConcurrentHashMap<>();

    public void setHeader(String header, String value) {
        // ConcurrentHashMap rejects null values, so a null value turns into a removal.
        if (value == null) {
            removeHeader(header);
        } else {
            headers.put(header, value);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Iterating a ConcurrentHashMap doesn't throw while another thread changes it; such a
        // change may or may not reach a request already being built.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        builder.method(request.method(), request.body());
        request = builder.build();
        return chain.proceed(request);
    }


    public void removeHeader(String header) {
        headers.remove(header);
    }

}
