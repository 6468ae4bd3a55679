package com.callerex.gaosil.signaling

import com.callerex.gaosil.signaling.entity.Signal
import org.json.JSONException

/**
 * 描述 信令回调
 */
interface IGslSignalCallBack {
    /**
     * 信令连接状态回调
     */
    @Throws(JSONException::class)
    fun onSignalConnected(connected: Boolean)

    /**
     * 信令错误回调
     */
    fun onSignalError(errorCode: Int, msg: String)

    /**
     * 收到信令回调
     */
    @Throws(JSONException::class)
    fun onSignalReceived(signal: Signal)

    /**
     * 用户离开房间信令回调
     */
    fun onSignalUserLeave(userFlag:String,groupFlag:String,role:String,content: String)

    /**
     * 用户进入房间信令回调
     */
    fun onSignalUserJoin(userFlag:String,groupFlag:String,role:String,content: String)

}
