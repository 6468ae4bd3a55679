/*
 * Live MQTT message header: version, type, sender, and sequence and ack numbers defaulting to -1.
 */
package com.alrolia.course.bean

import androidx.annotation.Keep
import com.alrolia.network.APIvo

@Keep
class CourseLiveMqttHeaderVO : APIvo{
    var version = "1"
    var type: String = ""
    var from: String = ""
    var seqNo: Long = -1
    var ackForSeq: Long = -1
}
