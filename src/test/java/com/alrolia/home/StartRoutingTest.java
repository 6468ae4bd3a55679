/*
 * Checks where the welcome screen routes once the agreement and permission are already in place. A
 * known third-party identity logs in and opens the board, while an unknown one opens the failure
 * screen. An agency user is sent back to login when the backend turns agency login off. An expired
 * token on the board's first request returns to login, and a board with a session shows its three
 * tabs. Several tests reach the board through the third-party login, since it leaves a saved
 * session.
 */
package com.alrolia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolia.AppTest;
import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.home.activity.HomeWelcomeActivity;
import com.alrolia.login.activity.LoginActivity;
import com.alrolia.login.activity.LoginFailureActivity;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;

/**
 * Where the start leads: third-party logins at launch, agency users when agency login is off, an
 * expired token, and the main board with a session.
 */
public class StartRoutingTest extends AppTest {

    /**
     * Runs before each test, so no agreement dialog or permission request comes between launch and
     * routing.
     */
    @Before
    public void agreedAndPermitted() {
        SPUtils.getInstance().put("AJZ_AGREEMENT_SESSION", true);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Intent thirdParty(String uniqueIdent) {
        // Both extras together mark a third-party start; uniqueIdent is the identity the backend
        // looks up.
        return new Intent(app(), HomeWelcomeActivity.class).putExtra("isThirdParty", true).putExtra("uniqueIdent", uniqueIdent);
    }

    @Test
    public void thirdPartyLaunchLogsInAndOpensTheBoard() {
        launch(HomeWelcomeActivity.class, thirdParty("uid-7f3a9c21e4b8"));
        nextStarted(HomeMainBoardActivity.class);
        // The known identity maps to the same account the password tests use.
        assertEquals("13800000001", AJZSession.getMobile());
        assertFalse(AJZSession.getToken().isEmpty());
    }

    @Test
    public void unknownThirdPartyIdentityShowsTheFailureScreen() {
        launch(HomeWelcomeActivity.class, thirdParty("uid-unknown"));
        LoginFailureActivity failure = launch(LoginFailureActivity.class, nextStarted(LoginFailureActivity.class)).get();
        // The failure screen's layout root; its first two children are the two lines of text
        // checked below.
        ViewGroup screen = (ViewGroup) ((ViewGroup) failure.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("第三方登录失败", ((TextView) screen.getChildAt(0)).getText().toString());
        assertEquals("请返回后重新登录", ((TextView) screen.getChildAt(1)).getText().toString());
    }

    @Test
    public void agencyUserGoesBackToLoginWhenAgencyLoginIsOff() {
        backend.setOpenAgency(false);
        // User type 5 is the type agency logins save, as the login tests show.
        SPUtils.getInstance("AJZ_SESSION_SP").put("USER_TYPE", 5);
        launch(HomeWelcomeActivity.class, null);
        Intent login = nextStarted(LoginActivity.class);
        // The login screen clears the task, so no earlier screen stays below it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void expiredTokenReturnsToTheLoginScreen() {
        launch(HomeWelcomeActivity.class, thirdParty("uid-7f3a9c21e4b8"));
        HomeMainBoardActivity board = launch(HomeMainBoardActivity.class, nextStarted(HomeMainBoardActivity.class)).get();
        // Tokens expire after the board has opened, so only the next request fails.
        backend.expireTokens();
        ((BottomNavigationView) board.findViewById(R.id.home_main_navigation)).setSelectedItemId(R.id.home_main_tab_user);  // asks for the student
        nextStarted(LoginActivity.class);
        // The board finishes as well as starting the login screen.
        assertTrue(board.isFinishing());
    }

    @Test
    public void boardWithASessionShowsItsThreeTabs() {
        launch(HomeWelcomeActivity.class, thirdParty("uid-7f3a9c21e4b8"));
        HomeMainBoardActivity board = launch(HomeMainBoardActivity.class, nextStarted(HomeMainBoardActivity.class)).get();
        assertFalse(board.isFinishing());
        BottomNavigationView tabs = board.findViewById(R.id.home_main_navigation);
        // Exactly three tabs, in the order courses, evaluation, me.
        assertEquals(3, tabs.getMenu().size());
        assertEquals("我的课程", tabs.getMenu().getItem(0).getTitle().toString());
        assertEquals("测评", tabs.getMenu().getItem(1).getTitle().toString());
        assertEquals("我的", tabs.getMenu().getItem(2).getTitle().toString());
        tabs.setSelectedItemId(R.id.home_main_tab_user);
        assertEquals(R.id.home_main_tab_user, tabs.getSelectedItemId());
    }
}
