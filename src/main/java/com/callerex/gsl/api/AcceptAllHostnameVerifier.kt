/*
 * HostnameVerifier whose verify returns true for every hostname and session, including null.
 */
package com.callerex.gsl.api

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

internal object AcceptAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?) = true
}
