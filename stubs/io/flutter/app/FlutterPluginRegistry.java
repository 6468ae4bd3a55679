/*
 * Stand-in for io.flutter.app.FlutterPluginRegistry from the Flutter engine, which the build's
 * registry does not serve (an engine with native code). Hands out registrars bound to the
 * activity and its FlutterView.
 */
package io.flutter.app;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterView;

public class FlutterPluginRegistry implements PluginRegistry {

    private final Activity activity;
    private final FlutterView view;

    public FlutterPluginRegistry(Activity activity, FlutterView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        return new Registrar() {
            @Override
            public Activity activity() {
                return activity;
            }

            @Override
            public BinaryMessenger messenger() {
                return view;
            }
        };
    }
}
