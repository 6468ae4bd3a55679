/*
 * Hosts the signed-in main screen, where a bottom navigation switches between three fragments held
 * in one container. The position of a menu id in TABS is also the index into fragments and the
 * case in createTab. onInitData sends the user to login when no session token is stored.
 * onInitView wires the navigation and shows the selected tab, and showTab creates each fragment on
 * first use, then shows it and hides the rest.
 */
package com.alrolia.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.course.fragment.CourseListFragment;
import com.alrolia.home.R;
import com.alrolia.user.fragment.UserFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main board: my courses, evaluations and "me", one tab each under a bottom navigation.
 */
@Route(path = "/home/homeMainBoardActivity")
public class HomeMainBoardActivity extends CommonBaseActivity {

    private static final int[] TABS = {R.id.home_main_tab_mycourse, R.id.home_main_tab_evaluation, R.id.home_main_tab_user};

    /**
     * Parallel to TABS; a null slot means the tab was never shown or its fragment could not be
     * created.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];

    public HomeMainBoardActivity() {
        super(R.layout.home_main_activity_main);
    }

    /**
     * Without a saved session the board isn't shown: the login screen replaces it.
     */
    @Override
    protected void onInitData(@NonNull Intent intent) {
        super.onInitData(intent);
        if (TextUtils.isEmpty(AJZSession.getToken())) {
            // CLEAR_TASK together with NEW_TASK empties the current task, so Back from login
            // cannot return to this board.
            ARouter.getInstance().build("/login/loginActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation(this);
            finish();
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        BottomNavigationView navigation = findViewById(R.id.home_main_navigation);
        navigation.setOnItemSelectedListener(this::onTabSelected);
        // The selection listener fires only on later changes, so the item selected at start is
        // shown here by hand.
        onTabSelected(navigation.getMenu().findItem(navigation.getSelectedItemId()));
    }

    private boolean onTabSelected(@NonNull MenuItem item) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == item.getItemId()) {
                showTab(i);
                return true;
            }
        }
        // Returning false tells the navigation not to select an item whose id is not in TABS.
        return false;
    }

    /**
     * Each tab's fragment is made once and kept; the others are hidden, not removed.
     */
    private void showTab(int index) {
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // With no fragment for this tab, nothing is added and the visible fragment stays as it
            // was.
            if (fragments[index] == null) {
                return;
            }
            // commitNow attaches the fragment at once, so the show and hide transaction below can
            // act on it.
            getSupportFragmentManager().beginTransaction().add(R.id.home_main_container, fragments[index]).commitNow();
        }
        // Showing one fragment and hiding all others in a single transaction keeps exactly one tab
        // visible.
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                if (fragment == fragments[index]) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitNow();
    }

    /**
     * The tab's fragment, or null while its part isn't in the app.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new CourseListFragment();
            case 2:
                return new UserFragment();
            case 1:
                // The router returns an Object, and anything that is not a Fragment, such as null
                // when the route is absent, becomes null.
                Object evaluation = ARouter.getInstance().build("/evaluation/evaluation").navigation(this);
                return evaluation instanceof Fragment ? (Fragment) evaluation : null;
            default:
                return null;
        }
    }
}
