/*
 * Declares the signaling actions and callback registration that GslSignalCenter exposes to
 * callers: link apply, cancel and disconnect, local audio and video mute, user list and release.
 */
package com.callerex.gaosil.signal

import com.callerex.gaosil.signaling.IGslSignalCallBack

interface IGslSignalCenter {

    fun setPrimaryCallback(callback: IGslSignalCallBack)

    fun disconnectLink(userId: String)

    fun muteLocalVideo(self: String, muteSelfVideo: Int)

    fun applyLink(userId: String, self: String)

    fun requestUserList()

    fun cancelApplyLink(userId: String, self: String)

    fun muteLocalAudio(self: String, muteSelfAudio: Int)

    fun release()
}
