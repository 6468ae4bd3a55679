/*
 * Prefixes the code in parentheses to the message, so code 3 with "x" gives "(3)x".
 */
package com.alrolia.network

import com.alrolia.APPException

class APICodeException(message: String, describe: String, val code: Int) : APPException("($code)" + message, describe)
