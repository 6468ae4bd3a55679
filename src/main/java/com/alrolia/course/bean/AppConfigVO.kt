/*
 * API response model with one flag and an optional phrase list.
 */
package com.alrolia.course.bean

import androidx.annotation.Keep
import com.alrolia.network.APIvo

@Keep
class AppConfigVO : APIvo {
    var isOpenAgency = false
    var phrase: List<String>? = null
}
