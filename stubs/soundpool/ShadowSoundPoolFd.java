package soundpool;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for SoundPool's native loading of a sound from a file descriptor (an asset's openFd), which
 * Robolectric's SoundPool leaves undone, so its load-complete listener is never called (the trophy animation of the
 * older one-to-one room waits for it). A shadow of SoundPool (registered in robolectric.properties) that, as the
 * native pool does, reports such a load on the main looper: status 0 for a descriptor with content, 1 otherwise.
 * Nothing is decoded or played; every other call keeps Robolectric's behaviour.
 */
@Implements(SoundPool.class)
public class ShadowSoundPoolFd extends ShadowSoundPool {
    private static final AtomicInteger ids = new AtomicInteger(1_000_000);

    @RealObject
    private SoundPool pool;
    private SoundPool.OnLoadCompleteListener loaded;

    @Implementation
    @Override
    protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
        super.setOnLoadCompleteListener(listener);
        loaded = listener;
    }

    @Implementation
    protected int load(AssetFileDescriptor afd, int priority) {
        if (afd == null) {
            return 0;
        }
        int id = ids.incrementAndGet();
        int status = afd.getLength() > 0 ? 0 : 1;
        SoundPool.OnLoadCompleteListener listener = loaded;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onLoadComplete(pool, id, status));
        }
        return id;
    }
}
