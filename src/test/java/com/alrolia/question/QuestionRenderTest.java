/*
 * Parses a question layout, in the JSON shape RenderDisplayVO reads, into a RenderDisplay, renders
 * each of its elements with QuestionRenderProvider on a worker thread, and checks the element
 * types and the image's measured size. The JSON holds a "Line" array of lines, each listing keyed
 * elements with a type, and an "Object" map from each key to its content. The formula element
 * carries both its source and an image src, and the asserts expect an ImageRenderElement for it.
 */
package com.alrolia.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alrolia.AppTest;
import com.alrolia.extensions.GsonKt;
import com.alrolia.question.bean.RenderDisplayVO;
import com.alrolia.question.contract.QuestionRenderContract;
import com.alrolia.question.contract.RenderDisplay;
import com.alrolia.question.provider.QuestionRenderProvider;
import com.alrolia.question.render.RenderElement;
import com.alrolia.question.render.element.ImageRenderElement;
import com.alrolia.question.render.element.ScaleImageRenderElement;
import com.alrolia.question.render.element.TextRenderElement;
import com.alrolia.question.view.MathJaxRenderView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** A question's text, image and formula rendered; the formula falls back to its image here. */
public class QuestionRenderTest extends AppTest {

    @Test
    public void textImagesAndFormulaWithItsFallback() throws Exception {
        // Both images come from the backend's static path with a width and height in the query;
        // the photo asks for 480 by 240, four times the size it is shown at.
        String image = backend.url() + "static/ad.png?width=120&height=60";
        String photo = backend.url() + "static/ad.png?width=480&height=240";  // shown at the width the question gives, 120, and its aspect ratio
        // Line one holds text key 1 and formula key 2; line two holds image key 3, which declares
        // a width of 120 and an ar of 0.5.
        String json = "{\"Line\":[[{\"key\":1,\"type\":\"Text\"},{\"key\":2,\"type\":\"Formula\"}],[{\"key\":3,\"type\":\"Image\"}]],"
                + "\"Object\":{\"1\":{\"content\":\"已知 \"},\"2\":{\"data\":{\"content\":\"x^2=16\",\"src\":\"" + image + "\"}},"
                + "\"3\":{\"data\":{\"src\":\"" + photo + "\",\"width\":120,\"ar\":0.5}}}}";
        RenderDisplay display = GsonKt.getGson().fromJson(json, RenderDisplayVO.class);
        // A set-up Robolectric activity gives the MathJax view a context; the provider is built
        // around that view.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionRenderProvider provider = new QuestionRenderProvider(new MathJaxRenderView(host));
        QuestionRenderContract.Config config = new QuestionRenderContract.Config().setFontSize(16).setScale(1);

        ExecutorService worker = Executors.newSingleThreadExecutor();  // rendering refuses the main thread
        Future<List<RenderElement>> rendered = worker.submit(() -> {
            List<RenderElement> elements = new ArrayList<>();
            for (RenderDisplay.Element element : display.getElements()) {
                elements.add(provider.createElement(element, config));
            }
            return elements;
        });
        // Polling isDone keeps the main thread free while the worker renders; get is only called
        // once the future is done, and an exception thrown during rendering comes out of it as an
        // ExecutionException.
        waitFor("the rendering", rendered::isDone);
        List<RenderElement> elements = rendered.get();
        worker.shutdown();

        // Three keyed elements come back as four because getElements adds a break between the two
        // lines, so index 2 is the break and the image moves to index 3.
        assertEquals(4, elements.size());  // text, formula, line break, image
        assertTrue(elements.get(0) instanceof TextRenderElement);
        assertTrue(elements.get(1) instanceof ImageRenderElement);
        assertTrue(elements.get(3) instanceof ScaleImageRenderElement);
        // Worked example: the image's own width of 120 fits in the available 1000, so its width is
        // 120; its height at width 120 with ar 0.5 is 120 × 0.5 = 60.
        assertEquals(120, elements.get(3).measureWidth(1, 1000, 1000), 0);  // on a wide line (after its left padding)
        assertEquals(60, elements.get(3).measureHeight(1, 1000, 120), 0);
    }
}
