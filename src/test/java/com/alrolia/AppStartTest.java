package com.alrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alrolia.ajzbase.application.SophixStubApplication;
import com.alrolia.home.activity.HomeWelcomeActivity;
import com.alrolia.popups.AJZDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: the manifest's Application, then its launcher activity, which on a first start
 * asks for the user agreement. Prints the screen it reached (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartShowsTheAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SophixStubApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Started " + app.getClass().getSimpleName() + ", screen " + activity.getClass().getSimpleName()
                + ", dialog " + (dialog == null ? "none" : describe(dialog)));
        assertTrue(activity instanceof HomeWelcomeActivity);
        assertTrue(dialog instanceof AJZDialog && dialog.isShowing());
        assertEquals("温馨提示", text(dialog, "ajz_dialog_title"));
    }

    static String describe(Dialog dialog) {
        return "\"" + text(dialog, "ajz_dialog_title") + "\" [" + text(dialog, "ajz_dialog_negative") + "] ["
                + text(dialog, "ajz_dialog_positive") + "]";
    }

    static String text(Dialog dialog, String idName) {
        int id = dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName());
        TextView view = dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
