/*
 * Plays short asset sounds through one SoundPool that holds a single stream. playSound looks the
 * asset path up in a map of loaded sample ids and plays a hit at once. On a miss it loads the
 * asset and plays it from the load-complete callback, which drops the id from the map if loading
 * failed.
 */
package com.callerex.gsl.gslsaascore.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 播放短音乐，短时间内使用
 */
public class GslShortMusicPlayManager {

	/**
	 * The holder class is initialized on the first getInstance call, which creates the manager and
	 * its pool.
	 */
	private static class InstanceHolder {
		public static GslShortMusicPlayManager instance = new GslShortMusicPlayManager();
	}

	public static GslShortMusicPlayManager getInstance() {
		return InstanceHolder.instance;
	}

	private SoundPool soundPool;

	/**
	 * Sample ids already loaded into the pool, keyed by asset path.
	 */
	private final Map<String, Integer> sampleIds = new ConcurrentHashMap<String, Integer>();

	private void initSoundPool() {
		if (Build.VERSION.SDK_INT >= 22) {
			SoundPool.Builder builder = new SoundPool.Builder();
			// With one stream, a new sound may stop the one still playing.
			builder.setMaxStreams(1);
			AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
			attrBuilder.setLegacyStreamType(3);
			builder.setAudioAttributes(attrBuilder.build());
			soundPool = builder.build();
		} else {
			soundPool = new SoundPool(1, 3, 0);
		}
	}

	/**
	 * 播放短音乐
	 *
	 * @param filePath 文件路径
	 */
	public void playSound(Context ctx, String filePath) {
		try {
			Integer cachedId = sampleIds.get(filePath);
			if (cachedId != null) {
				// Full left and right volume, priority 1, no loop, normal rate.
				soundPool.play(cachedId, 1, 1, 1, 0, 1);
				return;
			}
			AssetFileDescriptor afd = ctx.getAssets().openFd(filePath);
			final int voiceId = soundPool.load(afd, 1);
			afd.close();
			sampleIds.put(filePath, voiceId);
			// The pool keeps one listener, so each new load replaces it.
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					if (status == 0) {
						soundPool.play(sampleId, 1, 1, 1, 0, 1);
					} else {
						// Forgets the failed sample, so the next call for that path loads it
						// again.
						sampleIds.values().remove(sampleId);
					}
				}
			});
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	private GslShortMusicPlayManager() {
		initSoundPool();
	}

}
