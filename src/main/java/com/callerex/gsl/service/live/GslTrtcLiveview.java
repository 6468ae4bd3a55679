/*
 * Supplies the view type that the engine casts every local and remote render container to, so
 * views passed to the engine must be created from this class.
 */
package com.callerex.gsl.service.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class GslTrtcLiveview extends TXCloudVideoView {
    
    public GslTrtcLiveview(Context context) {
        super(context);
    }

    public GslTrtcLiveview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GslTrtcLiveview(SurfaceView surfaceView) {
        super(surfaceView);
    }
}
