/*
 * Loads images synchronously as Bitmaps through Glide and adds SVG support. The static block
 * registers an InputStream-to-SVG decoder and an SVG-to-Bitmap transcoder on the app's Glide
 * registry. LoaderManager clones its bitmap request builder for each URL, chooses SVG decoding for
 * ".svg" URLs, and wraps the builder in an ImageLoader. Its getBitmap blocks until Glide delivers
 * the result. For SVG, SvgDecoder parses the stream and may resize the document, and
 * Svg2BitmapTranscoder rasterizes it. The registrations happen when the class loads, which is
 * before any loader can exist.
 */
package com.alrolia.question.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class ImageLoader {

    private static final RequestOptions defaultOptions;
    private static final RequestOptions svgOptions;

    static {

        // This uses the application-wide Glide instance, so these registrations affect every Glide
        // request in the app.
        Registry registry = Glide.get(Utils.getApp())
                .getRegistry();

        registry.append(InputStream.class, SVG.class, new SvgDecoder());
        // Because every request is built with asBitmap, an SVG resource must be transcoded to
        // Bitmap, and this transcoder does that.
        registry.register(SVG.class, Bitmap.class, new Svg2BitmapTranscoder());

        defaultOptions = new RequestOptions();
        // Copies the defaults and forces the resource type to SVG, so only the SVG decoder path is
        // used.
        svgOptions = new RequestOptions().apply(defaultOptions)
                .decode(SVG.class);
    }

    public static LoaderManager getLoaderManager() {
        // Each call builds a new manager bound to the application context, so requests are not
        // tied to any screen's lifecycle.
        return new LoaderManager(Glide.with(Utils.getApp()));
    }

    private RequestBuilder<Bitmap> requestBuilder;

    public Bitmap getBitmap() {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image loads at its own size.
        return getBitmap(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private ImageLoader(RequestBuilder<Bitmap> requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    /**
     * Blocks the calling thread until the load finishes. A non-positive width or height becomes
     * SIZE_ORIGINAL, so getBitmap(0, 0) and getBitmap() behave the same.
     */
    public Bitmap getBitmap(int width, int height) {
        try {
            return requestBuilder
                    .listener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal failure
                            // handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .submit(width > 0 ? width : Integer.MIN_VALUE,
                            height > 0 ? height : Integer.MIN_VALUE)
                    .get();
        } catch (Throwable t) {
            // Checked exceptions from the blocking get, such as ExecutionException, escape without
            // being wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class LoaderManager {

        private final RequestBuilder<Bitmap> requestBuilder;

        public ImageLoader load(String url) {
            // The suffix test is exact and case-sensitive. "a.svg" takes the SVG path, while
            // "a.SVG" or "a.svg?x=1" takes the default path.
            if (url.endsWith(".svg")) {
                // A separate copy of the manager's builder, so each load keeps its own settings.
                RequestBuilder<Bitmap> requestBuilder = this.requestBuilder.clone();
                requestBuilder.apply(svgOptions);
                requestBuilder.load(url);
                return new ImageLoader(requestBuilder);
            } else {
                RequestBuilder<Bitmap> requestBuilder = this.requestBuilder.clone();
                requestBuilder.apply(defaultOptions);
                requestBuilder.load(url);
                return new ImageLoader(requestBuilder);
            }
        }

        private LoaderManager(RequestManager requestManager) {
            // Every request this manager builds is a Bitmap request.
            requestBuilder = requestManager.asBitmap();
        }
    }

    private static class Svg2BitmapTranscoder implements ResourceTranscoder<SVG, Bitmap> {
        @Override
        public Resource<Bitmap> transcode(Resource<SVG> toTranscode, Options options) {
            SVG svg = toTranscode.get();
            // The casts truncate, so a 120.7 x 40.2 document gives a 120 x 40 bitmap.
            int width = (int) svg.getDocumentWidth();
            int height = (int) svg.getDocumentHeight();
            // A non-positive size means the document gave no usable width or height, so the
            // viewBox dimensions are used instead.
            if (width <= 0 || height <= 0) {
                RectF rect = svg.getDocumentViewBox();
                width = (int) rect.width();
                height = (int) rect.height();
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            svg.renderToCanvas(canvas);
            return new SimpleResource<>(bitmap);
        }
    }

    private static class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
        @Override
        public boolean handles(InputStream source, Options options) {
            // Accepts every stream; it is only reached when svgOptions has asked for the SVG
            // resource class.
            return true;
        }

        @Override
        public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
            try {
                SVG svg = SVG.getFromInputStream(source);
                // Glide passes the target size here. Positive values override the document size,
                // so submit(200, 100) gives a 200 x 100 bitmap, while SIZE_ORIGINAL, which is
                // negative, keeps the SVG's own size.
                if (width > 0 && height > 0) {
                    svg.setDocumentHeight(height);
                    svg.setDocumentWidth(width);
                }
                return new SimpleResource<>(svg);
            } catch (SVGParseException e) {
                // Wrapping the parse error lets Glide treat it as an ordinary load failure.
                throw new IOException(e);
            }
        }
    }
}
