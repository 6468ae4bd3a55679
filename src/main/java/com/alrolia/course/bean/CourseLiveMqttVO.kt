/*
 * Envelope pairing an MQTT header with an untyped data payload, both nullable.
 */
package com.alrolia.course.bean

import androidx.annotation.Keep
import com.alrolia.network.APIvo

@Keep
class CourseLiveMqttVO : APIvo{
    var head: CourseLiveMqttHeaderVO? = null
    var data: Any? = null
}
