/*
 * Stand-in for io.flutter.plugin.common.BinaryMessenger from the Flutter engine, which the
 * build's registry does not serve (it is an engine with native code and needs the Dart side,
 * which is not in the tree). Here it only names what a MethodChannel is bound to (a FlutterView);
 * the channels keep their handlers themselves.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
