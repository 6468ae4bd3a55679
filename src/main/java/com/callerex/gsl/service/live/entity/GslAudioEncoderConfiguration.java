/*
 * Empty holder for audio encoder settings, passed to setAudioEncoderConfiguration.
 */
package com.callerex.gsl.service.live.entity;

public class GslAudioEncoderConfiguration {
}
