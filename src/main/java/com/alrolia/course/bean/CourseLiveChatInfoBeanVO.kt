/*
 * One live chat record: message, timestamp string, room and user ids, and sender names; ids
 * default to -1, strings to empty.
 */
package com.alrolia.course.bean

import androidx.annotation.Keep
import com.alrolia.network.APIvo

@Keep
class CourseLiveChatInfoBeanVO : APIvo{
    var at: String = ""
    var id: Int = -1
    var msg: String = ""
    var roomId: Int = -1
    var toUserId: Int = -1
    var userId: Int = -1
    var userName: String = ""
    var userNickname: String = ""
    var userSchoolName: String = ""
}
