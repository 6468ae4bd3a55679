// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc), written for this project: the SDK's native code can't load on the JVM.
package io.agora.rtc.video;

import android.view.View;

/** Where one user's video would be drawn; the stand-in draws nothing. */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
