/*
 * Plays short sound assets one at a time through one shared SoundPool, unloading the previous
 * sound before loading the next and starting playback once loading completes.
 */
package com.callerex.gaosil.recordplayer.player.nativeplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.io.IOException;

public class GslShortMusicPlayManager {
    private SoundPool soundPool;
    /**
     * Id of the last loaded sample; 0 means nothing has been loaded yet, so the first call unloads
     * nothing.
     */
    private int lastSoundId;

    public static GslShortMusicPlayManager getInstance() {
        return InstanceHolder.instance;
    }

    private void initSoundPool() {
        // Both branches allow one stream on the music stream type; the builder path is used from
        // LOLLIPOP_MR1 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
    }

    private GslShortMusicPlayManager() {
        initSoundPool();
    }

    public void playSound(Context context, String assetPath) {
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath);
            if (lastSoundId != 0) {
                soundPool.unload(lastSoundId);
            }
            final int soundId = soundPool.load(descriptor, 1);
            lastSoundId = soundId;
            descriptor.close();
            // The listener is replaced on every call and plays the captured soundId once, at full
            // volume with no loop, only when loading reports status 0.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (status == 0) {
                        soundPool.play(soundId, 1f, 1f, 1, 0, 1);
                    }
                }
            });
        } catch (IOException e) {
            // A missing or unreadable asset is only printed: nothing plays, and the previous sound
            // stays loaded because unload comes after openFd.
            e.printStackTrace();
        }
    }

    /**
     * The single instance is created when getInstance first loads this holder class.
     */
    private static class InstanceHolder {
        public static GslShortMusicPlayManager instance = new GslShortMusicPlayManager();
    }
}
