/*
 * A message record with sender id, name and role. isCurrentUser compares the sender with the
 * shared currentUserId and returns false while that is null, and the companion holds bracketed
 * label strings.
 */
package com.callerex.gsl.gsl_saas.im.model

data class GSLIMMessage(
    val id: String?,
    val content: String?,
    val sendUserId: String?,
    val sendUserName: String?,
    val sendUserRole: String?) {

    fun isCurrentUser(): Boolean {
        return currentUserId?.equals(sendUserId) ?: false
    }

    companion object {
        var currentUserId: String? = null
        val currentUserTitle: String = "[我]"
        val teacherRoleTitle: String = "[主讲]"
        val assistRoleTitle: String = "[辅导]"
        val studentRoleTitle: String = "[学员]"
    }


}
