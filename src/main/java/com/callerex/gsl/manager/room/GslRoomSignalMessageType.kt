/*
 * Signal message codes are offsets from one base, grouped by hundreds: 1xx user, 2xx state or
 * scene, 3xx parent scene, 4xx ask and answer.
 */
package com.callerex.gsl.manager.room

object GslRoomSignalMessageType {
    private const val MODULE = 2010000

    /**
     * For example, 2010000 + 101 gives 2010101.
     */
    const val USER_LOGIN = MODULE + 101
    const val USER_LOGOUT = MODULE + 102

    const val STATE_CHANGE = MODULE + 201
    const val SCENE_CHANGE = MODULE + 202

    const val PARENT_SCENE_CHANGE = MODULE + 302

    const val LONG_ASK = MODULE + 401
    const val LONG_ANSWER = MODULE + 402

}
