/*
 * Checks that the one-to-many room's courseware player follows the teacher's courseware events.
 * The test joins room 7003's signal channel as the teacher and enters lesson 2603 as the student.
 * Once the teacher has seen the student's ONLINE signal, it sends play, seek, pause, page-change,
 * polling and before-page events. After each event it checks the player's state, position, source
 * and container visibility. The teacher connection, the received texts and the room controller are
 * fields, so leave can tear them down: the activity first, then the room and global singletons,
 * then the teacher's socket.
 */
package com.callerex.gsl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alrolia.AppTest;
import com.callerex.gsl.gslsaascore.R;
import com.callerex.gsl.gslsaascore.live.skin.GslLiveSkinActivity;
import com.callerex.gsl.manager.room.GslRoomManager;
import com.easefun.polyvsdk.video.PolyvVideoView;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The courseware's video in the older one-to-many room (lesson 2603, room 7003), driven by the teacher's
 * courseware events on the room's signal channel.
 */
public class OlderRoomCoursewareTest extends AppTest {

    /**
     * Texts received on the teacher's connection, filled through teacherOnSignal; copy-on-write so
     * the test can scan it while it grows.
     */
    private final List<String> teacherReceived = new CopyOnWriteArrayList<>();
    private WebSocketClient teacher;
    private ActivityController<? extends Activity> roomController;

    @After
    public void leave() throws InterruptedException {
        // Destroys the room only if it was launched and is still alive, so a test that failed
        // before launch does not drive the controller.
        if (roomController != null && !roomController.get().isDestroyed()) {
            roomController.pause().stop().destroy();
        }
        // These singletons outlive the activity; releasing them keeps one test's room from
        // carrying into the next.
        GslRoomManager.getInstance().destroy();
        GslGlobalConfigurator.getInstance().release();
        if (teacher != null) {
            // closeBlocking returns only once the socket is closed, so the next test starts
            // without this teacher connected.
            teacher.closeBlocking();
        }
    }

    /** The teacher's courseware event: the action with its info (videoInfo or widgetsInfo). */
    private void event(String action, String actionInfo) {
        // actionInfo is spliced in as raw JSON, unquoted, so it must be an object or array
        // literal; the event goes out under type 9999 with an empty last argument.
        teacherSignal(teacher, 9999, "COURSEWARE_EVNET", "{\"action\":\"" + action + "\",\"actionInfo\":" + actionInfo + "}", "");
    }

    private static boolean playing(PolyvVideoView video) {
        // A paused video is still in its playback state, so both checks are needed to count it as
        // playing.
        return video.isInPlaybackState() && !video.isPausState();
    }

    private static Object source(PolyvVideoView video) {
        try {
            // A reflection failure becomes an AssertionError, so this can be called inside the
            // wait conditions without declaring checked exceptions.
            return field(video, "source");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void coursewareVideoFollowsTheTeacher() throws Exception {
        teacher = teacherOnSignal(7003, teacherReceived);
        enterGslRoom(2603, false);
        roomController = launch(GslLiveSkinActivity.class, nextStarted(GslLiveSkinActivity.class));
        // The events below are sent only after this, once the room is known to be on the channel.
        waitFor("the student online at the teacher", () -> teacherReceived.stream().anyMatch(s -> s.contains("\"ONLINE\"")));
        ViewGroup holder = roomController.get().findViewById(R.id.webPlayerContainer);
        // The Polyv view sits as the first child of the container's first child.
        PolyvVideoView video = (PolyvVideoView) ((ViewGroup) holder.getChildAt(0)).getChildAt(0);

        // Type 1 plays by vid; the player is expected to start from the event's current of 5000
        // ms.
        event("PLAYER_VIDEO_PLAY_PAUSE", "{\"videoInfo\":{\"playing\":1,\"type\":1,\"src\":\"vid-a\",\"current\":5000}}");
        waitFor("the vid playing", () -> playing(video) && holder.getVisibility() == View.VISIBLE);
        assertEquals(5000, video.getCurrentPosition());
        // playing 0 with current 20000 moves the video there and leaves it paused.
        event("PLAYER_VIDEO_SEEK", "{\"videoInfo\":{\"current\":20000,\"playing\":0}}");
        waitFor("the seek, paused", video::isPausState);
        assertEquals(20000, video.getCurrentPosition());
        // The src is the same as before, so the same video is expected to jump to 30000 ms and
        // resume.
        event("PLAYER_VIDEO_PLAY_PAUSE", "{\"videoInfo\":{\"playing\":1,\"type\":1,\"src\":\"vid-a\",\"current\":30000}}");
        waitFor("the same vid resumed", () -> playing(video));
        assertEquals(30000, video.getCurrentPosition());
        event("PLAYER_VIDEO_PLAY_PAUSE", "{\"videoInfo\":{\"playing\":0}}");
        waitFor("the pause", video::isPausState);

        String url = "http://127.0.0.1/courseware/page4.mp4";
        // On a page change videoInfo is an array; only the type-2 entry with playing 1 is expected
        // to play, from its URL, in the same view.
        event("PLAYER_GO_PAGE", "{\"videoInfo\":[{\"playing\":0,\"type\":1,\"src\":\"vid-a\",\"current\":0},"
                + "{\"playing\":1,\"type\":2,\"src\":\"" + url + "\",\"current\":0}]}");
        waitFor("the page's video playing", () -> playing(video) && Uri.parse(url).equals(source(video)));
        // within 3 s of the player: left alone (else the next check, within the 9 s after a correction, would be skipped)
        event("PLAYER_INFO_POLLING", "{\"widgetsInfo\":[{\"playing\":1,\"type\":2,\"src\":\"" + url + "\",\"current\":2500}]}");
        // The teacher is now at 10000 ms while the player, just started on the page, is far
        // behind, so it re-seeks: the wait expects 10000 + 2000 = 12000.
        event("PLAYER_INFO_POLLING", "{\"widgetsInfo\":[{\"playing\":1,\"type\":2,\"src\":\"" + url + "\",\"current\":10000}]}");
        waitFor("the re-seek, 2 s ahead", () -> video.getCurrentPosition() == 12000);
        // This comes within 9 s of that correction, so it is expected to be ignored although 40000
        // is far from 12000; the pause that follows freezes the position for the check.
        event("PLAYER_INFO_POLLING", "{\"widgetsInfo\":[{\"playing\":1,\"type\":2,\"src\":\"" + url + "\",\"current\":40000}]}");
        event("PLAYER_VIDEO_PLAY_PAUSE", "{\"videoInfo\":{\"playing\":0}}");
        waitFor("the pause", video::isPausState);
        assertEquals(12000, video.getCurrentPosition());  // the check right after the correction was skipped

        // With empty info this releases the player: the container hides and the view leaves its
        // playback state.
        event("PLAYER_BEFORE_GO_PAGE", "{}");
        waitFor("the player released", () -> holder.getVisibility() == View.GONE && !video.isInPlaybackState());
    }
}
