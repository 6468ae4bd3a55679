/*
 * Renders TeX to Bitmaps using a hidden WebView that runs a local MathJax page. The JavaScript
 * reports SVG markup back through onRenderFinish. A worker thread calling render waits for the
 * page to load, posts a render call for a numbered Task, and waits on that task until the callback
 * fills in its result. The raw output is cached on disk by the MD5 of the TeX. Each call then cuts
 * out the svg element, applies the colour, scales from ex units to pixels using the text size, and
 * rasterizes the result. The constructor starts the page load, and render needs that load to
 * finish within its wait.
 */
package com.alrolia.question.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.graphics.ColorUtils;

import com.alrolia.APPException;
import com.alrolia.question.utils.Assert;
import com.alrolia.question.utils.Cache;
import com.alrolia.question.utils.DiskLruCache;
import com.alrolia.question.utils.StringUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class MathJaxRenderView extends WebView {

    /**
     * Holds raw, uncoloured MathJax output, so one entry serves every colour and text size.
     */
    private Cache<byte[]> cache;

    /**
     * Written in onRenderReady and waited on through this view's monitor.
     */
    private boolean rendererReady = false;

    /**
     * Tasks waiting for their JavaScript result, keyed by id. The map is concurrent because render
     * runs on worker threads while JavaScript interface calls arrive on a WebView background
     * thread.
     */
    private final ConcurrentHashMap<Integer, Task> pendingTasks = new ConcurrentHashMap<>();

    public MathJaxRenderView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MathJaxRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cache is capped at 64 MiB, in a "render" folder under the external cache directory.
        cache = DiskLruCache.create(new File(context.getExternalCacheDir(), "render"), 64 * 1024 * 1024);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onRendererReady();
            }
        });
        // The page reaches onRenderFinish through the name APPCallback.
        addJavascriptInterface(this, "APPCallback");
        WebSettings settings = getSettings();
        settings.setBlockNetworkLoads(true);
        settings.setJavaScriptEnabled(true);
        loadUrl("file:///android_asset/mathjax.html");
    }

    private void onRendererReady() {
        synchronized (this) {
            rendererReady = true;
            notify();
        }
    }

    public Bitmap render(String tex, Config config) {

        // Rendering can block for up to 20 seconds, ten for page readiness and ten for the result.
        Assert.assertNotOnMainThread();

        // The key depends on the TeX alone; Config is applied after the cache lookup.
        String key = EncryptUtils.encryptMD5ToString(tex);
        String svg;

        byte[] data = cache.get(key); // svg将被缓存
        if (data == null) {
            svg = renderFormula(tex);
            // Only successful renders reach here, because renderFormula throws on timeout.
            cache.put(key, svg.getBytes());
        } else {
            svg = new String(data);
        }

        svg = extractSvg(tex, svg);
        svg = applyFillColor(svg, config.color);
        SVG svgImage = parseSvg(svg, config);

        return renderBitmap(svgImage);
    }

    private String extractSvg(String tex, String svg) {
        try {
            // Takes the first "<svg" through the next "svg>", inclusive. For example, "<span><svg
            // a>x</svg></span>" gives "<svg a>x</svg>".
            String source = StringUtils.substringBetween(svg, "<svg", "svg>", true);
            if (source == null) {
                throw new MathJaxRenderException(tex, svg, "找不到SVG源码");
            }
            return source;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private String applyFillColor(String svg, int color) {
        // The colour is formatted as eight ARGB hex digits and the alpha pair is dropped. For
        // example, 0xFF3366CC becomes "#3366CC". setColor has already made the colour opaque.
        return svg.replace("fill=\"currentColor\"", "fill=\"#" + String.format(Locale.getDefault(), "%08X", color).substring(2) + "\"");
    }

    private float parseAttribute(String svg, String start, String end, String attr) throws MathJaxRenderException {
        // The value sits between the markers. For example, width="12.5ex" with the markers width="
        // and ex gives 12.5.
        String value = StringUtils.substringBetween(svg, start, end, false);
        if (value == null) {
            throw new MathJaxRenderException("", svg, "找不到SVG属性:" + attr);
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            throw new MathJaxRenderException("", svg, "SVG属性值类型错误");
        }
    }

    private float parseWidth(String svg) throws MathJaxRenderException {
        return parseAttribute(svg, "width=\"", "ex", "width");
    }

    private float parseHeight(String svg) throws MathJaxRenderException {
        return parseAttribute(svg, "height=\"", "ex", "height");
    }

    /**
     * Uses the pixel height of the "x" glyph at this text size as the size of one ex.
     */
    private float measureTextHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds("x", 0, 1, rect);
        return rect.height();
    }

    private SVG parseSvg(String svg, Config config) {
        try {
            try {
                SVG svgImage = SVG.getFromInputStream(new ByteArrayInputStream(svg.getBytes()));
                // Converts MathJax's ex units to pixels. If "x" is 9 px tall, a width of 12.5ex
                // becomes 112.5 px.
                float width = parseWidth(svg) * measureTextHeight(config.textSize);
                float height = parseHeight(svg) * measureTextHeight(config.textSize);
                svgImage.setDocumentWidth(width);
                svgImage.setDocumentHeight(height);
                return svgImage;
            } catch (SVGParseException e) {
                throw new MathJaxRenderException("", svg, "SVG解析失败");
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private Bitmap renderBitmap(SVG svgImage) {
        // Truncates the scaled size, so 112.5 px gives a 112 px wide bitmap.
        Bitmap bitmap = Bitmap.createBitmap((int) svgImage.getDocumentWidth(), (int) svgImage.getDocumentHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new Canvas(bitmap);
        svgImage.renderToCanvas(canvas);
        return bitmap;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class MathJaxRenderException extends APPException {
        MathJaxRenderException(String tex, String svg, String describe) {
            // Keeps the description, the TeX and the SVG together so a failure can be diagnosed
            // from the message alone.
            super(String.format(Locale.getDefault(), "describe=[%s],tex=[%s],svg=[%s]", describe, tex, svg));
        }
    }

    public static class Config {
        private int color = 0xFF000000;
        /**
         * Used as a Paint text size, so it is in pixels.
         */
        private float textSize = 12f;

        public Config setColor(int color) {
            // Compositing over opaque white makes the colour opaque. Half-transparent black,
            // 0x80000000, becomes 0xFF7F7F7F.
            this.color = ColorUtils.compositeColors(color, 0xFFFFFFFF);
            return this;
        }

        public Config setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }
    }

    private String renderFormula(String tex) {
        try {
            final Task task = new Task(tex);
            // The task is registered before the script runs, so the callback can always find it by
            // id.
            pendingTasks.put(task.id, task);

            synchronized (this) {
                // Waits up to ten seconds for onRenderReady. The flag is checked again below
                // because the wait can end without the page having loaded.
                if (!rendererReady) {
                    try {
                        this.wait(10_000);
                    } catch (InterruptedException e) {
                        throw new APPException(e);
                    }
                }
            }

            if (!rendererReady) {
                throw new APPException("渲染引擎未就绪");
            }

            // WebView calls must run on its own thread, so the script is posted to it.
            post(new Runnable() {
                @Override
                public void run() {
                    String escaped = escapeTex(task.tex);
                    // With id 3 and TeX a"b, this produces javascript:render(3,"$a\"b$").
                    String javascript = String.format("javascript:render(%s,\"%s\")", task.id, escaped);
                    evaluateJavascript(javascript, null);
                }
            });

            // The result is checked under the task lock, so a callback that lands before this wait
            // starts is not missed.
            synchronized (task) {
                try {
                    if (task.result == null) {
                        // Waits up to ten seconds more. The null check here, made under the same
                        // lock, skips the wait if the result is already in.
                        task.wait(10_000);
                    }
                } catch (InterruptedException e) {
                    throw new APPException(e);
                }
            }

            if (task.result == null) {
                throw new MathJaxRenderException(task.tex, "", "渲染超时");
            }

            return task.result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private String escapeTex(String tex) {
        // Wraps the TeX in $ delimiters and escapes it for a double-quoted JavaScript string.
        StringBuilder texBuilder = new StringBuilder();
        texBuilder.append("$");
        char[] chars = tex.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            switch (ch) {
                case '\'':
                case '"':
                case '\\':
                    texBuilder.append("\\");
                    texBuilder.append(ch);
                    break;
                case '\n':
                    // Four backslashes in the script become two in the JavaScript string, which is
                    // the TeX line break \\.
                    texBuilder.append("\\\\\\\\");
                    break;
                case '\r':
                    texBuilder.append("\\r");
                    break;
                case '<':
                    texBuilder.append(ch);
                    // A space is added after '<', so a<b is sent as a< b.
                    texBuilder.append(' ');
                    break;
                default:
                    texBuilder.append(ch);
            }
        }
        texBuilder.append("$");
        return texBuilder.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as 0 x 0, so the view takes no space in a layout while the page still runs.
        setMeasuredDimension(0, 0);
    }

    @JavascriptInterface
    public void onRenderFinish(int id, String result) {
        // Removing the task means a repeated or late callback for the same id finds nothing and is
        // ignored.
        Task task = pendingTasks.remove(id);
        if (task != null) {
            synchronized (task) {
                // The result is set under the task lock, which pairs with the check in
                // renderFormula.
                task.result = result;
                task.notify();
            }
        }
    }

    public static class Task {
        /**
         * The counter is shared by all views. The Task.class lock gives concurrent renders
         * distinct ids.
         */
        private static int nextId = 0;
        public final int id;
        public final String tex;
        /**
         * Written by the JavaScript callback thread and read by the waiting render thread.
         */
        String result;

        Task(String tex) {
            this.tex = tex;
            synchronized (Task.class) {
                this.id = nextId++;
            }
        }
    }
}
