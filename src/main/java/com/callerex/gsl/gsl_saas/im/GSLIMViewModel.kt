/*
 * Holds the chat state as LiveData: a message list capped at MAX_MESSAGE_COUNT, and a room id.
 * Each change writes the list back through value, so observers run again even though the same list
 * object is changed in place.
 */
package com.callerex.gsl.gsl_saas.im

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.callerex.gsl.gsl_saas.im.model.GSLIMMessage

internal class GSLIMViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        var MAX_MESSAGE_COUNT: Int = 100
            private set
    }

    val messageList: MutableLiveData<MutableList<GSLIMMessage>> =
        MutableLiveData<MutableList<GSLIMMessage>>()

    val roomId: MutableLiveData<String> = MutableLiveData()

    fun add(imMessage: GSLIMMessage) {
        add(mutableListOf(imMessage))
    }

    fun clear() {
        val messages = messageList.value
        // Empties the existing list in place; if no list was ever set, value stays null.
        messages?.removeAll {
            true
        }

        messageList.value = messages
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun setRoomId(roomId: String?) {
        this.roomId.value = roomId
    }

    fun add(imMessages: List<GSLIMMessage>) {
        val messages = messageList.value ?: mutableListOf()

        // 超出上限时移除最早的消息
        if (messages.size + imMessages.size > MAX_MESSAGE_COUNT) {
            // Drops the oldest overflow first; for example, 95 stored plus 10 new removes the
            // first 5, leaving 100.
            val subMessages = messages.subList(0, minOf(messages.size, messages.size + imMessages.size - MAX_MESSAGE_COUNT))
            messages.removeAll(subMessages)
        }

        messages.addAll(imMessages)

        messageList.value = messages
    }
}
