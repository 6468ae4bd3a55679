package com.alrolia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alrolia.AppTest;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.home.activity.HomeWelcomeActivity;
import com.alrolia.popups.AJZDialog;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The version check at start: an optional update can be put off, a forced one can't. */
public class VersionUpdateTest extends AppTest {

    @Before
    public void agreedAndPermitted() {
        SPUtils.getInstance().put("AJZ_AGREEMENT_SESSION", true);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Dialog waitForDialog(String title) {
        waitFor("the dialog " + title, () -> ShadowDialog.getLatestDialog() != null
                && title.equals(text(ShadowDialog.getLatestDialog(), "ajz_dialog_title")) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateCanBePutOff() {
        backend.setLatestVersion("3.5.0", 350, false);
        launch(HomeWelcomeActivity.class, null);
        Dialog update = waitForDialog("发现新版本:3.5.0");
        view(update, "ajz_dialog_negative").performClick();
        nextStarted(HomeMainBoardActivity.class);
        assertEquals(350, SPUtils.getInstance("version").getInt("disinterestVersionCode"));
    }

    @Test
    public void forcedUpdateLeavesOnlyDownloadOrExit() {
        backend.setLatestVersion("3.5.0", 350, true);
        launch(HomeWelcomeActivity.class, null);
        Dialog update = waitForDialog("发现新版本:3.5.0");
        assertEquals(View.GONE, view(update, "ajz_dialog_negative").getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());
        view(update, "ajz_dialog_positive").performClick();
        waitFor("the download to fail", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (!(latest instanceof AJZDialog)) {
                return false;  // the download's progress
            }
            if (latest != update && latest.isShowing() && "继续".equals(text(latest, "ajz_dialog_positive"))) {
                view(latest, "ajz_dialog_positive").performClick();  // on mobile data
            }
            return latest.isShowing() && "取消".equals(text(latest, "ajz_dialog_negative"))
                    && "重试".equals(text(latest, "ajz_dialog_positive"));
        });
        Dialog failed = ShadowDialog.getLatestDialog();
        expectExit(() -> view(failed, "ajz_dialog_negative").performClick());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertFalse(next != null && HomeMainBoardActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
