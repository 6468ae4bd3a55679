/*
 * Serializable class with no fields, so its instances carry no data.
 */
package com.callerex.gsl.gsl_saas.live

import java.io.Serializable

class GSLLiveParams : Serializable
