/*
 * Edits a student's profile through UserPersonalActivity and checks each change by reading the
 * student back from the server with the same API the app uses. Robolectric starts no activities,
 * so each screen opened for a result is launched by hand from the captured intent. Its result is
 * then passed back to the profile with receiveResult. The list helpers measure and lay out a
 * RecyclerView before clicking, since it has no child rows until laid out. Further tests cover
 * school and competition pickers returning their choice, a gallery photo going through cropping
 * and upload, and the Flutter feedback route's method channel.
 */
package com.alrolia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.AppTest;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.network.API;
import com.alrolia.user.activity.AJZFlutterActivity;
import com.alrolia.user.activity.UserCompetitionEnumActivity;
import com.alrolia.user.activity.UserCropActivity;
import com.alrolia.user.activity.UserPersonalActivity;
import com.alrolia.user.activity.UserSchoolEnumActivity;
import com.alrolia.user.bean.UserInfoVO;
import com.alrolia.user.interfaces.IAPIUser;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import io.flutter.plugin.common.MethodChannel;

/** Editing the profile from the "me" tab, and the Flutter feedback route's channel. */
public class ProfileTest extends AppTest {

    /**
     * Logs in, switches the board to the "me" tab and taps edit. It then launches the intent the
     * board started for a result and waits until the nickname field is filled, which marks the
     * profile as loaded.
     */
    private static UserPersonalActivity openProfile(String mobile, String password) {
        HomeMainBoardActivity board = loginToBoard(mobile, password);
        ((BottomNavigationView) board.findViewById(com.alrolia.home.R.id.home_main_navigation)).setSelectedItemId(com.alrolia.home.R.id.home_main_tab_user);
        // Runs the work posted by the tab switch, so the edit button exists and is attached before
        // it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        board.findViewById(R.id.action_edit_user_info).performClick();
        UserPersonalActivity profile = launch(UserPersonalActivity.class, shadowOf(board).getNextStartedActivityForResult().intent).get();
        waitFor("the profile", () -> !((EditText) profile.findViewById(R.id.et_nickname_value)).getText().toString().isEmpty());
        return profile;
    }

    /** The next activity started for a result whose target or action matches. */
    private static Intent nextForResult(Activity from, String classOrAction) {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            if (classOrAction.equals(intent.getAction())
                    || intent.getComponent() != null && classOrAction.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * After a layout of 1000 by 2000 pixels, only rows created within it are checked; every row
     * whose tv_item text equals the given text is clicked.
     */
    private static void clickRowWithText(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(String.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.tv_item)).getText()))) {
                list.getChildAt(i).performClick();
            }
        }
    }

    /**
     * Picks from the most recent dialog's list; the position counts laid-out child views, not
     * adapter items.
     */
    private static void pickFromSheet(int position) {
        Dialog sheet = latestDialog();
        RecyclerView list = sheet.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(position).performClick();
    }

    /**
     * The pickers' own dialog carries the confirm button; clicking it commits the value chosen
     * with userSelect.
     */
    private static void confirm(BasePickerView picker) {
        picker.getDialog().findViewById(R.id.tv_save).performClick();
    }

    /**
     * Blocks the calling thread until the server answers, so it reads the saved profile rather
     * than what the screen shows.
     */
    private static UserInfoVO storedProfile() {
        return API.BUSINESS.create(IAPIUser.class).getStudent().blockingGet();
    }

    @Test
    public void pickersAndTextFieldsAreSavedToTheServer() throws Exception {
        UserPersonalActivity profile = openProfile("13800000002", "xyz67890");
        // The name field is read-only here; the nickname field is editable and is set next.
        assertTrue(!profile.findViewById(R.id.et_name_value).isEnabled());
        ((EditText) profile.findViewById(R.id.et_nickname_value)).setText("红红");

        profile.findViewById(R.id.tv_sex_value).performClick();
        // The sheet row at index 1 shows "男" and is later expected to be saved as sex 1.
        pickFromSheet(1);
        assertEquals("男", ((TextView) profile.findViewById(R.id.tv_sex_value)).getText().toString());
        profile.findViewById(R.id.tv_grade_value).performClick();
        // First grade row; the saved grade is expected to come back as 7.
        pickFromSheet(0);

        profile.findViewById(R.id.tv_birthday_value).performClick();
        // The pickers are private fields, reached by reflection through the field helper;
        // userSelect stands in for scrolling the wheels.
        TimePickerView birthday = field(profile, "timePicker");
        Calendar date = Calendar.getInstance();
        date.set(2009, Calendar.MARCH, 8);
        birthday.userSelect(date);
        confirm(birthday);
        // The chosen date comes back on screen formatted with year, zero-padded month and
        // zero-padded day.
        assertEquals("2009年03月08日", ((TextView) profile.findViewById(R.id.tv_birthday_value)).getText().toString());

        profile.findViewById(R.id.tv_city_value).performClick();
        OptionsPickerView<?> city = field(profile, "cityPicker");
        city.userSelect(1, 0, 1);  // 江苏 南京, its second county
        confirm(city);
        // a new area asks for the school again
        profile.findViewById(R.id.tv_school_value).performClick();
        // Tapping the school row starts the school search for a result, which is launched by hand
        // from that intent.
        Intent schoolSearch = nextForResult(profile, UserSchoolEnumActivity.class.getName());
        UserSchoolEnumActivity schools = launch(UserSchoolEnumActivity.class, schoolSearch).get();
        RecyclerView list = schools.findViewById(R.id.recycler_view);
        // The wait expects three rows in the search list before one is tapped by its text.
        waitFor("the schools", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        clickRowWithText(list, "南京市鼓楼实验中学");
        // The school screen's result code and intent are handed back to the profile, which then
        // takes the chosen school; its id is expected as 6 after saving.
        shadowOf(profile).receiveResult(schoolSearch, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());

        View save = profile.findViewById(R.id.tv_nav_btn);
        assertTrue(save.isEnabled());
        // Save is driven by a single ACTION_DOWN touch event at (0, 0), not performClick, and the
        // success toast is awaited after it.
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        UserInfoVO stored = storedProfile();
        assertEquals("红红", stored.getNickname());
        assertEquals(1, stored.getSex());
        assertEquals(7, stored.getGrade());
        assertEquals(6, stored.getDictSchoolId());
    }

    @Test
    public void schoolSearchAndCompetitionReturnTheirChoice() {
        // Logging in first sets the session the school search uses to load its list.
        loginToBoard("13800000001", "abc12345");
        // Province 33 and city 3301 select the city whose list holds two schools plus the "其它"
        // row.
        UserSchoolEnumActivity schools = launch(UserSchoolEnumActivity.class,
                new Intent(app(), UserSchoolEnumActivity.class).putExtra("provinceId", 33).putExtra("cityId", 3301)).get();
        RecyclerView list = schools.findViewById(R.id.recycler_view);
        // the city's two schools and "其它"
        waitFor("the schools", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        clickRowWithText(list, "杭州市西湖实验中学");
        Intent school = shadowOf(schools).getResultIntent();
        // The chosen row comes back as an id and a name extra, and the screen finishes itself.
        assertEquals(2, school.getIntExtra("id", -1));
        assertEquals("杭州市西湖实验中学", school.getStringExtra("name"));
        assertTrue(schools.isFinishing());

        // The competition list needs no extras; its rows are laid out and the third one clicked,
        // which must return position 2.
        UserCompetitionEnumActivity competitions = launch(UserCompetitionEnumActivity.class, null).get();
        RecyclerView awards = competitions.findViewById(R.id.recycler_view);
        awards.measure(0, 0);
        awards.layout(0, 0, 1000, 2000);
        awards.getChildAt(2).performClick();
        assertEquals(2, shadowOf(competitions).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        // Storage permissions are granted up front so the gallery pick is not held up by a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserPersonalActivity profile = openProfile("13800000001", "abc12345");
        String before = storedProfile().getHeadUrl();
        // A handler for ACTION_PICK on external images is installed before the pick is started, so
        // that intent resolves.
        installHandler(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        profile.findViewById(R.id.iv_camera).performClick();
        latestDialog().findViewById(R.id.tv_upload).performClick();
        // The upload choice in the sheet starts the gallery for a result; that intent is kept to
        // reply to it.
        Intent pick = nextForResult(profile, Intent.ACTION_PICK);

        // A 300 by 200 solid-colour PNG written to the cache dir acts as the picked photo; its
        // file Uri is returned as the pick result.
        File photo = new File(app().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 220));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // After the pick result the profile starts the crop screen for a result, which is launched
        // and saved by hand.
        Intent cropping = nextForResult(profile, UserCropActivity.class.getName());
        UserCropActivity crop = launch(UserCropActivity.class, cropping).get();
        crop.findViewById(R.id.tv_save).performClick();
        waitFor("the crop", crop::isFinishing);
        // The crop screen's result is handed back to the profile, which uploads the cropped image.
        shadowOf(profile).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // uploaded, then saved with the profile
        waitFor("the upload", () -> {
            try {
                UserInfoVO shown = field(field(profile, "presenter"), "userInfo");
                return shown.getHeadUrl().contains("/static/upload/");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        View save = profile.findViewById(R.id.tv_nav_btn);
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The profile is only stored on save, so the wait reads the server until the head URL is
        // non-null, differs from the one before and points under /static/upload/.
        waitFor("the new portrait", () -> {
            String now = storedProfile().getHeadUrl();
            return now != null && !now.equals(before) && now.contains("/static/upload/");
        });
    }

    @Test
    public void flutterFeedbackRouteAnswersItsChannel() {
        // The feedback action sits on the "me" tab, which is selected and idled so its views exist
        // before the click.
        HomeMainBoardActivity board = loginToBoard("13800000001", "abc12345");
        ((BottomNavigationView) board.findViewById(com.alrolia.home.R.id.home_main_navigation)).setSelectedItemId(com.alrolia.home.R.id.home_main_tab_user);
        shadowOf(Looper.getMainLooper()).idle();
        board.findViewById(R.id.action_feedback).performClick();
        // The feedback action opens AJZFlutterActivity with the "feedback" route extra.
        Intent route = nextStarted(AJZFlutterActivity.class);
        assertEquals("feedback", route.getStringExtra("route"));

        AJZFlutterActivity flutter = launch(AJZFlutterActivity.class, route).get();
        // Calls made through this channel name reach the activity's handler, and each call returns
        // a recorded result to check.
        MethodChannel channel = new MethodChannel(flutter.getFlutterView(), "plugins.flutter.io/data");
        // "get_token" answers with the session token and "get_domain" with the backend's URL; an
        // unknown method name gets an error code.
        assertEquals(com.alrolia.ajzbase.utils.AJZSession.getToken(), channel.callFromDart("get_token", null).getResult());
        assertEquals(backend.url(), channel.callFromDart("get_domain", null).getResult());
        assertTrue(channel.callFromDart("get_unknown", null).getErrorCode() != null);
        // Permissions are granted before asking, and this call replies later, so its result is
        // awaited before it is read.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MethodChannel.RecordedResult storage = channel.callFromDart("isNeverRequestPhotosPromission", null);
        waitFor("the storage answer", storage::isReplied);
        assertEquals(true, storage.getResult());
        // "pop" finishes the Flutter activity.
        channel.callFromDart("pop", null);
        assertTrue(flutter.isFinishing());
    }
}
