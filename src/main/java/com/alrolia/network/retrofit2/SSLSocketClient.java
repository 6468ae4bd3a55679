package com.alrolia.network.retrofit2;

import com.callerex.gaosil.network.HttpsUtil;

import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS setup of the API clients: a trust manager and host name check backed by the platform defaults.
 */
public final class SSLSocketClient {

    private SSLSocketClient() {
    }

    /**
     * The platform's trust manager, as the live-classroom SDK's HttpClient uses it.
     */
    public static X509TrustManager getTrustManager() {
        return HttpsUtil.getSslSocketFactory().trustManager;
    }

    /**
     * Null when no TLS context can be had; the caller requires one.
     */
    public static SSLSocketFactory getSSLSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            return null;
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
