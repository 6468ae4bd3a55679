/*
 * Loads an answer image from the test backend into the preview, zooms it to twice its size, turns
 * it once to the right and checks the image matrix. The check is on where the unit x vector ends
 * up, not on the bitmap.
 */
package com.alrolia.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;

import com.alrolia.AppTest;
import com.alrolia.examination.activity.ImagePreviewActivity;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;

import java.time.Duration;

public class ImagePreviewTest extends AppTest {

    @Test
    public void answerImageZoomsAndTurns() {
        ImagePreviewActivity preview = launch(ImagePreviewActivity.class,
                new Intent(app(), ImagePreviewActivity.class).putExtra("url", backend.url() + "static/ad.png?width=400&height=300")).get();
        PhotoView image = preview.findViewById(R.id.iv);
        // The drawable is set asynchronously once the download ends, so nothing is asserted before
        // it appears.
        waitFor("the image", () -> image.getDrawable() != null);

        image.setScale(2f);
        assertEquals(2f, image.getScale(), 0.01f);
        preview.findViewById(R.id.turn_right).performClick();
        // Lets the main looper run a full second of posted work, so that any animated turn has
        // finished before the matrix is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // mapVectors ignores translation, so mapping the unit x vector reads only the rotation and
        // scale of the image matrix.
        float[] right = {1, 0};
        Matrix matrix = image.getImageMatrix();
        assertNotNull(matrix);
        matrix.mapVectors(right);
        assertEquals(0f, right[0], 0.01f);  // x now points down: turned 90° clockwise
        assertTrue(right[1] > 0);
    }
}
