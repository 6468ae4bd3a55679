/*
 * Stand-in for io.flutter.plugins.imagepicker.ImagePickerPlugin, Flutter's image_picker plugin,
 * which the build's registry does not serve (it needs the Flutter engine and its Dart side).
 * Registering does nothing: no Dart code can call it here.
 */
package io.flutter.plugins.imagepicker;

import io.flutter.plugin.common.PluginRegistry;

public class ImagePickerPlugin {

    public static void registerWith(PluginRegistry.Registrar registrar) {
    }
}
