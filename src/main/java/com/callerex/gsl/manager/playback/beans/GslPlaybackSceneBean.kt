/*
 * Pairs a Long time, default 0, with nullable text content.
 */
package com.callerex.gsl.manager.playback.beans

class GslPlaybackSceneBean {
    var time: Long = 0
    var content: String? = null
}
