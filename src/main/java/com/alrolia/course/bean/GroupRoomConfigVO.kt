/*
 * Group room settings from the API, every field a nullable string defaulting to empty: app, live,
 * room and user ids, sign and random values, expire and tokenExpire, user details and role.
 */
package com.alrolia.course.bean

import androidx.annotation.Keep
import com.alrolia.network.APIvo

@Keep
class GroupRoomConfigVO : APIvo{
    var appId: String? = ""
    var expire: String? = ""
    var liveFix: String? = ""
    var appLiveFix: String? = ""
    var liveId: String? = ""
    var random: String? = ""
    var requestId: String? = ""
    var roomId: String? = ""
    var sign: String? = ""
    var tokenExpire: String? = ""
    var userFlag: String? = ""
    var userGroup: String? = ""
    var userId: String? = ""
    var userName: String? = ""
    var role: String? = ""
}
