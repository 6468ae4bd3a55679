/*
 * Converts display elements into render elements for a given style config. Text becomes a styled
 * text element, and images are loaded at scaled sizes. Formulas are rendered to bitmaps by the
 * MathJax view and written to a PNG cache, and the line-break marker maps to a shared wrap
 * element. When formula rendering throws, a fallback image URL, if present, is loaded and enlarged
 * by screen density instead.
 */
package com.alrolia.question.provider;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.alrolia.question.contract.QuestionRenderContract;
import com.alrolia.question.contract.RenderDisplay;
import com.alrolia.question.exception.RenderException;
import com.alrolia.question.render.RenderElement;
import com.alrolia.question.render.element.ImageRenderElement;
import com.alrolia.question.render.element.ScaleImageRenderElement;
import com.alrolia.question.render.element.TextRenderElement;
import com.alrolia.question.render.element.WrapRenderElement;
import com.alrolia.question.utils.ImageLoader;
import com.alrolia.question.view.MathJaxRenderView;
import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.FileOutputStream;

public class QuestionRenderProvider implements QuestionRenderContract.Provider {

    private final MathJaxRenderView view;

    public QuestionRenderProvider(MathJaxRenderView view) {
        this.view = view;
    }

    /**
     * The try block covers the caching step too, so a caching failure also switches to the
     * fallback bitmap; with no fallback URL the original exception propagates to the caller.
     */
    private RenderElement renderFormula(RenderDisplay.Element.Formula formula, QuestionRenderContract.Config config) {
        Bitmap bmp;
        try {
            MathJaxRenderView.Config renderConfig = new MathJaxRenderView.Config();
            renderConfig.setColor(config.getColor());
            renderConfig.setTextSize(config.getFontSize());
            bmp = view.render(formula.getLatex(), renderConfig);
            cacheFormula(formula, config, bmp);
        } catch (Exception e) {
            String fallbackUrl = formula.getFallbackUrl();
            if (fallbackUrl == null) {
                throw e;
            } else {
                // Fall back to the pre-rendered formula image, scaled by screen density
                Bitmap tmp = ImageLoader.getLoaderManager().load(fallbackUrl).getBitmap();
                // Scales by display density, e.g. a 100x40 image at density 2.0 becomes 200x80;
                // the int casts drop any fraction.
                float scale = Resources.getSystem().getDisplayMetrics().density;
                bmp = Bitmap.createScaledBitmap(tmp, (int) (tmp.getWidth() * scale), (int) (tmp.getHeight() * scale), false);
            }
        }

        ImageRenderElement.Data data = new ImageRenderElement.Data(bmp);
        // The first padding argument is always 0 and the second is the configured padding, the
        // same as for text and images.
        data.setPadding(0, config.getPadding());
        return new ImageRenderElement(view.getResources(), data);
    }

    @Override
    public RenderElement createElement(RenderDisplay.Element element, QuestionRenderContract.Config config) {
        // Text is checked before Formula and Image, so an object implementing several of these
        // interfaces is treated as text; anything else, including null, ends in RenderException.
        if (element instanceof RenderDisplay.Element.Text) {
            return renderText((RenderDisplay.Element.Text) element, config);
        } else if (element instanceof RenderDisplay.Element.Formula) {
            return renderFormula((RenderDisplay.Element.Formula) element, config);
        } else if (element instanceof RenderDisplay.Element.Image) {
            return renderImage((RenderDisplay.Element.Image) element, config);
        } else if (element == RenderDisplay.Element.LINE_BREAK) {
            return WrapRenderElement.instance;
        } else {
            throw new RenderException("无法转换的数据类型：" + element);
        }
    }

    private RenderElement renderText(RenderDisplay.Element.Text element, QuestionRenderContract.Config config) {
        TextRenderElement.Data data = new TextRenderElement.Data(element.getText());
        data.setPadding(0, config.getPadding());
        data.setColor(config.getColor());
        data.setTextSize(config.getFontSize());
        return new TextRenderElement(data);
    }

    private RenderElement renderImage(RenderDisplay.Element.Image element, QuestionRenderContract.Config config) {
        // Each axis goes through scaleDimension, so a missing width or height becomes half the
        // screen width.
        Bitmap bmp = ImageLoader.getLoaderManager()
                .load(element.getUrl())
                .getBitmap(scaleDimension(element.getWidth(), config),
                        scaleDimension(element.getHeight(), config));
        ScaleImageRenderElement.Data data = new ScaleImageRenderElement.Data(bmp);
        data.setPadding(0, config.getPadding());
        return new ScaleImageRenderElement(data);
    }

    /**
     * Writes the bitmap as a PNG into the app cache's formula folder under the key from
     * formulaCacheKey, overwriting any file with that name. If the folder cannot be created it
     * returns without writing, and write errors are only printed.
     */
    private void cacheFormula(RenderDisplay.Element.Formula element, QuestionRenderContract.Config config, Bitmap bmp) {
        String key = formulaCacheKey(element, config);
        File dir = new File(view.getContext().getCacheDir(), "formula");
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (!mkdirs) {
                return;
            }
        }
        File image = new File(dir, key);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key combines the LaTeX, color and font size, so the same formula in another color or
     * size gets its own file; the MD5 hex digest gives a fixed-length file name.
     */
    private String formulaCacheKey(RenderDisplay.Element.Formula element, QuestionRenderContract.Config config) {
        String v = "formula:" + element.getLatex()
                + "color:" + config.getColor()
                + "size:" + config.getFontSize();
        return EncryptUtils.encryptMD5ToString(v);
    }

    /**
     * Positive values are multiplied by the config scale, e.g. 200 at scale 1.5 gives 300; zero or
     * negative values use half the screen width in pixels, e.g. 540 on a 1080-pixel-wide screen.
     */
    private int scaleDimension(int value, QuestionRenderContract.Config config) {
        int ret;
        if (value > 0) {
            ret = (int) (value * config.getScale());
        } else {
            ret = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
        }
        return ret;
    }
}
