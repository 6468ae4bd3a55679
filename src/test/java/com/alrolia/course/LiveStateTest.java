package com.alrolia.course;

import static org.junit.Assert.assertEquals;

import com.alrolia.AppTest;
import com.alrolia.course.interfaces.LessonType;
import com.alrolia.course.interfaces.LiveState;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** The lesson states the course screens show come from the live rooms' states on the server. */
public class LiveStateTest extends AppTest {

    @Test
    public void roomStatesDecideTheLessonState() {
        loginToBoard("13800000001", "abc12345");
        Map<Integer, Integer> rooms = LiveState.Companion.requestStates(Arrays.asList(4001, 2101, 9999)).blockingGet();
        assertEquals(Integer.valueOf(2), rooms.get(4001));   // live now
        assertEquals(Integer.valueOf(6), rooms.get(2101));   // ended two weeks ago, replay ready
        assertEquals(Integer.valueOf(-1), rooms.get(9999));  // no room

        long now = System.currentTimeMillis();
        assertEquals(LiveState.PLAYING, LiveState.Companion.requestState(4001, LessonType.LIVE, now, now - 60_000, now + 60_000).blockingGet());
        assertEquals(LiveState.RECORD, LiveState.Companion.requestState(2101, LessonType.LIVE, now, now - 7_200_000, now - 3_600_000).blockingGet());
    }
}
