/*
 * Carries a parse failure as an application exception, keeping its original cause.
 */
package com.alrolia.network

import com.alrolia.APPException

class APIParseException(cause: Throwable) : APPException(cause)
