/*
 * Follows the welcome screen through its start sequence: the agreement dialog, the storage
 * permission and the startup work that opens the main board. Declining the agreement closes the
 * app instead. The ad needs two starts: the first downloads the image into the cache and saves its
 * md5, and the second shows it, where a tap opens the browser and skipping opens the board. The
 * ad's static flag and the saved agreement and permission are reset or preset by hand so that each
 * start takes the wanted branch.
 */
package com.alrolia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alrolia.AppTest;
import com.alrolia.base.BrowserActivity;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.home.activity.HomeWelcomeActivity;
import com.alrolia.home.utils.Storages;
import com.alrolia.login.activity.LoginActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class HomeWelcomeTest extends AppTest {

    @Test
    public void agreementThenPermissionThenStartupTasksOpenTheBoard() {
        // A null intent launches the welcome screen as a plain start, without extras.
        ActivityController<HomeWelcomeActivity> controller = launch(HomeWelcomeActivity.class, null);
        Dialog agreement = latestDialog();
        assertEquals("温馨提示", text(agreement, "ajz_dialog_title"));
        view(agreement, "ajz_dialog_positive").performClick();
        // Accepting saves the agreement in the default preferences, which later starts read in
        // order to skip the dialog.
        assertTrue(SPUtils.getInstance().getBoolean("AJZ_AGREEMENT_SESSION"));

        // The permission is requested only after the agreement is accepted.
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests, so the grant is recorded and the result
        // delivered to the activity by hand.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A pause and a resume, as when the system permission dialog closes, let the screen carry
        // on from where it left off.
        controller.pause().resume();

        Intent board = nextStarted(HomeMainBoardActivity.class);
        // The board is told it was opened from the welcome screen through its action.
        assertEquals("welcome", board.getAction());
        // The startup work has stored the backend's agency-login setting in the CONFIG
        // preferences.
        assertTrue(SPUtils.getInstance("CONFIG").getBoolean("isOpenAgency"));
        // No saved session: the board hands over to the login screen.
        launch(HomeMainBoardActivity.class, board);
        nextStarted(LoginActivity.class);
    }

    @Test
    public void declinedAgreementClosesTheApp() {
        ActivityController<HomeWelcomeActivity> controller = launch(HomeWelcomeActivity.class, null);
        Dialog agreement = latestDialog();
        // Declining ends the app, so the click runs inside expectExit.
        expectExit(() -> view(agreement, "ajz_dialog_negative").performClick());
        assertTrue(controller.get().isFinishing());
        // No permission was ever requested.
        assertEquals(null, shadowOf(controller.get()).getLastRequestedPermission());
    }

    /** A first start caches the ad; the second start shows it. */
    private static HomeWelcomeActivity secondStartWithTheAd() throws Exception {
        // adShown is static and outlives a single start, so it is cleared by reflection; set(null,
        // ...) works only because the field is static.
        Field adShown = HomeWelcomeActivity.class.getDeclaredField("adShown");
        adShown.setAccessible(true);
        adShown.set(null, false);
        // The agreement and the permission are preset, so each start goes straight to the startup
        // work.
        SPUtils.getInstance().put("AJZ_AGREEMENT_SESSION", true);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch(HomeWelcomeActivity.class, null);
        // The first start has no cached ad and opens the board directly.
        nextStarted(HomeMainBoardActivity.class);
        // Both the cached file and its saved md5 must exist before the second start will show the
        // ad.
        waitFor("the ad image in the cache", () -> Storages.getFile("ad").exists()
                && !SPUtils.getInstance().getString("download_ad_md5").isEmpty());

        HomeWelcomeActivity second = launch(HomeWelcomeActivity.class, null).get();
        waitFor("the ad", () -> second.findViewById(R.id.img) != null);
        return second;
    }

    @Test
    public void adIsCachedOnOneStartShownOnTheNextAndOpensTheBrowser() throws Exception {
        HomeWelcomeActivity second = secondStartWithTheAd();
        second.findViewById(R.id.img).performClick();
        // The ad starts the browser for a result, so it is read from the for-result queue.
        Intent browser = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The ad's link points at the test backend.
        assertTrue(browser.getStringExtra("URL").startsWith(backend.url()));
    }

    @Test
    public void skippingTheAdOpensTheBoardOnce() throws Exception {
        HomeWelcomeActivity second = secondStartWithTheAd();
        second.findViewById(R.id.skip).performClick();
        nextStarted(HomeMainBoardActivity.class);
        // The countdown (3 s) has ended meanwhile: it opens no second board.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // For two more seconds of real time, the looper is drained every 20 ms to catch any late
        // task, and each pass must find no new activity started.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(app()).getNextStartedActivity());
        }
    }
}
