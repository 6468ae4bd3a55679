/*
 * Hosts a Flutter view and answers Dart calls on the "plugins.flutter.io/data" method channel.
 * onCreate starts Flutter initialisation before the superclass builds the view, then registers the
 * image picker plugin, installs the channel handler and styles the status bar; the plugin and
 * channel setup both use getFlutterView(), so they come after super.onCreate. A channel call
 * closes the activity, asks for storage permission and answers later, reads a value by key through
 * getData, or is reported as not implemented.
 */
package com.alrolia.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.ajzbase.utils.sp.DeveloperSP;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;

import io.flutter.app.FlutterActivity;
import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.imagepicker.ImagePickerPlugin;
import io.flutter.view.FlutterMain;

@Route(path = "/flutter/FlutterActivity")
public class AJZFlutterActivity extends FlutterActivity {
  /**
   * Assigned in setupMethodChannel, so it stays null until onCreate has run.
   */
  private MethodChannel channel;

  private void setupMethodChannel() {
	  // The channel is bound to the Flutter view, so this can only run once super.onCreate has
	  // created that view.
	  channel = new MethodChannel(getFlutterView(), "plugins.flutter.io/data");
	  channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
		  @Override
		  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
			  System.out.println(">>>>>>>>>" + call.method);
			  switch (call.method){
				  case "isNeverRequestPhotosPromission":{
					  // No reply is sent here: requestStoragePermission answers through the
					  // permission callback, so the result is settled only once, after the user
					  // responds.
					  requestStoragePermission(result);
				  }break;
				  case "pop":{
					  // The activity is finished first, then Dart gets a null acknowledgement.
					  finish();
					  result.success(null);
				  }break;
				  default:{
					  // "get_<key>" calls return the value for <key>
					  if (call.method.startsWith("get_")) {
						  try {
							  // The prefix is stripped to form the key, e.g. "get_token" becomes
							  // "token" and returns AJZSession.getToken(); an unknown key throws
							  // in getData and reaches Dart as an error whose code is the
							  // exception's string.
							  result.success(getData(call.method.substring("get_".length())));
						  } catch (Exception e) {
							  result.error(String.valueOf(e), null, null);
						  }
					  } else {
						  // Any method that is neither a known case nor prefixed with "get_" ends
						  // here.
						  result.notImplemented();
					  }
				  }break;
			  }
		  }
	  });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Initialisation has to start before super.onCreate, which sets up the Flutter view.
    FlutterMain.startInitialization(this);
    super.onCreate(savedInstanceState);

    FlutterEngineCache.getInstance().get("");
    registerPlugins(getFlutterView().getPluginRegistry());
    setupMethodChannel();
	  configureWindow();
  }

  public static void start(Context context, String route) {
    Intent intent = new Intent(context, AJZFlutterActivity.class);
    intent.putExtra("route", route);
    intent.setAction(Intent.ACTION_RUN);
    context.startActivity(intent);
  }

  private void registerPlugins(FlutterPluginRegistry registry) {
    ImagePickerPlugin.registerWith(registry.registrarFor("io.flutter.plugins.imagepicker.ImagePickerPlugin"));
  }

  private void configureWindow() {
	  final Window window = getWindow();
	  if (window != null) {
		  // Colour 0 is fully transparent, and light mode gives dark status bar icons over the
		  // light page behind them.
		  BarUtils.setStatusBarColor(this, 0);
		  BarUtils.setStatusBarLightMode(this, true);

		  window.clearFlags(
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	  }
  }

  private void requestStoragePermission(MethodChannel.Result result) {
	  // Dart receives false from onDenied() and true from onGranted(). The request is asynchronous, so the reply
	  // arrives some time after request() returns.
	  PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE);
	  permissionUtils.callback(new PermissionUtils.SimpleCallback() {
		  @Override
		  public void onDenied() {
			  System.out.println(">>>>>>>>>>>A");
			  result.success(false);
		  }

		  @Override
		  public void onGranted() {
			  System.out.println(">>>>>>>>>>>B");
			  result.success(true);
		  }
	  });
	  permissionUtils.request();
	  System.out.println(">>>>>>>>>>>C");
  }

  /**
   * Keys match the "get_" suffix from the channel; "app" is a constant, and "version_code" is
   * returned as a number while the others are strings.
   */
  private Object getData(String key) {
	  switch (key) {
		  case "domain": return DeveloperSP.getBusinessHost();
		  case "app":    return "student";
		  case "token":  return AJZSession.getToken();
		  case "version_name":  return AppUtils.getAppVersionName();
		  case "version_code":  return AppUtils.getAppVersionCode();
		  // Thrown for any key not listed, which the channel handler turns into result.error.
		  default:       throw new UnsupportedOperationException();
	  }
  }
}
