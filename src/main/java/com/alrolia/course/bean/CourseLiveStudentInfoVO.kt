/*
 * Live student identity and school, plus a nullable list of user ids named forbidUserIdList.
 */
package com.alrolia.course.bean

import androidx.annotation.Keep
import com.alrolia.network.APIvo

@Keep
class CourseLiveStudentInfoVO : APIvo{
    var userId: Long = -1L
    var name: String = ""
    var nickname: String = ""
    var schoolName: String = ""
    var forbidUserIdList: List<Long>? = null
}
