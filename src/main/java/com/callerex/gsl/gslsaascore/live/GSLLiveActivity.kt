package com.callerex.gsl.gslsaascore.live

/**
 * 直播活动
 */
open class GSLLiveActivity : GSLActivity()
