/*
 * Rewrites successful HTTP replies whose JSON envelope carries a non-zero code so that its data
 * field is null. Other responses, empty bodies and the rest of the envelope are left as they were.
 */
package com.alrolia.network.interceptor;

import com.alrolia.extensions.GsonKt;
import com.alrolia.network.APPResponse;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BusinessExceptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        System.out.println(">>Interceptor1>>>");

        Request request = chain.request();
        Response response = chain.proceed(request);

        System.out.println(">>Interceptor2>>>");

        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                byte[] bytes = body.bytes();
                // The body can be consumed only once, so the response gets a new one.
                try {
                    String content = new String(bytes);
                    APPResponse appResponse = GsonKt.inflate(APPResponse.class, content);
                    // Code 0 keeps the original text; a reply with code 3 is re-serialized with
                    // data cleared, so callers can't read a payload from a failed result.
                    if (appResponse.getCode() != 0) {
                        appResponse.clearData();
                        content = GsonKt.getJson(appResponse);
                    }
                    response = response.newBuilder()
                            .body(ResponseBody.create(body.contentType(), content.getBytes()))
                            .build();
                } catch (Exception e) {
                    // If parsing or re-serializing throws, the original bytes are passed on
                    // unchanged.
                    response = response.newBuilder()
                            .body(ResponseBody.create(body.contentType(), bytes))
                            .build();
                }
            }
        }
        return response;
    }


}
