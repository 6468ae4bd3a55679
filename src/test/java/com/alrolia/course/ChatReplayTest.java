/*
 * Drives the replay page of an ended live lesson through its Builder, then checks the class chat
 * rows and the practice pushed during playback. replay fills the builder with lesson 2102 of
 * course 2001, starts it, launches whichever activity type the builder stands for, and returns
 * once the shown video length reads 15:00. line lays out the chat list so a row at a given
 * position can be read. The first test advances the main looper past 300 seconds so the practice
 * pushed at 5:00 appears and its answer reaches the backend. The second test expects the
 * first-practice variant to show a practice within two seconds.
 */
package com.alrolia.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.AppTest;
import com.alrolia.course.activity.CourseChatPracticeVodActivity;
import com.alrolia.course.activity.CourseFirstChatPracticeVodActivity;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.practice.dialog.PracticeBoardDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The replay of an ended live lesson (2102, room 2212) with the class's chat, as its lesson page starts it. */
public class ChatReplayTest extends AppTest {

    private static CourseChatPracticeVodActivity replay(CourseChatPracticeVodActivity.Builder builder) {
        builder.setCourseId(2001);
        builder.setChapterId(0);
        builder.setLessonId(2102);
        builder.setLessonType(0);
        builder.setTitle("平方根与立方根");
        builder.setSubtitle("陈老师");
        builder.setSubassemblyType("LIVE_VIDEO");
        builder.set4GEnable(true);
        builder.startActivity();
        // nextStarted needs the class that was actually started, and the first-practice Builder,
        // passed in here as its parent Builder type, starts its own activity class.
        Class<? extends CourseChatPracticeVodActivity> type = builder instanceof CourseFirstChatPracticeVodActivity.Builder
                ? CourseFirstChatPracticeVodActivity.class : CourseChatPracticeVodActivity.class;
        CourseChatPracticeVodActivity replay = launch(type, nextStarted(type)).get();
        TextView length = replay.findViewById(com.alrolia.video.R.id.video_length);
        // The length text reaching 15:00 is the sign that the replay has loaded before the chat is
        // read or looper time is advanced.
        waitFor("the replay", () -> length.getText().toString().equals("15:00"));
        return replay;
    }

    private static String line(RecyclerView chat, int position) {
        // Rows are only bound after a measure and layout; an exact 600 by 1000 pixels is tall
        // enough for both chat lines, and an unbound position yields an empty string instead of
        // failing.
        chat.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 600, 1000);
        View row = chat.getLayoutManager().findViewByPosition(position);
        return row == null ? "" : ((TextView) row).getText().toString();
    }

    @Test
    public void replayShowsTheClassChatAndPushesItsPracticeAtItsTime() {
        HomeMainBoardActivity board = loginToBoard("13800000001", "abc12345");
        CourseChatPracticeVodActivity replay = replay(new CourseChatPracticeVodActivity.Builder(board));
        RecyclerView chat = replay.findViewById(R.id.rv_chat);
        waitFor("the class chat", () -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 2);
        assertTrue(line(chat, 0), line(chat, 0).startsWith("陈老师") && line(chat, 0).endsWith("：今天学习平方根"));  // the teacher
        assertEquals("我：老师好", line(chat, 1));  // the student's own line

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));  // pushed at 5:00
        waitFor("the practice", () -> ShadowDialog.getLatestDialog() instanceof PracticeBoardDialog);
        answer((PracticeBoardDialog) latestDialog(), 0);
        // Answer index 0 is expected back as the string "0", stored under lesson 2102, the
        // logged-in account and id 60301.
        waitFor("the answer", () -> "0".equals(backend.practiceAnswer(2102, "13800000001", 60301)));
    }

    @Test
    public void firstPracticeReplayStartsAtTheFirstPushedPractice() {
        HomeMainBoardActivity board = loginToBoard("13800000001", "abc12345");
        replay(new CourseFirstChatPracticeVodActivity.Builder(board));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the practice at once", () -> ShadowDialog.getLatestDialog() instanceof PracticeBoardDialog);
    }
}
