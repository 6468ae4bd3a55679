/*
 * Chat message payload of type, data, nickname and school name, each defaulting to empty.
 */
package com.alrolia.course.bean

import androidx.annotation.Keep
import com.alrolia.network.APIvo

@Keep
class CourseChatMessageDataVO : APIvo {
    var type: String? = ""
    var data: String? = ""
    var nickname: String? = ""
    var schoolName: String? = ""
}
