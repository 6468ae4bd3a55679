/*
 * Chat entry with type code, id, name and message; unlike the others it does not implement APIvo.
 */
package com.alrolia.course.bean

import androidx.annotation.Keep

@Keep
class LiveChatDataBeanVO{
    var type: Int = -1
    var id: Long = -1
    var name: String = ""
    var message: String = ""
}
