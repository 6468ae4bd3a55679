package com.alrolia.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;

import com.alrolia.AppTest;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.home.activity.HomeWelcomeActivity;
import com.alrolia.popups.AJZDialog;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import backend.StubBackend;

/**
 * The version check at start: an optional update can be put off, a forced one can't; the update
 * package (the build's signed archive of this app) is installed only when it is signed as this app is.
 */
@Config(shadows = VersionUpdateTest.ShadowMappedApkRegion.class)
public class VersionUpdateTest extends AppTest {

    /**
     * The framework's APK signature verifier (v2/v3) digests the archive through memory-mapped
     * regions, made with Os.mmap and Android's own DirectByteBuffer constructor, which the JVM lacks:
     * this maps the same region of the same file with the JVM's FileChannel. The digests and the
     * signature check stay the framework's.
     */
    @Implements(className = "android.util.apk.MemoryMappedFileDataSource", isInAndroidSdk = false)
    public static class ShadowMappedApkRegion {
        @RealObject
        private Object source;

        @Implementation
        protected void feedIntoDataDigester(@ClassName("android.util.apk.DataDigester") Object digester, long offset, int size)
                throws Exception {
            long start = ReflectionHelpers.<Long>getField(source, "mFilePosition") + offset;
            // not closed: the descriptor is the verifier's, which closes it
            FileChannel apk = new FileInputStream(ReflectionHelpers.<FileDescriptor>getField(source, "mFd")).getChannel();
            Method consume = digester.getClass().getMethod("consume", ByteBuffer.class);
            consume.setAccessible(true);
            consume.invoke(digester, apk.map(FileChannel.MapMode.READ_ONLY, start, size));
        }
    }

    @Before
    public void agreedAndPermitted() {
        SPUtils.getInstance().put("AJZ_AGREEMENT_SESSION", true);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** As on a phone, the installed app carries the signature of its release key (signing.jks). */
    @Before
    public void installedWithTheReleaseKey() throws Exception {
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("stubs/backend/signing.jks")) {
            keys.load(in, "backend".toCharArray());
        }
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
                new Signature[]{new Signature(keys.getCertificate("release").getEncoded())};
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

    /** The forced update's dialog, accepted on mobile data: the download starts. */
    private static void acceptForcedUpdate() {
        backend.setLatestVersion("3.5.0", 350, true);
        launch(HomeWelcomeActivity.class, null);
        Dialog update = waitForDialog("发现新版本:3.5.0");
        assertEquals(View.GONE, view(update, "ajz_dialog_negative").getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());
        view(update, "ajz_dialog_positive").performClick();
        Dialog mobileData = ShadowDialog.getLatestDialog();
        assertEquals("当前使用网络为4G，继续下载将消耗流量，是否继续？", text(mobileData, "ajz_dialog_message"));
        view(mobileData, "ajz_dialog_positive").performClick();
    }

    @Test
    public void forcedUpdateDownloadsAndHandsTheArchiveToTheInstaller() throws Exception {
        acceptForcedUpdate();
        Intent[] install = new Intent[1];
        waitFor("the installer", () -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(app().getPackageName() + ".fileprovider", install[0].getData().getAuthority());
        try (InputStream archive = app().getContentResolver().openInputStream(install[0].getData())) {
            assertArrayEquals(Files.readAllBytes(Paths.get(StubBackend.UPDATES, "app-release.apk")), archive.readAllBytes());
        }
    }

    @Test
    public void archiveSignedWithAnotherKeyIsRefusedAndTheForcedUpdateLeavesOnlyExit() {
        backend.setUpdatePackage("static/app-other.apk");
        acceptForcedUpdate();
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AJZDialog
                && "下载失败，请重试".equals(text(ShadowDialog.getLatestDialog(), "ajz_dialog_message")));
        assertTrue(ShadowLog.getLogsForTag("Logger").stream().anyMatch(log -> log.msg.contains("安装包校验失败")));
        Dialog failed = ShadowDialog.getLatestDialog();
        expectExit(() -> view(failed, "ajz_dialog_negative").performClick());
        assertNull(shadowOf(app()).getNextStartedActivity());  // neither the installer nor the app
    }
}
