package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the older rooms' recorded-class playback on their signal service (the part of SignalService that a
 * connection with context=playback reaches), and the recording's files it points to. The connection's INIT_STAGE is
 * answered with 9999 RECORDING_INDEX {data {filePath (the record file), host}} when the ended room's recording is
 * ready (else 9999 ERROR). RECORDING_START plays the timeline from where it stands: 9999 PLAY_STATUS_CHANGED
 * {playStatus: playing}, then 9999 RECORDING_TIMER {currentTime (ms from the record's start)} every TICK ms of real
 * time, until the end (PLAY_STATUS_CHANGED stop). RECORDING_PAUSE stops it (pause); RECORDING_SEEK {seekTime} moves
 * it (seeking, then the timer at the new place, and playing again if it was playing).
 * <p>
 * The record file: {liveRecordList [{optType 1 (start), mqttTime}, {optType 3 (end), mqttTime}], mediaList {userId:
 * [{time, role, streamType, videos [{url, duration (s)}]}]}, commonMessage {filePath (the chat file, relative to
 * host)}}; the chat file: [{timestamp, json (text of {name, userId, role, text})}]. Times are epoch ms of the class,
 * from the lesson's recording in seed.json (messages and media at their second).
 */
final class SignalPlayback {
    static final long TICK = 500;

    /** One playback connection: where its timeline stands. */
    private final class Play {
        final WebSocket conn;
        final long roomId;
        long length, position, playingSince;
        ScheduledFuture<?> tick;

        Play(WebSocket conn, long roomId) {
            this.conn = conn;
            this.roomId = roomId;
        }

        long now() {
            return tick == null ? position : Math.min(length, position + System.currentTimeMillis() - playingSince);
        }
    }

    private final StubBackend backend;
    private final SignalSender sender;
    private final Map<WebSocket, Play> plays = new ConcurrentHashMap<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "signal-playback");
        t.setDaemon(true);
        return t;
    });

    /** How the service sends a signal of its own. */
    interface SignalSender {
        JsonObject signal(int parentType, String subType, JsonObject content, long roomId);
    }

    SignalPlayback(StubBackend backend, SignalSender sender) {
        this.backend = backend;
        this.sender = sender;
    }

    void open(WebSocket conn, long roomId) {
        plays.put(conn, new Play(conn, roomId));
    }

    void close(WebSocket conn) {
        Play p = plays.remove(conn);
        if (p != null) {
            synchronized (p) {
                stop(p);
            }
        }
    }

    /** A signal from the record player: INIT_STAGE, RECORDING_START, RECORDING_PAUSE, RECORDING_SEEK. */
    void message(WebSocket conn, int parentType, String subType, JsonObject content) {
        Play p = plays.get(conn);
        if (p == null || parentType != 9999) {
            return;
        }
        synchronized (p) {
            switch (subType) {
                case "INIT_STAGE":
                    Object[] index = backend.olderRecordIndex(p.roomId);  // {record file url, host, length}
                    if (index == null) {
                        JsonObject error = new JsonObject();
                        error.addProperty("message", "回放未生成");
                        send(p, "ERROR", error);
                        return;
                    }
                    p.length = (Long) index[2];
                    JsonObject data = new JsonObject();
                    data.addProperty("filePath", (String) index[0]);
                    data.addProperty("host", (String) index[1]);
                    JsonObject answer = new JsonObject();
                    answer.add("data", data);
                    send(p, "RECORDING_INDEX", answer);
                    break;
                case "RECORDING_START":
                    if (p.tick == null && p.length > 0 && p.position < p.length) {
                        status(p, "playing");
                        play(p);
                    }
                    break;
                case "RECORDING_PAUSE":
                    if (p.tick != null) {
                        p.position = p.now();
                        stop(p);
                        status(p, "pause");
                    }
                    break;
                case "RECORDING_SEEK":
                    boolean playing = p.tick != null;
                    stop(p);
                    p.position = Math.max(0, Math.min(p.length, content.has("seekTime") ? content.get("seekTime").getAsLong() : 0));
                    status(p, "seeking");
                    timer(p, p.position);
                    if (playing) {
                        status(p, "playing");
                        play(p);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void play(Play p) {
        p.playingSince = System.currentTimeMillis();
        p.tick = clock.scheduleAtFixedRate(() -> {
            synchronized (p) {
                if (p.tick == null) {
                    return;
                }
                long at = p.now();
                timer(p, at);
                if (at >= p.length) {
                    p.position = at;
                    stop(p);
                    status(p, "stop");
                }
            }
        }, 0, TICK, TimeUnit.MILLISECONDS);
    }

    private static void stop(Play p) {
        if (p.tick != null) {
            p.tick.cancel(false);
            p.tick = null;
        }
    }

    private void timer(Play p, long at) {
        JsonObject time = new JsonObject();
        time.addProperty("currentTime", at);
        send(p, "RECORDING_TIMER", time);
    }

    private void status(Play p, String playStatus) {
        JsonObject status = new JsonObject();
        status.addProperty("playStatus", playStatus);
        send(p, "PLAY_STATUS_CHANGED", status);
    }

    private void send(Play p, String subType, JsonObject content) {
        if (p.conn.isOpen()) {
            p.conn.send(sender.signal(9999, subType, content, p.roomId).toString());
        }
    }

    void shutDown() {
        clock.shutdownNow();
    }

    /** The recording's record file (record.json) of an older room's lesson, served under base (the lesson's folder). */
    static Map<String, Object> recordFile(StubBackend.Lesson l, String url, String base) {
        StubBackend.Recording r = l.recording;
        List<Map<String, Object>> records = new ArrayList<>();
        records.add(Map.of("optType", 1, "mqttTime", l.start));
        records.add(Map.of("optType", 3, "mqttTime", l.start + r.seconds * 1000L));
        Map<String, Object> media = new LinkedHashMap<>();
        for (Map<String, Object> m : r.media) {
            @SuppressWarnings("unchecked") Map<String, Object> user = (Map<String, Object>) m.get("user");
            String streamType = (String) m.get("streamType");
            Map<String, Object> stream = new LinkedHashMap<>();
            stream.put("time", l.start + ((Number) m.get("at")).longValue() * 1000);
            stream.put("role", user.get("role"));
            stream.put("streamType", streamType);
            stream.put("videos", List.of(Map.of("url", url + base + streamType + ".mp4", "duration", m.get("seconds"))));
            @SuppressWarnings("unchecked") List<Object> streams = (List<Object>) media.computeIfAbsent((String) user.get("id"), k -> new ArrayList<>());
            streams.add(stream);
        }
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("liveRecordList", records);
        file.put("mediaList", media);
        file.put("commonMessage", Map.of("filePath", base + "im.json"));
        return file;
    }

    /** The recording's chat file (im.json): the chat lines at their time. */
    static JsonArray chatFile(StubBackend.Lesson l) {
        JsonArray lines = new JsonArray();
        for (Map<String, Object> m : l.recording.messages) {
            @SuppressWarnings("unchecked") Map<String, Object> user = (Map<String, Object>) m.get("user");
            @SuppressWarnings("unchecked") Map<String, Object> body = (Map<String, Object>) m.get("body");
            JsonObject json = new JsonObject();
            json.addProperty("name", (String) user.get("name"));
            json.addProperty("userId", (String) user.get("id"));
            json.addProperty("role", String.valueOf(user.get("role")));
            json.addProperty("text", (String) body.get("text"));
            JsonObject line = new JsonObject();
            line.addProperty("timestamp", l.start + ((Number) m.get("at")).longValue() * 1000);
            line.addProperty("json", json.toString());
            lines.add(line);
        }
        return lines;
    }
}
