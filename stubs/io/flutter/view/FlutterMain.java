/*
 * Stand-in for io.flutter.view.FlutterMain from the Flutter engine, which the build's registry
 * does not serve (it is an engine with native code and needs the Dart side, which is not in the
 * tree). Initialisation is a no-op: there is no engine to start.
 */
package io.flutter.view;

import android.content.Context;

public class FlutterMain {

    public static void startInitialization(Context applicationContext) {
    }

    public static void ensureInitializationComplete(Context applicationContext, String[] args) {
    }
}
