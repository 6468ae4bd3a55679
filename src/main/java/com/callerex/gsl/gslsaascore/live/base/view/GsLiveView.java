package com.callerex.gsl.gslsaascore.live.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.callerex.gaosil.live.interfaces.IRtcVideoView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Video tile of the live rooms: the TRTC render view handed to GslLive as its IRtcVideoView.
 */
public class GsLiveView extends TXCloudVideoView implements IRtcVideoView {

    public GsLiveView(Context context) {
        super(context);
    }

    public GsLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
