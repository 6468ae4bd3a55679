/*
 * Stand-in for io.flutter.embedding.engine.FlutterEngine, which the build's registry does not
 * serve (an engine with native code). No engine runs; the class exists so engines can be cached
 * and looked up.
 */
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngine {

    public FlutterEngine(Context context) {
    }
}
