/*
 * Defines plain holders for a user's volume reading and network quality score, plus a fixed
 * teacher role name.
 */
package com.callerex.gaosil.live.entity

class GslDef {
    class TRTCVolumeInfo {
        var userId: String = ""
        var volume: Int = 0
    }

    class TRTCQuality {
        var userId: String = ""
        var quality: Int = 0
    }

    object Role {
        val roleName: String = "teacher"
    }
}
