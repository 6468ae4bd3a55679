/*
 * Turns signaling events into calls on the room listener of the GslLiveImp it is built with. Each
 * received signal's content is parsed as JSON and routed twice: first by parentType (chat, course
 * status, error notices), then separately by subType (user list, link requests, bans). Both
 * switches are checked for every signal. The user-list branch also stores the parsed users on the
 * live object and records the local user's entry. A successful connect asks for the user list, and
 * two signal error codes are remapped to the listener's own codes.
 */
package com.callerex.gaosil.live.signal

import com.callerex.gaosil.common.GsLiveLog
import com.callerex.gaosil.live.GslLiveImp
import com.callerex.gaosil.live.entity.User
import com.callerex.gaosil.signaling.IGslSignalCallBack
import com.callerex.gaosil.signaling.entity.Signal

import org.json.JSONObject

/**
 * 信令接收类中对应的信令描述符
 *
 */
class GslLiveSignalCallback(gslLiveImp: GslLiveImp): IGslSignalCallBack {
    /**
     * Every listener lookup goes through this object, and getRoomListener() may give null, so each
     * notify uses ?. and is skipped when no listener is set.
     */
    private var live = gslLiveImp

    /**
     * Only a successful connect acts, by asking the live object for the user list; a false value
     * does nothing here.
     */
    override fun onSignalConnected(isConnected: Boolean) {
        if (isConnected) {
            GsLiveLog.debug("信令连接成功")
            live.requestUserList()
        }
    }

    override fun onSignalError(errorCode: Int, errMSg: String) {
        // Maps two codes to the listener's codes, each with a fixed message: -100 becomes -2003
        // and -103 becomes -2001. Any other code passes through with its own message.
        when (errorCode) {
            -100 -> {
                live.getRoomListener()?.onError(-2003, "信令未连接")
            }
            -103 -> {
                live.getRoomListener()?.onError(-2001, "连接超时")
            }
            else -> {
                live.getRoomListener()?.onError(errorCode, errMSg)
            }
        }
    }

    override fun onSignalReceived(entity: Signal) {
        // Starts as an empty object so the lookups below return their defaults when content is
        // null; content that is not valid JSON makes the JSONObject constructor throw.
        var message: JSONObject = JSONObject()
        if (entity.content != null) {
            message = JSONObject(entity.content as String)
        }

        // 科目一级type类别。
        // 用于区分信令类型， 必填字段。 3 聊天
        // 4 直播课上下课
        when (entity.parentType) {
            // 群聊
            3 -> {
                val mesContent = if (entity.content != null) {
                    JSONObject(entity.content as String)
                } else {
                    JSONObject()
                }
                when (entity.subType) {
                    "CHAT_STATUS" -> {
                        // Inverts the payload: status true reports isMuteChat false, and a missing
                        // status reads as false and so reports true.
                        val muteStatus = !mesContent.optBoolean("status")
                        live.getRoomListener()?.onGetMuteChatStatus(muteStatus)
                    }
                }
            }
            // 课程
            4 -> {
                val mesContent = if (entity.content != null) {
                    JSONObject(entity.content as String)
                } else {
                    JSONObject()
                }
                when (entity.subType) {
                    "LIVE_START", "LIVE_SUSPEND", "LIVE_END" -> {
                        // optInt gives 0 when status is missing or not a number, so the listener
                        // then sees 0 for any of the three subtypes.
                        val liveStatus = mesContent.optInt("status")
                        live.getRoomListener()?.onClassStatus(liveStatus)
                    }
                }
            }
            // parentType 9999 carries notices. ERROR is reported with code -2002 and the payload's
            // message text, which is empty when absent.
            9999 -> {
                // 错误通知
                when (entity.subType) {
                    "ERROR" -> {
                        val errMsg = message.optString("message")
                        live.getRoomListener()?.onError(-2002, errMsg)
                    }
                    "MUTE_CHAT_STATUS" -> {
                        // Unlike CHAT_STATUS above, status is passed through as is, so true here
                        // reports chat as muted.
                        val isMuteChat = message.optBoolean("status")
                        live.getRoomListener()?.onGetMuteChatStatus(isMuteChat)
                    }
                }
            }
        }

        // Runs for every signal, whatever its parentType, after the switch above.
        when (entity.subType) {
            // 刷新用户状态
            "GET_USER_LIST" -> {
                val onLineUsers = mutableListOf<User>()
                val userJsonObject = message.optJSONObject("userList")
                val keyJson = userJsonObject?.optJSONArray("all")
                // Users come from userList.all; if userList or all is missing or empty, an empty
                // list is still stored and reported.
                if (keyJson != null && keyJson.length() > 0) {
                    val keyCount = keyJson.length()
                    for (index in 0 until keyCount) {
                        val newUser = User()
                        // getJSONObject throws if an entry is not an object, which stops the whole
                        // signal from being handled.
                        val keyInfo = keyJson.getJSONObject(index)
                        // userFlag
                        val userFlag = keyInfo.optString("userFlag", "")
                        userFlag.let {
                            newUser.userFlag = it
                        }
                        // groupFlag
                        val groupFlag = keyInfo.optString("groupFlag", "")
                        groupFlag.let {
                            newUser.groupFlag = it
                        }
                        // role 教师或学生
                        val role = keyInfo.optString("role", "student")
                        role.let {
                            newUser.role = it
                        }
                        // status 状态
                        val status = keyInfo.optString("status", "")
                        status.let {
                            newUser.status = it
                        }
                        // 禁视频
                        newUser.banVideo = keyInfo.optBoolean("banVideo")
                        // 禁音
                        newUser.banAudio = keyInfo.optBoolean("banAudio")
                        // userName
                        val userName = keyInfo.optString("userName")
                        userName.let {
                            newUser.userName = it
                        }
                        onLineUsers.add(newUser)
                        // The entry matching the local user is also stored as the current user; if
                        // several match, the last one wins.
                        if (live.isSelf(newUser.userFlag)) {
                            live.setUser(newUser)
                        }
                    }
                }
                // Stored on the live object before the listener is told.
                live.setUsers(onLineUsers)
                live.getRoomListener()?.onGetUserList(onLineUsers)
            }
            // 拒绝连麦
            "REFUSE_APPLY_LINK" -> {
                val user = message.optJSONObject("user")
                // A missing user object or userId gives an empty id.
                val roomUserId = user?.optString("userId") ?: ""
                // Only the targeted user hears the answer: onRefuseApply(true) means refused, and
                // AGREE_APPLY_LINK below sends false.
                if (live.isSelf(roomUserId)) {
                    live.getRoomListener()?.onRefuseApply(true)
                }
            }
            // 允许连麦
            "AGREE_APPLY_LINK" -> {
                val user = message.optJSONObject("user")
                val roomUserId = user?.optString("userId") ?: ""
                if (live.isSelf(roomUserId)) {
                    live.getRoomListener()?.onRefuseApply(false)
                }
            }
            // 邀请连麦
            "INVITE_LINK" -> {
                val user = message.optJSONObject("user")
                val roomUserId = user?.optString("userId") ?: ""
                // Invitations reach only the invited user; invitations for other users are
                // dropped.
                if (live.isSelf(roomUserId)) {
                    live.getRoomListener()?.onInviteLink()
                }
            }
            // 断开连接
            "BREAK_LINK" -> {
                val user = message.optJSONObject("user")
                val roomUserId = user?.optString("userId") ?: ""
                // Forwarded for any user, with no isSelf check, so the listener must decide whose
                // link broke.
                live.getRoomListener()?.onBreakLine(roomUserId)
            }
            // 禁视频开关
            "BAN_VIDEO" -> {
                // status defaults to true, so a BAN_VIDEO without status reports the ban as on.
                // The user id is forwarded for any user.
                val status = message.optBoolean("status", true)
                val user = message.optJSONObject("user")
                val roomUserId = user?.optString("userId") ?: ""
                live.getRoomListener()?.onBanVideo(roomUserId, status)
            }
            // 禁音频开关
            "BAN_AUDIO" -> {
                // Same defaults as BAN_VIDEO: a missing status reports the audio ban as on.
                val status = message.optBoolean("status", true)
                val user = message.optJSONObject("user")
                val roomUserId = user?.optString("userId") ?: ""
                live.getRoomListener()?.onBanAudio(roomUserId, status)
            }
        }
    }

    /**
     * Join and leave notices are ignored here; in this class, room users reach the listener only
     * through GET_USER_LIST.
     */
    override fun onSignalUserJoin(
        userFlag: String,
        groupFlag: String,
        role: String,
        bodyMessage: String
    ) {}

    override fun onSignalUserLeave(
        userId: String,
        groupFlag: String,
        role: String,
        bodyMessage: String
    ) {}
}
