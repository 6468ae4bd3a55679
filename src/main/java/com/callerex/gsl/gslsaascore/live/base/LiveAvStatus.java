package com.callerex.gsl.gslsaascore.live.base;

/**
 * Audio/video availability of one member on the mic; both start available.
 */
public class LiveAvStatus {

    public boolean isVideoAvilable = true;

    public boolean isAudioAvilable = true;
}
