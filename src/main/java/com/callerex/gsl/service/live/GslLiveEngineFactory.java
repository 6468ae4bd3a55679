/*
 * Returns a live engine chosen by the engine type in the init parameters; only the TRTC type
 * produces one.
 */
package com.callerex.gsl.service.live;

import com.callerex.gsl.service.live.entity.GslLiveInitParam;
import com.callerex.gsl.service.live.interfaces.IGslLiveEngine;

public class GslLiveEngineFactory {
    public static IGslLiveEngine getEngine(GslLiveInitParam initParams) {

        // Missing params or context yield null instead of throwing.
        if (initParams == null || initParams.context == null) return null;

        switch (initParams.engineType) {
            case LIVE_ENGINE_TRTC:
                return GslLiveEngineTrtcImpl.getInstance(initParams.context);
            default:
                break;
        }

        // Any unhandled engine type also returns null, so callers must check the result.
        return null;
    }
}
