/*
 * Stand-in for io.flutter.app.FlutterActivity (v1 embedding) from the Flutter engine, which the
 * build's registry does not serve (an engine with native code). It fills the window with a
 * FlutterView and, for an ACTION_RUN intent, takes the "route" extra as the initial route.
 */
package io.flutter.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.flutter.view.FlutterMain;
import io.flutter.view.FlutterView;

public class FlutterActivity extends Activity {

    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterMain.ensureInitializationComplete(getApplicationContext(), null);
        flutterView = new FlutterView(this);
        Intent intent = getIntent();
        if (intent != null && Intent.ACTION_RUN.equals(intent.getAction())) {
            String route = intent.getStringExtra("route");
            if (route != null) {
                flutterView.setInitialRoute(route);
            }
        }
        setContentView(flutterView);
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }
}
