/*
 * Animation math helpers: a gamma-aware colour blend and the total length of a polyline.
 */
package com.alrolia.utils;

import android.graphics.PointF;

public class Evaluators {
    /**
     * Raises channels to the power 2.2 before blending and to 1/2.2 after, with alpha forced
     * opaque and the input alpha ignored. Example: black to white at 0.5 gives 0.5^(1/2.2) ≈
     * 0.730, and 0.730 * 255 ≈ 186, so the result is 0xFFBABABA instead of a linear 0xFF808080.
     */
    public static int interpolateColor(float partial, int startColor, int endColor) {
        double inputGamma = 2.2;
        double outputGamma = 1 / 2.2;

        float startR = (float) Math.pow(((startColor >> 16) & 0xFF) / 255f, inputGamma);
        float startG = (float) Math.pow(((startColor >> 8) & 0xFF) / 255f, inputGamma);
        float startB = (float) Math.pow((startColor & 0xFF) / 255f, inputGamma);

        float endR = (float) Math.pow(((endColor >> 16) & 0xFF) / 255f, inputGamma);
        float endG = (float) Math.pow(((endColor >> 8) & 0xFF) / 255f, inputGamma);
        float endB = (float) Math.pow((endColor & 0xFF) / 255f, inputGamma);


        float currentR = startR + (endR - startR) * partial;
        float currentG = startG + (endG - startG) * partial;
        float currentB = startB + (endB - startB) * partial;
        currentR = (float) Math.pow(currentR, outputGamma);
        currentG = (float) Math.pow(currentG, outputGamma);
        currentB = (float) Math.pow(currentB, outputGamma);

        currentR *= 255;
        currentG *= 255;
        currentB *= 255;
        return 0xFF000000 | (Math.round(currentR) << 16) | (Math.round(currentG) << 8) | Math.round(currentB);
    }

    public static float pathLength(PointF... points) {
        // Fewer than two points have no segments; otherwise the segment lengths are added, e.g.
        // (0,0), (3,4), (3,0) gives 5 + 4 = 9.
        if (points.length < 2) {
            return 0f;
        }
        float length = 0f;
        PointF last = points[0];
        for (int i = 1; i < points.length; i++) {
            PointF next = points[i];
            length += (float) Math.sqrt(Math.pow(last.x - next.x, 2) + Math.pow(last.y - next.y, 2));
            last = next;
        }
        return length;
    }
}
