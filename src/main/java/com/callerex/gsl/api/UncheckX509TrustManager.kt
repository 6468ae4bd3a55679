/*
 * X509TrustManager whose client and server checks both return without throwing for any chain and
 * auth type, including null, and which reports an empty array of accepted issuers.
 */
package com.callerex.gsl.api

import android.annotation.SuppressLint
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

object UncheckX509TrustManager : X509TrustManager {
    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
    }

    override fun getAcceptedIssuers() = arrayOf<X509Certificate?>()
}
