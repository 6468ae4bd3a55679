/*
 * Single ready callback that NativePlayerManager.init invokes once it has stored its views.
 */
package com.callerex.gaosil.recordplayer.player.nativeplayer;

public interface NativePlayerEventListener {
    void onReady();
}
