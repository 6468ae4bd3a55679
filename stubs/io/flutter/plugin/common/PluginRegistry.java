/*
 * Stand-in for io.flutter.plugin.common.PluginRegistry from the Flutter engine, which the build's
 * registry does not serve (an engine with native code). Plugins register with a Registrar;
 * nothing here loads native plugin code.
 */
package io.flutter.plugin.common;

import android.app.Activity;

public interface PluginRegistry {

    Registrar registrarFor(String pluginKey);

    interface Registrar {
        Activity activity();

        BinaryMessenger messenger();
    }
}
