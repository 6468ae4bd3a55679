/*
 * Mutable record of one room member, filled from signal data; role defaults to student and both
 * bans start off.
 */
package com.callerex.gaosil.live.entity

class User {
    var userFlag: String = ""

    var status: String = ""

    var userName: String = ""

    var groupFlag: String = ""

    var role: String = "student"

    var banVideo: Boolean = false

    var banAudio: Boolean = false

}
