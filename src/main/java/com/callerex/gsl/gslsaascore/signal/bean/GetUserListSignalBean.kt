/*
 * Holds the user roster: userList wraps a list named all of UserBean entries, each with identity,
 * role, group, status, timestamps kept as strings, and audio and video ban flags.
 */
package com.callerex.gsl.gslsaascore.signal.bean

/**
 * 名单列表
 */
class GetUserListSignalBean {
    /**
     * !!!!!!字段非实际接口字段,根据需求自定义
     */
    var userList : UserListBean? = null

    class UserListBean {
        var all : List<UserBean>? = null

        class UserBean {
            /**
             * Ban flags default to false and channelId defaults to 0.
             */
            var banAudio : Boolean = false
            var banVideo : Boolean = false
            var channelId : Int = 0
            var changeTime : String? = null
            var groupFlag : String? = null
            var role : String? = null
            var status : String? = null
            var updateDataTime : String? = null
            var userFlag : String? = null
            var userName : String? = null
        }
    }
}
