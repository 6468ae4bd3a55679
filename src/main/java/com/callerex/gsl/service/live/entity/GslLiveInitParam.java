/*
 * Bundles the engine backend choice with an Android Context for engine setup.
 */
package com.callerex.gsl.service.live.entity;

import android.content.Context;

import com.callerex.gsl.service.live.enums.GslLiveEngineType;

public class GslLiveInitParam {
    /**
     * The only constructor overwrites this TRTC default with its argument.
     */
    public GslLiveEngineType engineType = GslLiveEngineType.LIVE_ENGINE_TRTC;
    public Context context;
    public GslLiveInitParam(GslLiveEngineType engineType, Context context){
        this.engineType=engineType;
        this.context = context;
    }
}
