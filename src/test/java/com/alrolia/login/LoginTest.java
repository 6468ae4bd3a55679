/*
 * Logs in through the password, SMS and agency screens against the test backend. Each path fills
 * the mobile and credential fields, ticks the agreement and submits only once the button is
 * enabled. Success opens the board and leaves the mobile, a non-empty token and the user type in
 * the session preferences: 1 for plain accounts, 5 for agency ones. A wrong password leaves no
 * token and keeps the button usable.
 */
package com.alrolia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolia.AppTest;
import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.login.activity.AgencyLoginActivity;
import com.alrolia.login.activity.AgencyLoginPhoneCheckedLoginActivity;
import com.alrolia.login.activity.LoginActivity;
import com.alrolia.login.view.AgencyCodeEditText;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Also ticks the agreement box, which the screens require along with the two fields.
     */
    private static void fill(Activity screen, String mobile, String credential) {
        ((EditText) screen.findViewById(R.id.et_username_et)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_password_et)).setText(credential);
        ((CheckBox) screen.findViewById(R.id.cb_agreement)).setChecked(true);
    }

    private static void submit(Activity screen) {
        // The button stays disabled until the asynchronous register check of the mobile number
        // comes back.
        waitFor("the register check", () -> screen.findViewById(R.id.rl_submit_container).isEnabled());
        screen.findViewById(R.id.rl_submit_container).performClick();
    }

    /**
     * Shared check: the board opened, the session holds the mobile and a non-empty token, and the
     * stored user type matches.
     */
    private static void assertLoggedIn(String mobile, int userType) {
        nextStarted(HomeMainBoardActivity.class);
        assertEquals(mobile, AJZSession.getMobile());
        assertFalse(AJZSession.getToken().isEmpty());
        assertEquals(userType, SPUtils.getInstance("AJZ_SESSION_SP").getInt("USER_TYPE"));
    }

    @Test
    public void passwordLoginSavesTheSessionAndOpensTheBoard() {
        LoginActivity screen = launch(LoginActivity.class, null).get();
        fill(screen, "13800000001", "abc12345");
        submit(screen);
        assertLoggedIn("13800000001", 1);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity screen = launch(LoginActivity.class, null).get();
        fill(screen, "13800000001", "wrong-password");
        submit(screen);
        // The toast carries the server's error text as it stands.
        waitFor("the error", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the token either unset or empty.
        assertTrue(AJZSession.getToken() == null || AJZSession.getToken().isEmpty());
        // The button is enabled again, so the user can retry.
        assertTrue(screen.findViewById(R.id.rl_submit_container).isEnabled());
    }

    @Test
    public void smsLoginWithImageCaptchaAndCountdown() {
        // The SMS flow, image captcha and countdown included, runs in the shared helper.
        smsLoginToBoard("13800000003");
        assertEquals("13800000003", AJZSession.getMobile());
        assertEquals(1, SPUtils.getInstance("AJZ_SESSION_SP").getInt("USER_TYPE"));
    }

    @Test
    public void agencyPasswordLoginWithBoxCode() {
        AgencyLoginActivity screen = launch(AgencyLoginActivity.class, null).get();
        ((AgencyCodeEditText) screen.findViewById(R.id.edt_agency)).setText("a1b2c3d4e5f6");
        fill(screen, "13900000001", "box12345");
        submit(screen);
        assertLoggedIn("13900000001", 5);
        // Agency login also stores the agency id and the box address, whose twelve characters are
        // grouped in twos with colons: "a1b2c3d4e5f6" becomes "a1:b2:c3:d4:e5:f6".
        assertEquals(1001, SPUtils.getInstance("AJZ_SESSION_SP").getInt("AGENCY_ID"));
        assertEquals("a1:b2:c3:d4:e5:f6", SPUtils.getInstance("AJZ_SESSION_SP").getString("boxmac"));
    }

    @Test
    public void agencyCodeIsTypedBoxByBoxFromTheStart() {
        AgencyCodeEditText code = launch(AgencyLoginActivity.class, null).get().findViewById(R.id.edt_agency);
        // Each character goes in at the cursor, one at a time, as typing would, instead of one
        // setText call.
        for (char c : "a1b2c3d4e5f6".toCharArray()) {
            code.getText().insert(code.getSelectionStart(), String.valueOf(c));
        }
        assertEquals("a1:b2:c3:d4:e5:f6", code.getBoxMac());
    }

    @Test
    public void agencySmsLogin() {
        AgencyLoginPhoneCheckedLoginActivity screen = launch(AgencyLoginPhoneCheckedLoginActivity.class, null).get();
        ((AgencyCodeEditText) screen.findViewById(R.id.edt_agency)).setText("a1b2c3d4e5f6");
        ((EditText) screen.findViewById(R.id.et_username_et)).setText("13900000001");
        TextView sendCode = screen.findViewById(R.id.tv_phone_checked);
        // The send-code button stays disabled until the register check of the number passes.
        waitFor("the register check", sendCode::isEnabled);
        sendCode.performClick();
        waitFor("the sms code", () -> backend.lastSmsCode("13900000001") != null);
        // The code the backend sent goes into the password field, which this screen uses for the
        // code.
        fill(screen, "13900000001", backend.lastSmsCode("13900000001"));
        submit(screen);
        assertLoggedIn("13900000001", 5);
    }
}
