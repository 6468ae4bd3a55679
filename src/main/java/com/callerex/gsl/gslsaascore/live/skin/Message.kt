/*
 * Holds one chat entry's sender details and text. Because the constructor is private, obtain is
 * the only way to build one, and each call makes a new Message that also replaces the one kept in
 * instance.
 */
package com.callerex.gsl.gslsaascore.live.skin

class Message private constructor() {

    var userId: String? = null

    var nickName: String? = null

    var userRole: String? = null


    var content: String? = null

    var isSelf = false


    companion object {
        private var instance: Message? = null

        @JvmStatic
        fun obtain(
            id: String?,
            nickName: String?,
            userRole: String?,
            content: String?,
            isSelf:Boolean = false
        ): Message {
            instance = Message()
            instance!!.userId = id
            instance?.nickName = nickName
            instance?.userRole = userRole
            instance?.content = content
            instance?.isSelf = isSelf
            return instance!!

        }
    }


}
