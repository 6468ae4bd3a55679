/*
 * Stand-in for io.flutter.view.FlutterView (v1 embedding) from the Flutter engine, which the
 * build's registry does not serve (an engine with native code; the Dart side is not in the tree).
 * A plain View that draws only the initial route as a placeholder; it is the messenger its
 * channels bind to.
 */
package io.flutter.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterView extends View implements BinaryMessenger {

    private final FlutterPluginRegistry pluginRegistry;
    private String initialRoute = "/";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlutterView(Activity activity) {
        super(activity);
        pluginRegistry = new FlutterPluginRegistry(activity, this);
    }

    public FlutterPluginRegistry getPluginRegistry() {
        return pluginRegistry;
    }

    public void setInitialRoute(String route) {
        initialRoute = route;
        invalidate();
    }

    /** Stand-in addition: the route the Dart side would open first. */
    public String getInitialRoute() {
        return initialRoute;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText("Flutter " + initialRoute, getWidth() / 2f, getHeight() / 2f, paint);
    }
}
