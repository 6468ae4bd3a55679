/*
 * Callbacks from the hybrid player for progress, readiness, state text, errors and the IM message
 * array.
 */
package com.callerex.gaosil.recordplayer.player.hybridplayer;

import org.json.JSONArray;

public interface GslHybridPlayerEventListener {
    void onProgress(long progress);

    void onPrepared();

    void onStateChanged(String state);

    void onError(int code, String description);

    //收到所有im消息
    void onImMessages(JSONArray data);
}
