package com.callerex.gsl.manager.playback

/**
 * 合并到当前回放的另一个回放
 * @param mergeType 合并标志，1：合并消息
 */
class GslPlaybackMerge(val mergeType: Int, val playback: IGslPlayback)
