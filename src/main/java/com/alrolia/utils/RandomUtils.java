package com.alrolia.utils;

import android.graphics.Color;

import java.util.Random;

public final class RandomUtils {
    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /** A random RGB colour with the given alpha (0 to 255). */
    public static int randomColor(int alpha) {
        return Color.argb(alpha, RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256));
    }
}
