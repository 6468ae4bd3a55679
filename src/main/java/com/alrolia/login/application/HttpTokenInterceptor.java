package com.alrolia.login.application;

import com.alrolia.login.constant.LoginInterceptorWhiteList;
import com.alrolia.network.APPResponse;
import com.alrolia.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Checks each response body for the business code that marks an expired token, reports it through
 * Callback, then passes on a rebuilt response.
 */
public class HttpTokenInterceptor implements Interceptor {

    private final Callback callback;

    public interface Callback {

        /**
         * token过期
         */
        void onTokenInvalid();
    }

    HttpTokenInterceptor(Callback callback) {
        this.callback = callback;
    }

    /**
     * 检查token是否过期， 根据返回的business code 码判断.
     *
     * @param result 需要判断的字符串。
     * @return token 是否过期
     */
    private boolean isTokenInvalid(String result) {
        // Only code 5 counts as expired. A body that is not JSON logs and yields false, and so
        // does a null parse result, so the response passes on unchanged.
        boolean isTokenInvalid = false;
        try {
            APPResponse response = new Gson().fromJson(result, APPResponse.class);
            if (response != null) {
                if (5 == response.getCode()) {
                    isTokenInvalid = true;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return isTokenInvalid;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is sent before the white list is checked, so white-listed paths are still
        // called; only their bodies go unchecked.
        Response response = chain.proceed(request);

        // Exact string match against the white list, with no prefix or pattern matching.
        String path = request.url().uri().getPath();
        // If the url of the request is in the white list, there is no need to check the token.
        if (LoginInterceptorWhiteList.getInstance().getWhitePaths().contains(path)) {
            return response;
        }

        //Get the response contents.
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        // string() reads the whole body into memory and consumes it, so the original body cannot
        // be read again.
        String result = responseBody.string();

        // token invalid, callback event to interceptor.
        if (callback != null && isTokenInvalid(result)) {
            // Runs on the thread executing this call, before the rebuilt response is returned.
            callback.onTokenInvalid();
        }

        // the response contents will be closed when reading it out,
        // so we need re-new and response a new response content for other interceptor
        // or business logic code, if there are otherwise,
        // the error will be thrown("closed").

        Response.Builder builder = response.newBuilder();
        builder.body(ResponseBody.create(responseBody.contentType(), result));

        return builder.build();
    }
}
