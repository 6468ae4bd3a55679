/*
 * Declares an abstract base for live screens that only forwards an optional layout resource to
 * GslSaasActivity.
 */
package com.callerex.gsl.saas.live

import com.callerex.gsl.saas.base.GslSaasActivity

abstract class GslSaasLiveActivity(layoutResId: Int? = null) : GslSaasActivity(layoutResId)
