/*
 * Open Activity base for the live screens that adds no behaviour of its own.
 */
package com.callerex.gsl.gsl_saas.live

import android.app.Activity

open class GSLLiveBaseActivity : Activity()
