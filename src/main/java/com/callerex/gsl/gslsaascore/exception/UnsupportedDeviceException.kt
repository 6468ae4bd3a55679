/*
 * Defines an Exception subclass that only forwards its info string as the message.
 */
package com.callerex.gsl.gslsaascore.exception

class UnsupportedDeviceException(info: String) : Exception(info)
