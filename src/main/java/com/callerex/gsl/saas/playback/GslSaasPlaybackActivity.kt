/*
 * Declares an abstract base for playback screens that only forwards an optional layout resource to
 * GslSaasActivity.
 */
package com.callerex.gsl.saas.playback

import com.callerex.gsl.saas.base.GslSaasActivity

abstract class GslSaasPlaybackActivity(layoutResId: Int? = null) : GslSaasActivity(layoutResId)
