package com.callerex.gaosil.model.media_resource

/**
 * 单个播放地址
 */
class CommonMediaResource(val url: String)
