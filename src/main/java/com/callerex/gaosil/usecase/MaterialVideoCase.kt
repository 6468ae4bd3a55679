/*
 * Builds the query parameters shared by the request use cases, with a fresh requestId for each
 * call.
 */
package com.callerex.gaosil.usecase

import java.util.UUID

fun getBaseParams(): HashMap<String, String> {
    val params = HashMap<String, String>()
    params["requestId"] = randomUUID()
    params["sdkType"] = "3"
    params["appId"] = LiveSdk.appId
    return params
}

fun randomUUID(): String {
    val random = {
        UUID.randomUUID().toString().replace("-", "")
    }
    // Uses a fixed string if UUID generation throws.
    return try {
        random.invoke()
    } catch (e: Exception) {
        "111111AAAAAA222222BBBBBB"
    }
}
