/*
 * Checks the record player for an ended older lesson, and the router's notice when the recording
 * is not ready yet. The backend's state for lesson 2603 decides the path: 6 leads the router to
 * the record player, 4 to the uploading notice, and leave resets it to null. In the player test,
 * the hybrid view's teacher video, screen video and chat are reached through private fields. The
 * platform VideoView under each GslVideoView is driven through Robolectric's shadow, whose
 * prepared and completion listeners the test calls itself.
 */
package com.callerex.gsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.AppTest;
import com.callerex.gaosil.player.view.GslVideoView;
import com.callerex.gaosil.recordplayer.view.GslChatView;
import com.callerex.gaosil.recordplayer.view.GslHybridPlayView;
import com.callerex.gsl.gslsaascore.R;
import com.callerex.gsl.gslsaascore.player.record.GslRecordPlayerActivity;
import com.callerex.gsl.gslsaascore.router.GslRouterActivity;
import com.callerex.gsl.manager.room.GslRoomManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The older rooms' recorded class, entered from the app as a group lesson's page enters an ended older lesson
 * (2603, room version 2.4.0), played by the record player over the backend's playback signal.
 */
public class RecordPlayerTest extends AppTest {

    private ActivityController<GslRecordPlayerActivity> player;

    @After
    public void leave() {
        if (player != null && !player.get().isDestroyed()) {
            player.pause().stop().destroy();
        }
        GslRoomManager.getInstance().destroy();
        GslGlobalConfigurator.getInstance().release();
        // Clears the state set for lesson 2603, so one test's state does not carry into the next.
        backend.setRoomState(2603, null);
    }

    /** The chat's lines, "name content", each bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> chat(GslChatView view) {
        // The chat view's first child is its list; rows are created and bound through the adapter,
        // as the list would bind them.
        RecyclerView list = (RecyclerView) view.getChildAt(0);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // A row with a name view gives "name content"; a row without one is a single TextView,
            // such as the placeholder shown before anyone has spoken.
            TextView name = holder.itemView.findViewById(com.callerex.gaosil.recordplayer.R.id.tv_name);
            lines.add(name == null ? ((TextView) holder.itemView).getText().toString()
                    : name.getText() + " " + ((TextView) holder.itemView.findViewById(com.callerex.gaosil.recordplayer.R.id.tv_content)).getText());
        }
        return lines;
    }

    /** The platform video inside a record player's video view. */
    private static ShadowVideoView video(GslVideoView view) {
        // Each GslVideoView holds the platform VideoView as its first child; the shadow exposes
        // the path it was given, its listeners and its state.
        return shadowOf((VideoView) view.getChildAt(0));
    }

    @Test
    public void recordPlayerPlaysTheRecordedClassAlongTheWebTimeline() throws Exception {
        backend.setRoomState(2603, 6);  // ended, its recording made
        enterGslRoom(2603, false);
        player = launch(GslRecordPlayerActivity.class, nextStarted(GslRecordPlayerActivity.class));
        GslHybridPlayView view = player.get().findViewById(R.id.gsl_record_player_view);
        GslVideoView teacher = field(view, "teaVideoView"), screen = field(view, "subVideoView");
        GslChatView chatView = field(view, "chatView");

        // The timeline length of 600000 ms, ten minutes, comes from the recording's index; the
        // same wait also covers playback starting.
        waitFor("the recording's index", () -> view.isPlaying() && view.getDuration() == 600_000);
        waitFor("the teacher's camera from the start", () -> video(teacher).getVideoPath() != null);
        assertTrue(video(teacher).getVideoPath().endsWith("/static/gsl/record/2603/main.mp4"));
        // Robolectric does not prepare videos by itself, so the test calls the prepared listener;
        // only then is the teacher's view expected in the playing state.
        video(teacher).getOnPreparedListener().onPrepared(null);  // the platform player has the video
        assertEquals(GslVideoView.STATE_PLAYING, teacher.getCurrentPlayState());
        assertEquals(List.of("还没有学员发言"), chat(chatView));

        // At 130000 ms the share that began at 2:00 is 130000 - 120000 = 10000 ms in, so the
        // screen video is expected between 10000 and 13000, allowing up to 3 s of play.
        view.seekTo(130_000);  // the screen was shared from 2:00 to 5:00
        waitFor("the teacher's camera at the new time", () -> teacher.getCurrentPosition() >= 130_000);
        waitFor("the shared screen", () -> video(screen).getVideoPath() != null);
        assertTrue(video(screen).getVideoPath().endsWith("/static/gsl/record/2603/aux.mp4"));
        video(screen).getOnPreparedListener().onPrepared(null);
        assertEquals(View.VISIBLE, screen.getVisibility());
        assertTrue(screen.getCurrentPosition() >= 10_000 && screen.getCurrentPosition() < 13_000);
        // Only chat sent by 2:10 is shown: a single teacher line.
        waitFor("the chat up to 2:10", () -> chat(chatView).equals(List.of("[老师] 李老师 同学们好")));
        // The screen video ending early must not end the share: seeking to 150000 ms, still within
        // it, is expected to play the screen again.
        video(screen).getOnCompletionListener().onCompletion(null);  // the shared screen's video ends early
        view.seekTo(150_000);
        waitFor("the shared screen playing again", () -> screen.getCurrentPlayState() == GslVideoView.STATE_PLAYING);

        // Seeking forward to 160000 ms adds the student's line; seeking back to 60000 ms, before
        // the share, drops that line and hides the screen, so the chat is rebuilt for the new time
        // rather than only appended to.
        view.seekTo(160_000);
        waitFor("the chat up to 2:40", () -> chat(chatView).equals(List.of("[老师] 李老师 同学们好", "[我] 小明 老师，这一步怎么配方？")));
        view.seekTo(60_000);
        waitFor("the chat back at 1:00", () -> chat(chatView).equals(List.of("[老师] 李老师 同学们好")));
        waitFor("the screen share left", () -> screen.getVisibility() == View.GONE);

        player.pause();  // leaving the screen pauses the class
        assertEquals(ShadowVideoView.PAUSE, video(teacher).getCurrentVideoState());
        // The timeline must hold still while paused: after 1.2 s of wall time the position is
        // unchanged, and after resume it moves past it.
        long paused = view.getCurrentPosition();
        long until = System.currentTimeMillis() + 1_200;
        waitFor("a while", () -> System.currentTimeMillis() > until);
        assertEquals(paused, view.getCurrentPosition());
        player.resume();
        waitFor("the class going on", () -> view.getCurrentPosition() > paused);
    }

    @Test
    public void routerShowsThatTheRecordingIsNotReadyYet() {
        backend.setRoomState(2603, 4);  // ended within the hour: the recording is still being made
        GslRouterActivity router = enterGslRoom(2603, false).get();
        View uploading = router.findViewById(R.id.ll_playback_uploading);
        waitFor("the uploading notice", () -> uploading.getVisibility() == View.VISIBLE);
        // The notice is shown in the router itself, with its loading layout hidden.
        assertEquals(View.GONE, router.findViewById(R.id.ll_loading).getVisibility());
    }
}
