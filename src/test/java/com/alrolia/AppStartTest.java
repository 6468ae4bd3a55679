/*
 * Two Robolectric tests on the fresh application set up by AppTest. The first launches whatever
 * activity the manifest's launcher intent names and checks the welcome screen and its agreement
 * dialog. The second lets a background thread die and checks the crash toast.
 */
package com.alrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alrolia.ajzbase.application.SophixStubApplication;
import com.alrolia.home.activity.HomeWelcomeActivity;
import com.alrolia.popups.AJZDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: the manifest's Application, then its launcher activity, which on a first start
 * asks for the user agreement. Prints the screen it reached (the README's start command).
 */
public class AppStartTest extends AppTest {

    @Test
    public void firstStartShowsTheAgreement() throws Exception {
        Application app = app();
        assertTrue(app instanceof SophixStubApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is looked up rather than named, so a launcher change in the manifest fails
        // the instanceof check below.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so a dialog shown during any of them is the one
        // latestDialog returns.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        Dialog dialog = latestDialog();
        System.out.println("Started " + app.getClass().getSimpleName() + " (backend " + backend.url() + "), screen "
                + activity.getClass().getSimpleName() + ", dialog \"" + text(dialog, "ajz_dialog_title") + "\" ["
                + text(dialog, "ajz_dialog_negative") + "] [" + text(dialog, "ajz_dialog_positive") + "]");
        assertTrue(activity instanceof HomeWelcomeActivity);
        assertTrue(dialog instanceof AJZDialog && dialog.isShowing());
        assertEquals("温馨提示", text(dialog, "ajz_dialog_title"));
    }

    @Test
    public void aCrashOnAWorkerThreadShowsTheCrashToast() throws Exception {
        Application app = app();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        // The uncaught exception ends only this thread; join returns after its uncaught-exception
        // handling has run there.
        worker.start();
        worker.join();
        // Idling runs whatever that handling posted to the main looper, so the toast is there
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(com.alrolia.ajzbase.R.string.ajzbase_crash_exception), ShadowToast.getTextOfLatestToast());
    }
}
