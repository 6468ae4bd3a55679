/*
 * Drives a recorded course's page, course 2002, and the video screens it opens, for the same
 * logged-in student against the backend. The helpers open the page and lay out its window so the
 * lesson RecyclerView binds its rows, expand a lesson row, tap one of its materials and confirm
 * the mobile-data dialog, then launch the activity the page started for result. playScreen waits
 * until the video length shows before handing the screen back. finishCourse marks lessons learnt
 * on the backend, which the chapter picker needs, so it has to run before openCourse. Time in a
 * video passes by idling the main looper, so that progress reports, pushed practices and rest tips
 * come due within the test.
 */
package com.alrolia.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrolia.AppTest;
import com.alrolia.course.activity.CoursePracticeVodActivity;
import com.alrolia.course.activity.CourseTrackingVodActivity;
import com.alrolia.course.activity.LessonHandoutPdfViewerActivity;
import com.alrolia.course.activity.RecordCourseActivity;
import com.alrolia.course.view.tips.CourseVodUseManagerTips;
import com.alrolia.practice.dialog.PracticeBoardDialog;
import com.alrolia.view.VideoSeekView;
import com.blankj.utilcode.util.BrightnessUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A recorded course's page and the material video it opens. */
public class RecordCourseTest extends AppTest {

    /** Every lesson learnt: the course is finished, and its chapters can be picked. */
    private static void finishCourse() {
        // Sets the backend's learnt flag on lessons 2403, 2404 and 2405 for the test student.
        for (int lesson : new int[] {2403, 2404, 2405}) {
            backend.setLessonLearnt(lesson, "13800000001", true);
        }
    }

    /** Picks the course's first chapter in the chapter picker. */
    private static void pickFirstChapter(RecordCourseActivity page) {
        tap(page.findViewById(R.id.layout_chapter));
        // The picker's list sits in the newest dialog; it is measured and laid out by hand, since
        // an unlaid RecyclerView has no child rows to tap.
        RecyclerView chapters = latestDialog().findViewById(R.id.recycler);
        chapters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        chapters.layout(0, 0, 1080, 2000);
        tap(chapters.getChildAt(0));
        // The page's chapter name must change to the first chapter after the pick.
        assertEquals("第一章 时态", text(page, R.id.tv_chapter_name));
    }

    /** The material video "现在进行时（上）" as the finished course's page starts it. */
    private static Intent materialVideo() {
        // Must come before openCourse: the page reads the learnt state when it loads, and the
        // picker is shown only for finished courses.
        finishCourse();
        RecordCourseActivity page = openCourse();
        pickFirstChapter(page);
        return materialVideo(page);
    }

    private static Intent materialVideo(RecordCourseActivity page) {
        return materialVideo(page, 0);
    }

    /** The lesson's video at that place, as its row starts it. */
    private static Intent materialVideo(RecordCourseActivity page, int index) {
        // Adapter position 3 is the third lesson, since position 0 is a spacer; tapping the name
        // expands the row so its materials get bound.
        lessons(page).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_lesson_name).performClick();  // expand
        materials(lessons(page), 3).getChildAt(index).performClick();
        view(latestDialog(), "ajz_dialog_positive").performClick();          // play on mobile data
        // The page starts the video for result; the intent is taken from there and launched by
        // hand, since Robolectric does not start it.
        return shadowOf(page).getNextStartedActivityForResult().intent;
    }

    private static CourseTrackingVodActivity play(Intent intent) {
        return play(intent, "10:00");
    }

    private static CourseTrackingVodActivity play(Intent intent, String length) {
        return playScreen(intent, length).get();
    }

    private static ActivityController<CourseTrackingVodActivity> playScreen(Intent intent, String length) {
        ActivityController<CourseTrackingVodActivity> screen = launch(CourseTrackingVodActivity.class, intent);
        // Polls until the length label reads the expected length, for example "10:00", since the
        // label is filled only once the video has loaded.
        waitFor("the video", () -> ((TextView) screen.get().findViewById(com.alrolia.video.R.id.video_length)).getText().toString().equals(length));
        return screen;
    }

    private static RecordCourseActivity openCourse() {
        return openCourseScreen().get();
    }

    private static ActivityController<RecordCourseActivity> openCourseScreen() {
        RecordCourseActivity.Companion.start(loginToBoard("13800000001", "abc12345"), 2002);
        ActivityController<RecordCourseActivity> page = launch(RecordCourseActivity.class, nextStarted(RecordCourseActivity.class));
        // The course name is matched by part, so extra text around it still passes.
        waitFor("the course", () -> text(page.get(), R.id.course_name).contains("初二英语语法精讲"));
        return page;
    }

    private static RecyclerView lessons(RecordCourseActivity page) {
        View root = page.getWindow().getDecorView();
        // The whole window is laid out 6000 pixels tall, so every lesson row gets a view holder;
        // findViewHolderForAdapterPosition returns null for a row that is not bound.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return page.findViewById(R.id.recycler);
    }

    /** The material rows of a lesson row. */
    private static ViewGroup materials(RecyclerView lessons, int position) {
        // Throws NullPointerException if the row at that position has no bound view holder, so
        // lessons must be called first.
        return lessons.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recycler_material);
    }

    @Test
    public void courseShowsItsChaptersLessonsAndMaterials() {
        RecordCourseActivity learning = openCourse();
        assertEquals("40%", text(learning, R.id.learn_label));                       // 2 of 5 lessons
        assertEquals("第二章 从句", text(learning, R.id.tv_chapter_name));            // no history: the last chapter
        assertEquals(View.GONE, learning.findViewById(R.id.layout_chapter).getVisibility());  // picker: finished courses only

        finishCourse();
        RecordCourseActivity page = openCourse();
        pickFirstChapter(page);
        RecyclerView lessons = lessons(page);
        assertEquals(4, lessons.getAdapter().getItemCount());  // the spacer and three lessons
        // Position 1 is the first lesson, right after the spacer.
        lessons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_lesson_name).performClick();  // expand
        View handout = materials(lessons(page), 1).getChildAt(0);
        assertEquals("课节讲义", ((TextView) handout.findViewById(R.id.tv_material_name)).getText().toString());
    }

    /** The class replay of 宾语从句 (the last chapter's first lesson), as its row starts it. */
    private static CoursePracticeVodActivity playReplay(RecordCourseActivity page) {
        // In the last chapter, shown when there is no history, the first material of the first
        // lesson is its class replay.
        materials(lessons(page), 1).getChildAt(0).performClick();           // its class replay
        view(latestDialog(), "ajz_dialog_positive").performClick();
        CoursePracticeVodActivity replay = launch(CoursePracticeVodActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).get();
        TextView length = replay.findViewById(com.alrolia.video.R.id.video_length);
        // 15:00 is the replay's length; its practice and statistics depend on playback having
        // begun.
        waitFor("the replay", () -> length.getText().toString().equals("15:00"));
        return replay;
    }

    private static int stateIcon(View material) {
        // Compares resource ids: the state icon's drawable is checked by the resource it was made
        // from, lesson_finish or lesson_unfinish.
        return shadowOf(((ImageView) material.findViewById(R.id.iv_material_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aReplayWatchedThroughIsDoneOnReturnAndMovesTheProgress() {
        ActivityController<RecordCourseActivity> screen = openCourseScreen();
        RecordCourseActivity page = screen.get();                           // the last chapter: 宾语从句 first
        assertEquals("40%", text(page, R.id.learn_label));                  // 2 of 5 lessons
        assertEquals(R.drawable.lesson_unfinish, stateIcon(materials(lessons(page), 1).getChildAt(0)));
        CoursePracticeVodActivity replay = playReplay(page);
        // 15 minutes and 5 seconds takes the 15:00 replay past its end with a few seconds to
        // spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(5));  // to its end
        replay.finish();

        // Pausing and resuming runs the page's onResume, the same as coming back from the replay.
        screen.pause().resume();                                            // back on the course page
        // 60% is 3 of the 5 lessons, one more than the 40% before.
        waitFor("the progress", () -> text(page, R.id.learn_label).equals("60%"));
        assertEquals(R.drawable.lesson_finish, stateIcon(materials(lessons(page), 1).getChildAt(0)));
        assertEquals("100%", ((TextView) lessons(page).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_lesson_progress)).getText().toString());
    }

    @Test
    public void anOpenedHandoutIsWhereTheCourseContinues() {
        finishCourse();
        RecordCourseActivity page = openCourse();
        pickFirstChapter(page);
        lessons(page).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_lesson_name).performClick();  // expand
        materials(lessons(page), 1).getChildAt(0).performClick();         // its handout
        view(latestDialog(), "ajz_dialog_positive").performClick();         // not on Wi-Fi: download anyway
        assertEquals(LessonHandoutPdfViewerActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The backend has to log the HANDOUT record before the page is opened again, or the
        // history would not show it yet.
        waitFor("the handout's record", () -> backend.records().stream().anyMatch(r -> r.contains("HANDOUT")));

        RecordCourseActivity again = openCourse();
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_learn_history).getVisibility());
        assertEquals("课节讲义：一般现在时", text(again, R.id.tv_learn_history_name));
    }

    @Test
    public void materialVideoReportsItsPositionAndResumesThere() {
        Intent intent = materialVideo();
        ActivityController<CourseTrackingVodActivity> video = playScreen(intent, "10:00");

        // 25 seconds of playback give two reports at the 10-second interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));  // reported every 10 s
        // The quotes are escaped because the record holds the report's JSON inside a string.
        waitFor("the watch record", () -> backend.records().stream().anyMatch(r -> r.contains("\\\"lastTime\\\":19")));
        video.pause().stop().destroy();  // its report session ends, and a new one starts

        RecordCourseActivity again = openCourse();  // "continue where you left off", in its chapter
        assertEquals("第一章 时态", text(again, R.id.tv_chapter_name));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_learn_history).getVisibility());
        assertEquals("视频：现在进行时（上）", text(again, R.id.tv_learn_history_name));
        // The same intent as before, so the video is the one whose position was reported.
        CourseTrackingVodActivity resumed = launch(CourseTrackingVodActivity.class, intent).get();
        VideoSeekView seek = resumed.findViewById(com.alrolia.video.R.id.video_seek);
        // The resumed video must start at 18 s or later, near the reported position, not at 0.
        waitFor("the resume", () -> seek.getCurrent() >= 18_000);
        // Records logged before this point are skipped, so only reports of the new session are
        // checked.
        int before = backend.records().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // A report belongs to the new session only if its sid is not empty.
        waitFor("a record in the new session", () -> backend.records().stream().skip(before).anyMatch(r -> r.contains("\"sid\":\"") && !r.contains("\"sid\":\"\"")));
    }

    @Test
    public void replayPushesItsPracticeAtItsTimeThenShowsTheClassStatistics() {
        RecordCourseActivity page = openCourse();                          // the last chapter: 宾语从句 first
        CoursePracticeVodActivity replay = playReplay(page);

        // 31 seconds takes playback past the practice pushed at 0:30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));  // pushed at 0:30
        waitFor("the practice", () -> latestDialog() instanceof PracticeBoardDialog && latestDialog().isShowing());
        PracticeBoardDialog practice = (PracticeBoardDialog) latestDialog();
        answer(practice, 1);  // B
        // Answer index 1 must be stored for question 60101 of lesson 2404.
        waitFor("the answer", () -> "1".equals(backend.practiceAnswer(2404, "13800000001", 60101)));
        // Closing the practice is what brings up the statistics, a new PracticeBoardDialog.
        practice.dismiss();
        waitFor("the statistics", () -> latestDialog() != practice && latestDialog() instanceof PracticeBoardDialog);
    }

    @Test
    public void playerPausesAndRetriesWhenTheNetworkComesBack() {
        CourseTrackingVodActivity video = play(materialVideo());
        CheckedTextView toggle = video.findViewById(com.alrolia.video.R.id.video_state);
        VideoSeekView seek = video.findViewById(com.alrolia.video.R.id.video_seek);
        waitFor("playing", toggle::isChecked);
        toggle.performClick();
        // The pause takes effect only after the main looper has run the queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(toggle.isChecked());
        long pausedAt = seek.getCurrent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of idling while paused must leave the position unchanged.
        assertEquals(pausedAt, seek.getCurrent());
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After resuming, five seconds of idling must move playback on by at least 4 s, allowing a
        // second of slack.
        assertTrue(seek.getCurrent() >= pausedAt + 4_000);

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clearing the network does not notify anyone by itself; the broadcast is what the
        // player's network listener receives.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // the network listener waits 1 s
        ViewGroup panel = video.findViewById(com.alrolia.video.R.id.widget_panel);
        waitFor("the network error", () -> panel.findViewById(com.alrolia.video.R.id.text) != null);
        TextView error = panel.findViewById(com.alrolia.video.R.id.text);
        assertEquals("网络错误，请检查网络后重试", error.getText().toString());
        assertFalse(toggle.isChecked());

        // The network has to be back before the retry is tapped, or the retry would fail again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ((View) error.getParent()).performClick();  // retry
        waitFor("playing again", toggle::isChecked);
    }

    @Test
    public void materialVideoAtItsEndGoesOnToTheNextOne() {
        finishCourse();
        RecordCourseActivity page = openCourse();
        pickFirstChapter(page);
        Intent first = materialVideo(page);
        CourseTrackingVodActivity video = play(first);
        // 605 seconds takes the 10:00 video past its end, where the panel offers the next
        // material.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(605));  // to its end (10:00)
        View next = video.findViewById(com.alrolia.video.R.id.widget_panel).findViewById(com.alrolia.video.R.id.action_next);
        next.performClick();
        // The next action closes the video with result code 1001.
        assertEquals(1001, shadowOf(video).getResultCode());
        // Robolectric does not hand results back, so the result is given to the page by hand; the
        // page then starts the next material.
        shadowOf(page).receiveResult(first, 1001, null);
        Intent second = shadowOf(page).getNextStartedActivityForResult().intent;
        // The following material is eight minutes long, hence "08:00".
        CourseTrackingVodActivity following = play(second, "08:00");
        assertEquals("现在进行时（下）", ((TextView) following.findViewById(R.id.title)).getText().toString());
    }

    /** A finger put down at (x1, y1), moved to (x2, y2) in steps, and lifted. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // Waiting a second first keeps a gesture detector from taking this touch as the second tap
        // of the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // not a second tap of the last one
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Ten moves of 20 ms each, each a tenth of the way; for 0.2w to 0.7w that is 0.05w per
        // step.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        // The finger lifts at 240 ms, 40 ms after the last move, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 240, MotionEvent.ACTION_UP, x2, y2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void barAndGesturesSeekAndSetTheVolumeAndTheBrightness() {
        CourseTrackingVodActivity video = play(materialVideo());
        View gestures = video.findViewById(com.alrolia.video.R.id.video_gesture);
        // Read after playScreen, when the screen has already been laid out, so the sizes are not
        // zero.
        float w = gestures.getWidth(), h = gestures.getHeight();
        VideoSeekView seek = video.findViewById(com.alrolia.video.R.id.video_seek);

        // The bar's track excludes the view's left and right padding, so positions are measured
        // from its inner start.
        float barStart = seek.getPaddingLeft(), bar = seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight();
        // A drag with the same start and end is a tap; a quarter of 10:00 is 150 s, so the seek
        // must land between 145 s and 165 s.
        drag(seek, barStart + bar / 4, seek.getHeight() / 2f, barStart + bar / 4, seek.getHeight() / 2f);  // a tap a quarter along the bar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the seek by the bar", () -> seek.getCurrent() >= 145_000);
        assertTrue(seek.getCurrent() < 165_000);

        // 0.2w to 0.7w is half the width; starting near 150 s, five minutes on is about 450 s,
        // checked between 445 s and 480 s.
        drag(gestures, w * 0.2f, h * 0.5f, w * 0.7f, h * 0.5f);  // half the width: five minutes on
        waitFor("the seek by a swipe", () -> seek.getCurrent() >= 445_000);
        assertTrue(seek.getCurrent() < 480_000);

        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // The volume starts at 1, so any rise from the swipe can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        drag(gestures, w * 0.75f, h * 0.8f, w * 0.75f, h * 0.3f);  // right half, up
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 1);

        // 51 of the range 0 to 255 is 20%.
        BrightnessUtils.setWindowBrightness(video.getWindow(), 51);  // 20%
        drag(gestures, w * 0.25f, h * 0.8f, w * 0.25f, h * 0.3f);  // left half, up
        // The swipe up on the left half must take the window brightness above 0.6 from 0.2.
        assertTrue(video.getWindow().getAttributes().screenBrightness > 0.6f);
    }

    @Test
    public void fortyMinutesOfVideoBringTheRestTips() {
        finishCourse();
        RecordCourseActivity page = openCourse();
        pickFirstChapter(page);
        // Material index 2 in the third lesson is the 50:00 video, long enough to play 40 minutes.
        ActivityController<CourseTrackingVodActivity> video = playScreen(materialVideo(page, 2), "50:00");
        CheckedTextView toggle = video.get().findViewById(com.alrolia.video.R.id.video_state);
        // 40 minutes and 2 seconds of playback is what brings the rest tips.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(40).plusSeconds(2));
        waitFor("the rest tips", () -> latestDialog() instanceof CourseVodUseManagerTips && latestDialog().isShowing());
        // The video is paused while the tips are up.
        assertFalse(toggle.isChecked());
        // Leaving the app and coming back while the tips are up keeps the video paused.
        video.pause().resume();
        assertFalse(toggle.isChecked());
        // Confirming the tips resumes playback.
        latestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("playing again", toggle::isChecked);
    }
}
