package com.callerex.gaosil.live.interfaces

/**
 * Marks a view the RTC client can render into; the Tencent client casts it to TXCloudVideoView.
 */
interface IRtcVideoView
