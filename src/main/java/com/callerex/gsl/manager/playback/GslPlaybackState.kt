/*
 * Maps the raw status codes of playback records to states.
 */
package com.callerex.gsl.manager.playback

/**
 * 回放状态，由回放记录的 status 解析
 */
enum class GslPlaybackState(val code: Int) {

    /** 未知状态（生成中等） */
    UNKNOWN(-1),

    /** 可以回放 */
    READY(1);

    /**
     * Example: parse(1) gives READY; parse(0) or parse(5) gives UNKNOWN.
     */
    companion object {

        /**
         * 通过状态码获取状态，若未能找到，返回 [UNKNOWN]
         */
        fun parse(code: Int): GslPlaybackState = values().firstOrNull { it.code == code } ?: UNKNOWN
    }

}
