/*
 * Models a signal message whose generic body is serialized under the "body" key through a JsonTo
 * wrapper, alongside type, timestamps, target, sender and code. Target keeps its scope as a raw
 * integer and converts it through GslSignalMessageScope on each read or write.
 */
package com.callerex.gsl.manager.signal

import com.callerex.gsl.common.util.JsonTo
import com.callerex.gsl.common.util.json
import com.google.gson.annotations.SerializedName

open class GslSignalMessage<T> constructor(type: Int = 0) {

    var type: Int = type
        internal set
    @SerializedName("body")
    private var realBody: JsonTo<T>? = null
    /**
     * Setting null still stores a JsonTo that wraps null, so realBody is non-null afterwards.
     */
    var body: T?
        get() = realBody?.value
        set(value) {
            realBody = JsonTo(value)
        }
    var sendTime: Long = 0
        internal set
    var receiveTime: Long = 0
        internal set
    var target: Target? = null
        internal set
    var user: User? = null
        internal set
    var code: String? = null

    /**
     * Serializes the whole message with the json extension; subclasses may override it.
     */
    open fun data(): String = json()

    class Target {
        var scope: GslSignalMessageScope
            get() = GslSignalMessageScope.parse(realScope)
            set(value) {
                realScope = value.code
            }
        @SerializedName("scope")
        private var realScope: Int? = null
        var roomId: Int? = null
        var parentRoomId: Int? = null
        var user: List<String>? = null
    }

    class User {
        var id: String? = null
        var name: String? = null
        var role: Int? = null
    }

}
