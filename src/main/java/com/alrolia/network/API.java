/*
 * Provides one preconfigured Retrofit per backend constant. Each uses Gson conversion and its own
 * OkHttp client with retry, header, debug-logging and business-result interceptors, plus the
 * socket factory, trust manager and hostname verifier from SSLSocketClient. The builders are kept
 * so that setBaseUrl and addInterceptor can change them and rebuild. Headers change in place
 * through the shared header interceptor without a rebuild.
 */
package com.alrolia.network;

import com.alrolia.extensions.GsonKt;
import com.alrolia.network.interceptor.BusinessExceptionInterceptor;
import com.alrolia.network.interceptor.HttpDebugPrintInterceptor;
import com.alrolia.network.interceptor.HttpHeaderInterceptor;
import com.alrolia.network.interceptor.HttpRetryInterceptor;
import com.alrolia.network.retrofit2.APPRxJava2CallAdapterFactory;
import com.alrolia.network.retrofit2.SSLSocketClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum API {

    LOGIN("http://127.0.0.1/", APPRxJava2CallAdapterFactory.create()),
    BUSINESS("http://127.0.0.1/", APPRxJava2CallAdapterFactory.create()),
    DATA("http://127.0.0.1/", APPRxJava2CallAdapterFactory.create()),
    SSBUSINESS("http://127.0.0.1/", RxJava2CallAdapterFactory.create());

    private Retrofit mRetrofit;
    private Retrofit.Builder mRetrofitBuilder;
    private HttpHeaderInterceptor mHttpHeaderInterceptor;
    private OkHttpClient.Builder mClientBuilder;

    API(String baseUrl, CallAdapter.Factory rx2CallAdapterFactory) {
        // build retrofit.
        Retrofit.Builder rb = new Retrofit.Builder();
        rb.baseUrl(baseUrl);
        rb.addCallAdapterFactory(rx2CallAdapterFactory);
        rb.addConverterFactory(GsonConverterFactory.create(GsonKt.getGson()));
        mRetrofitBuilder = rb;

        // build http client.
        OkHttpClient.Builder cb = new OkHttpClient.Builder();
        // Interceptors run in the order added: retry is outermost, so each attempt passes again
        // through header, debug and business, and replies come back through the business one
        // first, so the debug log shows bodies it already rewrote.
        cb.addInterceptor(new HttpRetryInterceptor(3));
        cb.addInterceptor(mHttpHeaderInterceptor = new HttpHeaderInterceptor());
        cb.addInterceptor(new HttpDebugPrintInterceptor());
        cb.addInterceptor(new BusinessExceptionInterceptor());
        cb.connectTimeout(10, TimeUnit.SECONDS);
        cb.writeTimeout(10, TimeUnit.SECONDS);
        cb.readTimeout(10, TimeUnit.SECONDS);
        mClientBuilder = cb;

        X509TrustManager trustManager = SSLSocketClient.getTrustManager();
        // requireNonNull makes enum initialisation fail with a NullPointerException when no socket
        // factory is available, instead of building a client without one.
        mClientBuilder.sslSocketFactory(Objects.requireNonNull(SSLSocketClient.getSSLSocketFactory(trustManager)), trustManager);
        mClientBuilder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        rebuild();
    }


    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> clazz) {
        // A service created here stays bound to the Retrofit current at this call; later
        // setBaseUrl or addInterceptor calls don't reach it.
        return mRetrofit.create(clazz);
    }

    public void setBaseUrl(String baseUrl) {
        // Retrofit rejects a base URL whose path doesn't end in '/'.
        mRetrofitBuilder.baseUrl(baseUrl);
        rebuild();
    }

    public void addHeader(String header, String value) {
        // Takes effect on the next request of every client built so far, since all share this
        // interceptor instance; a null value removes the header.
        mHttpHeaderInterceptor.setHeader(header, value);
    }

    public void removeHeader(String header) {
        mHttpHeaderInterceptor.removeHeader(header);
    }

    public void addInterceptor(Interceptor interceptor) {
        // The added interceptor runs after the four built-in ones, nearest the network.
        mClientBuilder.addInterceptor(interceptor);
        rebuild();
    }

    private void rebuild() {
        // The client is rebuilt from the builder, so it carries every interceptor and setting
        // added so far; mRetrofit is replaced, not changed.
        mRetrofitBuilder.client(mClientBuilder.build());
        mRetrofit = mRetrofitBuilder.build();
    }

}
