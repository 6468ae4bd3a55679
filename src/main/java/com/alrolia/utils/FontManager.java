/*
 * Caches one manager and its Typeface behind soft references, so each is rebuilt lazily if the
 * garbage collector clears it.
 */
package com.alrolia.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.lang.ref.SoftReference;

public class FontManager {

    private static SoftReference<FontManager> instance;
    private SoftReference<Typeface> typeface;
    private final AssetManager assets;

    private FontManager(AssetManager assets) {
        this.assets = assets;
    }

    /**
     * The AssetManager argument is used only when a new manager is created; while the cached one
     * survives, later arguments are ignored.
     */
    public static FontManager getInstance(AssetManager assets) {
        FontManager manager;
        if (instance != null) {
            manager = instance.get();
        } else {
            manager = null;
        }
        if (manager == null) {
            manager = new FontManager(assets);
            instance = new SoftReference<>(manager);
        }
        return manager;
    }

    public Typeface getTypeface() {
        Typeface temp;
        if (typeface != null) {
            temp = typeface.get();
        } else {
            temp = null;
        }
        if (temp == null) {
            // Reloads the font asset after a collection cleared the previous Typeface.
            temp = Typeface.createFromAsset(assets, "fonts/Oswald-Regular.ttf");
            typeface = new SoftReference<>(temp);
        }
        return temp;
    }
}
