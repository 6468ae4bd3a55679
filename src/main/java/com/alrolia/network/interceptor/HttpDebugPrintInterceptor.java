/*
 * Logs each call's method, URL, headers, request body and outcome as one entry, with the elapsed
 * milliseconds for successful replies. When logging is disabled it only forwards the request.
 */
package com.alrolia.network.interceptor;

import com.alrolia.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class HttpDebugPrintInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger logger = Logger.INSTANCE;
        if (!logger.isEnabled()) {
            return chain.proceed(chain.request());
        }
        final StringBuilder buf = new StringBuilder();
        Request req = chain.request();
        // Pads the method to four characters, so GET appears as " GET" in line with POST.
        buf.append(String.format("%4s : ", req.method()));
        buf.append(req.url());
        buf.append("\nHEAD : ");
        buf.append(req.headers().toString());
        RequestBody body = req.body();
        if (body != null) {
            buf.append("\nBODY : ");
            buf.append(body.contentType());
            buf.append(" : ");
            // A body of unknown length reports -1 and, like an empty one, is not printed.
            if (body.contentLength() > 0) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                buf.append(buffer.readUtf8());
            }
        }
        long startAt = System.currentTimeMillis();
        Response response;
        try {
            response = chain.proceed(req);
            if (response.isSuccessful()) {
                ResponseBody rBody = response.body();
                if (rBody != null) {
                    byte[] content = rBody.bytes();
                    // The body can be consumed only once, so the response gets a new one.
                    buf.append("\n  OK : ");
                    buf.append("(");
                    // Elapsed time is taken after the body has been read, so it includes the
                    // download.
                    buf.append(System.currentTimeMillis() - startAt);
                    buf.append(")");
                    buf.append(new String(content));
                    response = response.newBuilder().body(ResponseBody.create(rBody.contentType(), content)).build();
                }

            } else {
                // Error replies log only status code and message, not their body.
                buf.append("\nFAIL : ");
                buf.append("(");
                buf.append(response.code());
                buf.append(")");
                buf.append(response.message());
            }
        } catch (Exception e) {
            buf.append("\n ERR : ");
            buf.append(e);
            // The exception is rethrown unchanged; the finally block still writes the entry.
            throw e;
        } finally {
            Logger.log(buf.toString());
        }
        return response;
    }

}
