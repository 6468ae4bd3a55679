// Stand-in for TXCloudVideoView of the Tencent TRTC SDK (com.tencent.liteav:LiteAVSDK_TRTC), written for this project: the SDK's native code can't load on the JVM.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/** A plain FrameLayout: nothing is rendered into it. */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXCloudVideoView(SurfaceView surfaceView) {
        super(surfaceView.getContext());
        addView(surfaceView);
    }
}
