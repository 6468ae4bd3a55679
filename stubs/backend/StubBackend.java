/*
 * Stands in for the app's backend servers (the LOGIN, BUSINESS, DATA and SSBUSINESS APIs of
 * com.alrolia.network.API), which can't be had here. One loopback HTTP server answers all four:
 * state is loaded from stubs/backend/seed.json (relative to the working directory) and kept in
 * memory; every endpoint does its work on that state (accounts, passwords, tokens, image captchas,
 * SMS codes, app config, advert, latest version and its update package). JSON bodies use the app's envelope
 * {"code":0,"data":...,"desc":"...","msg":"..."}; code 5 means the token is missing or expired.
 * Endpoints are routed through a dispatch table (path -> Route); add new ones in routes().
 * The "me" part (student profile, schools, uploads, feedback, data reports) keeps each student's
 * profile in the account ("profile", "watchTypes") and resolves grade, sex, subject, competition and
 * region keys with the app's own dictionaries (src/main/assets/*.json, or -Dbackend.assets=DIR).
 * The in-class practice part (APIPractice: live/lessonTopic/getQuestion, toAnswer,
 * listStudentStat) keeps practices ("practices": id, serial, questions with right answers) and
 * every student's answers ("practiceAnswers" seeds other students'), grades them with the exam
 * part's rules and computes the class's per-option statistics from all submitted answers.
 * The evaluation part (APIEvaluation: api/evaluation/student/myEvaluations, evaluationDetails,
 * getEvaluationLessonAnalysisReportInQuestionBasicInfors, getExamBasicSituation, and
 * api/library/exam/getAnswerResult) keeps evaluations ("evaluations": groups of exams of the exam
 * part, each released or not, with the students they are set for); a detail's id is its exam's
 * id. Scores, rankings, score bands and per-question averages are computed from the submitted
 * answer records of every student of the exam ("examRecords", seed-only students included, with
 * teachers' marks for the subjective questions in "marks").
 * The "my courses" part (CourseListFragment.APIS: api/course/student/v2/myCourses,
 * api/course/communal/getUserSubjectAndCourseSystem, api/course/student/v2/getLessonsDateBetween,
 * api/course/communal/getUserTimetable; LiveState: live/room/meta_infos) keeps courses ("courses":
 * live, recorded and SS, with subject, course system, students, chapters and lessons). Lesson times
 * are placed when the server starts, relative to its day and week (see Lesson); a course's state
 * (learning 5 / finished 4), progress and live-room states are computed from the clock and the
 * stored lessons.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StubBackend {

    public static final String SEED = "stubs/backend/seed.json";
    /** The signed archives of the app that the build makes (relative to the working directory). */
    public static final String UPDATES = "target/update";
    /** Codes of the envelope. */
    static final int OK = 0, FAIL = 1, TOKEN_EXPIRED = 5;
    /** The password cipher of com.alrolia.utils.AESUtil (the protocol). */
    private static final String AES_KEY = "YOUR_AES_KEY_16B", AES_IV = "2009120520150101";
    private static final long SMS_VALID_MS = 5 * 60_000L;

    // ---- seed / state -------------------------------------------------------------------------

    static final class Account {
        String mobile, password, name, uniqueIdentification, boxCode, lastTime;
        int userType, agencyId;
        boolean hasPassword;
        /** Students only: the profile of api/student/getStudentByUserId and its updates. */
        Profile profile;
        /** Students only: the watch types of their courses (3 = evaluations). */
        List<Integer> watchTypes;
    }

    /** A student's stored profile (UserInfoVO without the derived names and hasInfo). */
    static final class Profile {
        int studentUid, sex, grade, subject, province, city, area, dictSchoolId, store;
        long birthday, courseNumber, courseJoinTime;
        String realName = "", nickname = "", qq = "", wechat = "", parentMobile = "", headUrl = "";
    }

    /** A school of the dictionary (UserCitySchoolVO). */
    static final class School {
        int id, province, city, county, type;
        String name;
    }

    /** An entry of grades/subjects/sex/competitions.json (UserDataMap.ResultBean). */
    static final class Entry {
        int resultKey;
        String resultValue;
    }

    /** An entry of cities.json (UserDataMap.ProvinceAndCity). */
    static final class Province {
        int provinceKey;
        String provinceValue;
        List<City> cityList = new ArrayList<>();
    }

    static final class City {
        int cityKey;
        String cityValue;
        List<County> countyList = new ArrayList<>();
    }

    static final class County {
        int countyKey;
        String countyValue;
    }

    /** A file received by api/course/upload, served back at its URL. */
    static final class Upload {
        final String owner, name, contentType;
        final byte[] bytes;

        Upload(String owner, String name, String contentType, byte[] bytes) {
            this.owner = owner;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Seed {
        List<Account> accounts = new ArrayList<>();
        List<School> schools = new ArrayList<>();
        Map<String, Object> appConfig = new LinkedHashMap<>();
        Map<String, Object> advert = new LinkedHashMap<>();
        Version version = new Version();
        /** The exam part: exams with their papers, and the students' answer records. */
        List<Exam> exams = new ArrayList<>();
        List<ExamRecord> examRecords = new ArrayList<>();
        /** The in-class practice part: practices with their questions, and seeded answers. */
        List<Practice> practices = new ArrayList<>();
        List<PracticeAnswerSeed> practiceAnswers = new ArrayList<>();
        /** The evaluation part: evaluations (groups of exams) and whom they are set for. */
        List<Evaluation> evaluations = new ArrayList<>();
        /** The "my courses" part: courses with chapters and lessons, and course-system names by key. */
        List<Course> courses = new ArrayList<>();
        Map<String, String> courseSystems = new LinkedHashMap<>();
        /** Homework by its subassembly id, and the students' records of it. */
        List<Homework> homeworks = new ArrayList<>();
        List<HomeworkRecord> homeworkRecords = new ArrayList<>();
    }

    /** A lesson's homework (its HOMEWORK subassembly): its questions, in order. */
    static final class Homework {
        long subassemblyId;
        String name = "";
        List<Question> questions = new ArrayList<>();
    }

    /**
     * A student's record of a homework: answers by question id ("" for a question done on paper),
     * then self-evaluations (StudentAnswerAppraisal types) of the subjective ones; status 0
     * answering, 1 self-evaluating, 2 finished.
     */
    static final class HomeworkRecord {
        long recordId, subassemblyId;
        String mobile;
        int status;
        Map<Long, String> answers = new LinkedHashMap<>();
        Map<Long, Integer> appraisals = new LinkedHashMap<>();
    }

    /**
     * An evaluation (a group, ListBean): its exams, in order, each released (results published:
     * the report can be read) or not, and the students (account mobiles) it is set for. subject
     * is a subjects.json key (0 none). An exam belongs to one evaluation at most.
     */
    static final class Evaluation {
        long id;
        String name = "";
        int subject;
        List<String> students = new ArrayList<>();
        List<EvaluationExam> exams = new ArrayList<>();
    }

    /** One exam of an evaluation (a detail; its id is the exam's id). */
    static final class EvaluationExam {
        long examId;
        boolean released;
    }

    /**
     * An in-class practice (APIPractice): practiceId is what the app sends as lessonId, serial
     * what it sends as pushId (the push of the practice; unique over all practices, since an
     * answer names its practice by it alone). roomId is the live room it was pushed to (kept, and
     * answered in the statistics). questions: as an exam's (Question), ids unique over practices.
     * A closed practice takes no more answers.
     */
    static final class Practice {
        long practiceId, roomId;
        int serial;
        /** Replays only: when the practice was pushed in the class, and how long it was open. */
        int pushAtSeconds, durationSeconds = 60;
        String name = "";
        boolean closed;
        List<Question> questions = new ArrayList<>();
    }

    /**
     * Seed only: one student's answers to a practice, by question id, as the app sends them
     * (choices "1" or "0,2", true/false "0" true / "1" false). student is an account's mobile or
     * any other key (a student who has no account here). Seeded answers count as submitted.
     */
    static final class PracticeAnswerSeed {
        long practiceId;
        String student;
        Map<String, String> answers;
    }

    /** One stored answer of a student to a practice question. */
    static final class PracticeAnswer {
        final String answer; // as normalized; never null
        final boolean submitted; // isSubmit 1: counts in the class statistics and is graded
        final long roomId, time;

        PracticeAnswer(String answer, boolean submitted, long roomId, long time) {
            this.answer = answer;
            this.submitted = submitted;
            this.roomId = roomId;
            this.time = time;
        }
    }

    /**
     * An exam (CourseExamInfoVO) with its paper. The exam window is given relative to the start of
     * the server (minutes), answerTime in seconds.
     */
    static final class Exam {
        long examId, subassemblyVersionId, courseId, lessonId;
        String name = "", courseName = "", lessonName = "", subassemblyName = "";
        long startOffsetMinutes, endOffsetMinutes;
        int answerTime;
        List<Question> questions = new ArrayList<>();
        transient long startTime, endTime;
    }

    /**
     * A question of a paper. type is QuestionType's value (0 single, 1 multiple, 2 indefinite,
     * 3 true/false, 4 fill-blank, 5 answer, 6 drawing, 7 proof, 8 subjective fill-blank). content,
     * options and analysis are plain text (lines split on \n); answer is the right answer: an
     * array of option indexes (choices), true/false, an array of blank texts (fill-blank) or a
     * reference text (subjective).
     */
    static final class Question {
        long id;
        int type, score, difficulty;
        String content = "", analysis;
        List<String> options = new ArrayList<>();
        List<String> points = new ArrayList<>();
        JsonElement answer;
    }

    /**
     * A student's answer record of an exam: answers by question id, the score once submitted.
     * mobile is the student: an account's mobile, or (seed only) the key of a student without an
     * account here, whose record only counts in the statistics. marks (seed only): the teacher's
     * scores of subjective answers by question id (unmarked subjective answers score 0).
     */
    static final class ExamRecord {
        long recordId, examId;
        String mobile;
        Map<String, Integer> marks;
        /** Seed only: how long before the server's start the record was started. */
        long startedSecondsAgo;
        Map<String, String> answers;
        transient long startTime;
        transient Long submitTime;
        transient Integer score;
        transient Map<Long, String> saved = new LinkedHashMap<>();
        transient Map<Long, Integer> marked = new LinkedHashMap<>();
    }

    static final class Version {
        String versionNumber, message, url;
        int versionCode;
        boolean updateRequired;
    }

    /**
     * A course of the "my courses" tab (MyCoursesResponseVO.Course). watchType is
     * ICourseContract.CourseType's code (0 live, 1 recorded, 4 SS); subject a subjects.json key;
     * courseSystem a key of the seed's "courseSystems"; students the account mobiles enrolled.
     * The validity ends validityDays after the start of the server's day (a negative value: ended).
     */
    static final class Course {
        int courseId, watchType, subject, courseSystem, validityDays = 365;
        String name = "";
        List<String> students = new ArrayList<>();
        List<Chapter> chapters = new ArrayList<>();
        transient long validityEnd;
    }

    /** A chapter of a course, with its lessons in order. */
    static final class Chapter {
        int chapterId;
        String name = "";
        List<Lesson> lessons = new ArrayList<>();
    }

    /**
     * A lesson. type is LessonType's code (0 live, 1 exam, 2 recorded, 4 SS, 6 group). Live, SS
     * and group lessons have a time and a live room (roomId); recorded ones have neither, and
     * learnt names the students who had finished them at the start; others' progress comes from
     * their records of its materials (lessonRate). An exam lesson has its exam's id (the
     * course page sends it as the exam's) and its paper as a TESTPAPER material; its time is the
     * exam's. The time is placed when the server starts, in the default time zone, one of three
     * ways:
     * - startOffsetMinutes/endOffsetMinutes (both set): around the server's start, kept within
     *   today: when the span leaves today it is mirrored around the start (start-end, start-start),
     *   and then clamped to today;
     * - day + at ("HH:mm") + minutes: that many days from today (negative: before);
     * - weekSlot (1..3) + at + minutes: weekSlot days after today when that day is still in this
     *   Sunday-Saturday week, else weekSlot days before today (always in this week, never today).
     * subassemblys are passed through to getLessonsDateBetween (subassemblyType HANDOUT,
     * HOMEWORK, TESTPAPER, ...). replay: whether a replay is made after the lesson (room state 6
     * an hour after the end, else 5).
     */
    static final class Lesson {
        int lessonId, type, minutes = 90;
        long roomId, teacherUid = -1;
        String name = "", teacherName = "", at;
        Integer day, weekSlot;
        Long startOffsetMinutes, endOffsetMinutes;
        boolean replay = true;
        /** Group lessons (type 6): the room's version; older than 3.4.0 is an older room (its entry API). */
        String roomVersion;
        /** Older rooms: their mode, 101 one to one, else one to many. */
        int roomMode;
        /** Group lessons (type 6) that have ended: the recorded class, messages and scenes at their second. */
        Recording recording;
        /** Ended live lessons: the chat lines of the class {userId, userName, text}, oldest first. */
        List<Map<String, Object>> chat = new ArrayList<>();
        /** Recorded lessons made from a live class, and ended live lessons: the length of its replay (static/replay/ID.mp4). */
        int replaySeconds;
        List<String> learnt = new ArrayList<>();
        List<Map<String, Object>> subassemblys = new ArrayList<>();
        transient long start, end;
        transient Course course;
        transient Chapter chapter;

        boolean timed() {
            return type == 0 || type == 4 || type == 6;
        }
    }

    /**
     * A group lesson's recorded class (playback/bigclasslist): its length, and the signal messages
     * {at (second), type, user {id, name, role}, body} and scenes {at, content} recorded in it.
     */
    static final class Recording {
        int seconds;
        List<Map<String, Object>> messages = new ArrayList<>(), scenes = new ArrayList<>();
        /** Older rooms: the recorded video streams {user {id, role}, streamType (main, aux), at, seconds}. */
        List<Map<String, Object>> media = new ArrayList<>();
    }

    private static final class Code {
        final String code;
        final int type;
        final long expiresAt;
        boolean used;

        Code(String code, int type, long expiresAt) {
            this.code = code;
            this.type = type;
            this.expiresAt = expiresAt;
        }
    }

    /** A business failure: becomes an envelope with this code and msg. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A body sent as is, without the envelope (images, pages). */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: query and form fields, headers, and the account of its token (auth routes). */
    final class Req {
        final Map<String, String> params;
        final HttpExchange exchange;
        final byte[] body;
        Account account;

        Req(HttpExchange exchange, Map<String, String> params, byte[] body) {
            this.exchange = exchange;
            this.params = params;
            this.body = body;
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        /** The body as a JSON object; code 1 when it isn't one. */
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // falls through
            }
            throw new ApiError(FAIL, "请求参数格式错误");
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final boolean auth;
        final Handler handler;

        Route(String method, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new ConcurrentHashMap<>(); // grows with uploads
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> mobile
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, Code> imageCodes = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<String> records = new ArrayList<>();
    /** The account (mobile) of each of records. */
    private final List<String> recordOwners = new ArrayList<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>(); // path -> file
    private final Map<Integer, School> schools = new LinkedHashMap<>();
    private final Map<Long, Exam> exams = new LinkedHashMap<>();
    private final Map<Long, ExamRecord> examRecords = new LinkedHashMap<>();
    private final Map<Long, Practice> practices = new LinkedHashMap<>();
    /** practiceId -> student (mobile or seed key) -> question id -> answer, in answering order. */
    private final Map<Long, Map<String, Map<Long, PracticeAnswer>>> practiceAnswers = new LinkedHashMap<>();
    private final Map<Long, Evaluation> evaluations = new LinkedHashMap<>();
    /** examId -> the evaluation it belongs to. */
    private final Map<Long, Evaluation> evaluationOfExam = new HashMap<>();
    private final Map<Integer, Course> courses = new LinkedHashMap<>();
    private final Map<Long, Homework> homeworks = new LinkedHashMap<>();
    private final Map<Long, HomeworkRecord> homeworkRecords = new LinkedHashMap<>();
    private final Map<Integer, Lesson> lessons = new HashMap<>();
    /** lessonId -> forced room state (setRoomState). */
    private final Map<Integer, Integer> roomOverrides = new HashMap<>();
    private final List<Entry> grades, subjects, sexes, competitions;
    private final List<Province> provinces;
    private final Seed seed;
    private HttpServer server;
    private Broker broker;
    private SignalService signals;
    private final Map<Long, LiveRoom> liveRooms = new HashMap<>();
    private final Map<String, Long> ssTokens = new HashMap<>(); // SS live token -> roomId
    private final Map<String, Map<String, Object>> gslSigns = new HashMap<>(); // sign -> room config issued
    private final Map<String, GslSession> gslSessions = new LinkedHashMap<>(); // SDK token -> login
    private final Map<Long, List<Map<String, Object>>> gslScenes = new HashMap<>(); // roomId -> scenes set
    private final List<String> gslLogs = new ArrayList<>();
    private ExecutorService executor;

    private StubBackend(Seed seed) {
        this.seed = seed;
        grades = dictionary("grades.json", new TypeToken<List<Entry>>() {});
        subjects = dictionary("subjects.json", new TypeToken<List<Entry>>() {});
        sexes = dictionary("sex.json", new TypeToken<List<Entry>>() {});
        competitions = dictionary("competitions.json", new TypeToken<List<Entry>>() {});
        provinces = dictionary("cities.json", new TypeToken<List<Province>>() {});
        int n = 0;
        for (Account a : seed.accounts) {
            accounts.put(a.mobile, a);
            n++;
            if (a.userType == 1) {
                if (a.profile == null) {
                    a.profile = new Profile();
                }
                if (a.profile.studentUid == 0) {
                    a.profile.studentUid = 100000 + n;
                }
                if (a.watchTypes == null) {
                    a.watchTypes = new ArrayList<>();
                }
            }
        }
        if (seed.schools != null) {
            for (School s : seed.schools) {
                schools.put(s.id, s);
            }
        }
        initExams();
        initPractices();
        initEvaluations();
        initCourses();
        initHomeworks();
        routes();
    }

    // ---- public API ---------------------------------------------------------------------------

    /** Loads the seed and serves on 127.0.0.1:port (0 = any free port). */
    public static StubBackend start(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        Seed seed;
        try (Reader reader = Files.newBufferedReader(seedPath(), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        StubBackend backend = new StubBackend(seed);
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    private static Path seedPath() {
        String override = System.getProperty("backend.seed");
        return Paths.get(override != null ? override : SEED);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (broker != null) {
            broker.stop();
        }
        if (signals != null) {
            signals.shutDown();
        }
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this mobile (what the phone would show), or null. */
    public synchronized String lastSmsCode(String mobile) {
        Code c = smsCodes.get(mobile);
        return c == null ? null : c.code;
    }

    /** The code drawn into the last captcha image made for this mobile, or null. */
    public synchronized String lastImageCode(String mobile) {
        Code c = imageCodes.get(mobile);
        return c == null ? null : c.code;
    }

    /** Forgets every issued token: the next call that needs one gets code 5. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** The texts of the feedback work sheets received (api/shop/workSheetForApp), oldest first. */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The JSON bodies of the accepted data reports (useraction and userwatching), oldest first. */
    public synchronized List<String> records() {
        return new ArrayList<>(records);
    }

    /** Replaces a student's course watch types (api/course/student/course/getRelCourseWatchTypes). */
    public synchronized void setWatchTypes(String mobile, int... types) {
        Account a = accounts.get(mobile);
        if (a == null || a.userType != 1) {
            throw new IllegalArgumentException("no student " + mobile);
        }
        a.watchTypes = new ArrayList<>();
        for (int t : types) {
            a.watchTypes.add(t);
        }
    }

    /** Turns the agency (box) login of the app config on or off. */
    public synchronized void setOpenAgency(boolean open) {
        seed.appConfig.put("isOpenAgency", open);
    }

    public synchronized void setLatestVersion(String versionNumber, int versionCode, boolean required) {
        seed.version.versionNumber = versionNumber;
        seed.version.versionCode = versionCode;
        seed.version.updateRequired = required;
    }

    /** The update package that the version check names: a path on this server or a full URL. */
    public synchronized void setUpdatePackage(String url) {
        seed.version.url = url;
    }

    /** The saved answers of an exam record (question id -> answer as stored), or null. */
    public synchronized Map<Long, String> savedAnswers(long recordId) {
        ExamRecord r = examRecords.get(recordId);
        return r == null ? null : new LinkedHashMap<>(r.saved);
    }

    /** The score of an exam record, computed when it was submitted; null before. */
    public synchronized Integer recordScore(long recordId) {
        ExamRecord r = examRecords.get(recordId);
        return r == null ? null : r.score;
    }

    /**
     * The stored answers of a practice, one string "student:questionId:answer:state" each (state
     * "submitted" or "saved"), by student in first-answer order, then by question; empty for an
     * unknown practice.
     */
    public synchronized List<String> practiceAnswers(long practiceId) {
        List<String> list = new ArrayList<>();
        Map<String, Map<Long, PracticeAnswer>> byStudent = practiceAnswers.get(practiceId);
        if (byStudent != null) {
            for (Map.Entry<String, Map<Long, PracticeAnswer>> s : byStudent.entrySet()) {
                for (Map.Entry<Long, PracticeAnswer> a : s.getValue().entrySet()) {
                    list.add(s.getKey() + ":" + a.getKey() + ":" + a.getValue().answer + ":"
                            + (a.getValue().submitted ? "submitted" : "saved"));
                }
            }
        }
        return list;
    }

    /** One student's stored answer to a practice question (as normalized), or null. */
    public synchronized String practiceAnswer(long practiceId, String student, long questionId) {
        Map<String, Map<Long, PracticeAnswer>> byStudent = practiceAnswers.get(practiceId);
        Map<Long, PracticeAnswer> answers = byStudent == null ? null : byStudent.get(student);
        PracticeAnswer a = answers == null ? null : answers.get(questionId);
        return a == null ? null : a.answer;
    }

    /** Closes (or reopens) a practice: a closed one answers toAnswer with code 1. */
    public synchronized void setPracticeClosed(long practiceId, boolean closed) {
        Practice p = practices.get(practiceId);
        if (p == null) {
            throw new IllegalArgumentException("no practice " + practiceId);
        }
        p.closed = closed;
    }

    /** A lesson's placed {start, end} (epoch ms), or null for an unknown or untimed lesson. */
    public synchronized long[] lessonTimes(int lessonId) {
        Lesson l = lessons.get(lessonId);
        return l == null || !l.timed() ? null : new long[] {l.start, l.end};
    }

    /** Forces a lesson's live room state (live/room/meta_infos); null goes back to the clock. */
    public synchronized void setRoomState(int lessonId, Integer state) {
        if (!lessons.containsKey(lessonId)) {
            throw new IllegalArgumentException("no lesson " + lessonId);
        }
        if (state == null) {
            roomOverrides.remove(lessonId);
        } else {
            roomOverrides.put(lessonId, state);
        }
    }

    /** Ends a course's validity (at the end of yesterday): the course is finished. */
    public synchronized void endValidity(int courseId) {
        courses.get(courseId).validityEnd = dayStart(System.currentTimeMillis(), 0) - 1;
    }

    /** Marks a recorded lesson as learnt (or not) by a student: moves the course's progress and state. */
    public synchronized void setLessonLearnt(int lessonId, String mobile, boolean learnt) {
        Lesson l = lessons.get(lessonId);
        if (l == null || l.timed()) {
            throw new IllegalArgumentException("no recorded lesson " + lessonId);
        }
        l.learnt.remove(mobile);
        if (learnt) {
            l.learnt.add(mobile);
        }
    }

    /** Starts on the port given as first argument (default 0) and prints the URL. */
    public static void main(String[] args) throws IOException {
        StubBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.url());
    }

    // ---- dispatch table -----------------------------------------------------------------------

    private void route(String method, String path, boolean auth, Handler handler) {
        routes.put(path, new Route(method, auth, handler));
    }

    private void routes() {
        // LOGIN
        route("GET", "login/checkregister", false, this::checkRegister);
        route("GET", "login/createImgCode", false, this::createImgCode);
        route("POST", "login/sendSmsCode", false, this::sendSmsCode);
        route("POST", "login/encryptionLogin", false, r -> passwordLogin(r, 1));
        route("POST", "login/boxEncryptionLogin", false, r -> passwordLogin(r, 5));
        route("POST", "login/verificationcodelogin", false, r -> codeLogin(r, 1));
        route("POST", "login/boxCMSLogin", false, r -> codeLogin(r, 5));
        route("POST", "login/uniqueIdentificationLogin", false, this::uniqueIdentificationLogin);
        route("POST", "login/relogin", false, this::relogin);
        // BUSINESS
        route("POST", "cms/version/getAppTypeVersion", false, this::appTypeVersion);
        route("GET", "cms/app/getAppConfig", false, r -> new LinkedHashMap<>(seed.appConfig));
        route("GET", "cms/advert/getADImageLink", false, this::adImageLink);
        // BUSINESS: "me"
        route("GET", "api/student/getStudentByUserId", true, this::getStudent);
        route("POST", "api/student/updateStudentInfo", true, this::updateStudentInfo);
        route("GET", "api/student/updateStudentPortrait", true, this::updateStudentPortrait);
        route("POST", "api/course/upload", true, this::upload);
        route("GET", "api/dictionary/querySchoolByName", true, this::querySchools);
        route("GET", "api/course/student/course/getRelCourseWatchTypes", true,
                r -> new ArrayList<>(student(r).watchTypes));
        route("POST", "api/shop/workSheetForApp", true, this::workSheet);
        // DATA
        route("POST", "data/api/record/useraction", true, this::record);
        route("POST", "data/api/record/userwatching", true, this::record);
        route("POST", "api/course/communal/getBuriedPointData", true, this::buriedPointData);
        // static files of this server
        // BUSINESS: exams (APIExam)
        route("GET", "api/course/getExaminationById", true, this::getExaminationById);
        route("POST", "api/course/insertExaminationRecord", true, this::insertExaminationRecord);
        route("GET", "api/course/getExaminationRecord", true, this::getExaminationRecord);
        route("GET", "api/library/exam/getTestPaperByRecordId", true, this::getTestPaperByRecordId);
        route("POST", "api/library/exam/getPaperQuestion", true, this::getPaperQuestion);
        route("GET", "api/library/exam/submitTestPaper", true, this::submitTestPaper);
        route("GET", "api/library/exam/getTestPaperChart", true, this::getTestPaperChart);
        route("GET", "api/library/exam/getStatisticsDetail", true, this::getStatisticsDetail);
        route("GET", "api/library/exam/getNoAnswerStatisticsDetail", true, this::getNoAnswerStatisticsDetail);
        route("GET", "api/library/exam/getNoAnswerTestPaperDetail", true, this::getNoAnswerTestPaperDetail);
        // BUSINESS: evaluations (APIEvaluation); the report's records open with getStatisticsDetail
        route("GET", "api/evaluation/student/myEvaluations", true, this::myEvaluations);
        route("GET", "api/evaluation/student/evaluationDetails", true, this::evaluationDetailsOf);
        route("GET", "api/library/exam/getAnswerResult", true, this::getAnswerResult);
        route("GET", "api/evaluation/student/getEvaluationLessonAnalysisReportInQuestionBasicInfors", true,
                this::questionBasicInfos);
        route("GET", "api/evaluation/student/getExamBasicSituation", true, this::examBasicSituation);
        // BUSINESS: in-class practice (APIPractice)
        route("POST", "live/lessonTopic/getQuestion", true, this::getLessonTopicQuestion);
        route("POST", "live/lessonTopic/toAnswer", true, this::answerLessonTopic);
        route("GET", "live/lessonTopic/listStudentStat", true, this::listStudentStat);
        route("POST", "live/lessonTopic/generateExciseId", true, this::generateExerciseId);
        route("GET", "live/room/query", true, this::queryRoom);
        route("GET", "live/room/review/info/", true, this::reviewInfo);
        // BUSINESS: the live room (IAPICourseVodLive); LOGIN: its heartbeat
        route("GET", "live/room/live_info/", true, this::liveInfo);
        route("GET", "live/room/findMsgList/", true, this::roomChat);
        route("GET", "api/course/getTeacherOfLession/", true, r -> Collections.singletonMap("teacherUid", lesson(r).teacherUid));
        route("GET", "api/course/communal/isPushExerciseByLessonId", true, this::isPushExercise);
        route("POST", "api/course/student/subassembly/getUseSubassemblyByLessonId", true, this::lessonSubassemblies);
        route("GET", "api/course/student/v2/getCourseLessonStatByCourseId", true, this::courseLessonStat);
        route("GET", "live/liveAuth/room/token", true, this::roomToken);
        route("GET", "live/room/stat/", true, this::roomStat);
        route("GET", "live/room/studentInfo", true, this::roomStudentInfo);
        route("GET", "api/live/ss/getTokenWithResourceId", true, this::ssToken);
        route("GET", "study/ss/live/room", false, this::ssRoom);
        route("GET", "static/live/", false, this::liveStream);
        // BUSINESS: a group lesson's room login; the live-classroom SDK's API (GslSDK's host)
        route("GET", "live/getRoomUrlConfig", true, r -> roomUrlConfig(r.intParam("lessonId", 0), student(r).mobile));
        route("GET", "room/login", false, this::gslLogin);
        route("GET", "room/logout", false, this::gslLogout);
        route("GET", "room/getRoomInfo", false, this::gslRoomInfo);
        route("GET", "room/getScene", false, this::gslScene);
        route("GET", "room/getUserInfo", false, this::gslUsers);
        route("GET", "channel/getSignalResources", false, this::gslSignalResources);
        route("GET", "live/getResources", false, this::gslLiveResources);
        route("GET", "playback/bigclasslist", false, this::gslPlaybacks);
        route("GET", "static/gsl/playback/", false, this::gslPlaybackFile);
        route("POST", "log/multi/", false, this::gslLog);
        // the older rooms' entry API (GsLiveManager's Config: the business host and the live fix "gsl")
        route("GET", "gsl/room/entry", false, this::olderRoomEntry);
        route("GET", "gsl/live/getLiveStatus", false, this::olderLiveStatus);
        route("GET", "gsl/record/getRecordbackStatus", false, this::olderRecords);
        route("GET", "static/gsl/record/", false, this::olderRecordFile);
        route("GET", "login/getUserByToken", false, r -> accountOfToken(r.param("token")).mobile);
        // BUSINESS: my courses (CourseListFragment.APIS) and live room states (LiveState)
        route("POST", "api/course/student/v2/myCourses", true, this::myCourses);
        route("GET", "api/course/communal/getUserSubjectAndCourseSystem", true, this::subjectAndCourseSystem);
        route("GET", "api/course/student/v2/getLessonsDateBetween", true, this::lessonsDateBetween);
        route("GET", "api/course/communal/getUserTimetable", true, this::userTimetable);
        route("GET", "live/room/meta_infos", true, this::roomMetaInfos);
        // BUSINESS: a course's chapters, lessons and their materials; homework
        route("GET", "api/course/student/v2/getCourseByCourseId", true, this::courseByCourseId);
        route("GET", "api/course/student/v2/chapterLocked", true, this::chapterLocked);
        route("GET", "api/course/getStudentLessonTaskList", true, this::lessonResources);
        route("POST", "api/student/insertSubassemblyRecord", true, this::insertSubassemblyRecord);
        route("GET", "api/library/user/getHomeworkByHomeworkId", true, r -> homeworkVO(homeworkRecord(r), null));
        route("GET", "api/library/user/getQuestion", true, this::homeworkQuestion);
        route("GET", "api/library/user/submitHomework", true, this::submitHomework);
        route("GET", "api/library/user/getSelfEvaluationList", true, this::selfEvaluationList);
        route("GET", "api/library/user/selfEvaluation", true, this::selfEvaluation);
        route("GET", "api/library/user/submitSelfEvaluation", true, this::submitSelfEvaluation);
        route("GET", "api/library/user/selfEvaluationFinish", true, this::homeworkReport);
        for (Lesson l : lessons.values()) {
            if (l.replaySeconds > 0) {
                byte[] mp4 = mp4(l.replaySeconds * 1000L);
                route("GET", "static/replay/" + l.lessonId + ".mp4", false, r -> new Raw("video/mp4", mp4));
            }
            for (Map<String, Object> sub : l.subassemblys) {
                if ("HANDOUT".equals(sub.get("subassemblyType"))) {
                    String path = handoutPath(sub);
                    byte[] bytes = path.endsWith(".pdf")
                            ? pdf(String.valueOf(sub.get("subassemblyName")), ((Number) sub.get("pages")).intValue())
                            : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + sub.get("subassemblyName")
                            + "</title></head><body><h1>" + sub.get("subassemblyName") + "</h1><p>" + l.name
                            + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                    String type = path.endsWith(".pdf") ? "application/pdf" : "text/html; charset=utf-8";
                    route("GET", path, false, r -> new Raw(type, bytes));
                }
                for (Map<String, Object> video : videosOf(sub)) {
                    byte[] mp4 = mp4(((Number) video.get("seconds")).longValue() * 1000);
                    route("GET", videoPath(video), false, r -> new Raw("video/mp4", mp4));
                }
            }
        }
        // the update packages (the version's url): this app's archives as the build signed them (pom: update-apk)
        File[] packages = new File(UPDATES).listFiles();
        for (File apk : packages == null ? new File[0] : packages) {
            route("GET", "static/" + apk.getName(), false,
                    r -> new Raw("application/vnd.android.package-archive", Files.readAllBytes(apk.toPath())));
        }
        route("GET", "static/ad.png", false, this::adImage);
        route("GET", "static/avatar.png", false, this::avatarImage);
        route("GET", "static/ad.html", false, r -> new Raw("text/html; charset=utf-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + seed.advert.get("imageClickJumpTitle01")
                        + "</title></head><body><h1>" + seed.advert.get("imageClickJumpTitle01")
                        + "</h1><p>欢迎了解新学期课程。</p></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Route route = routes.get(path);
            // a route ending in "/" takes the path's further segments as parameters
            for (String p = path; route == null && p.contains("/"); ) {
                p = p.substring(0, p.lastIndexOf('/'));
                route = routes.get(p + "/");
            }
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", envelope(404, null, "接口不存在"));
                return;
            }
            if (!route.method.equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "application/json; charset=utf-8", envelope(405, null, "请求方式错误"));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Req req = new Req(ex, params(ex, body), body);
            Object result;
            try {
                synchronized (this) {
                    if (route.auth) {
                        req.account = accountOfToken(req.header("token"));
                    }
                    result = route.handler.handle(req);
                }
            } catch (ApiError e) {
                send(ex, 200, "application/json; charset=utf-8", envelope(e.code, null, e.getMessage()));
                return;
            }
            if (result instanceof Raw) {
                send(ex, 200, ((Raw) result).contentType, ((Raw) result).bytes);
            } else {
                send(ex, 200, "application/json; charset=utf-8", envelope(OK, result, "成功"));
            }
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8", envelope(500, null, "服务器错误：" + e));
        } finally {
            ex.close();
        }
    }

    private byte[] envelope(int code, Object data, String msg) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("data", data);
        // APICodeException(msg, desc, code) ends up with getMessage() == desc, which is what the
        // screens show, so desc repeats the message.
        env.put("desc", msg);
        env.put("msg", msg);
        // the live-classroom SDK's envelope: {code, data, message, success}
        env.put("message", msg);
        env.put("success", code == OK);
        return gson.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> map = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), map);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), map);
        }
        return map;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // a repeated field (a list) is joined with ","
            into.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
    }

    // ---- accounts and tokens ------------------------------------------------------------------

    /** The account a token belongs to; code 5 when it is missing or not (any longer) issued. */
    Account accountOfToken(String token) {
        String mobile = token == null ? null : tokens.get(token);
        Account a = mobile == null ? null : accounts.get(mobile);
        if (a == null) {
            throw new ApiError(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return a;
    }

    private Account account(String mobile, int userType) {
        Account a = accounts.get(mobile);
        if (a == null) {
            throw new ApiError(FAIL, "该手机号未注册");
        }
        if (a.userType != userType) {
            throw new ApiError(FAIL, userType == 5 ? "该手机号不是机构账号" : "该手机号不是学生账号");
        }
        return a;
    }

    /** Agency requests carry the box code ("aa:bb:cc:dd:ee:ff") in the boxmac header. */
    private static void checkBox(Req r, Account a) {
        String sent = r.header("boxmac").replace(":", "").replace("-", "").toLowerCase();
        if (sent.isEmpty() || a.boxCode == null || !sent.equals(a.boxCode.toLowerCase())) {
            throw new ApiError(FAIL, "机构码错误，请核对后重新输入");
        }
    }

    /** Issues a fresh token and returns the LoginResponse {userInfo: AccountInfoVO}. */
    private Map<String, Object> loggedIn(Account a) {
        String token = hex(16);
        tokens.put(token, a.mobile);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("token", token);
        info.put("mobile", a.mobile);
        info.put("name", a.name);
        info.put("hasPassword", a.hasPassword);
        info.put("agencyId", a.agencyId);
        info.put("lastTime", a.lastTime == null ? "" : a.lastTime);
        a.lastTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("userInfo", info);
        return resp;
    }

    // ---- LOGIN handlers -----------------------------------------------------------------------

    private Object checkRegister(Req r) {
        Account a = accounts.get(r.param("mobile"));
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("isRegister", a != null);
        resp.put("isUserType", a != null && String.valueOf(a.userType).equals(r.param("userType")));
        return resp;
    }

    private Object createImgCode(Req r) throws IOException {
        String mobile = r.param("mobile");
        if (mobile.isEmpty()) {
            throw new ApiError(FAIL, "请输入手机号");
        }
        String code = digits(4);
        imageCodes.put(mobile, new Code(code, r.intParam("type", 1), Long.MAX_VALUE));
        return new Raw("image/png", png(captcha(code)));
    }

    private Object sendSmsCode(Req r) {
        String mobile = r.param("mobile");
        int smsType = r.intParam("smsType", 1);
        if (mobile.isEmpty()) {
            throw new ApiError(FAIL, "请输入手机号");
        }
        if (smsType == 5) {
            checkBox(r, account(mobile, 5));
        } else {
            Code img = imageCodes.get(mobile);
            boolean match = img != null && !img.used && img.code.equals(r.param("verifyCode"));
            if (img != null) {
                img.used = true; // one try per image
            }
            if (!match) {
                throw new ApiError(FAIL, "图形验证码错误，请重新输入");
            }
            account(mobile, smsType);
        }
        smsCodes.put(mobile, new Code(digits(6), smsType, System.currentTimeMillis() + SMS_VALID_MS));
        return null;
    }

    private Object passwordLogin(Req r, int userType) {
        String mobile = r.param("mobile");
        Account a = accounts.get(mobile);
        String password = decrypt(r.param("password"));
        if (a == null || a.userType != userType) {
            account(mobile, userType); // throws the matching message
        }
        if (!a.hasPassword) {
            throw new ApiError(FAIL, "该账号未设置密码，请使用验证码登录");
        }
        if (password == null || !password.equals(a.password)) {
            throw new ApiError(FAIL, "手机号或密码错误");
        }
        if (userType == 5) {
            checkBox(r, a);
        }
        return loggedIn(a);
    }

    private Object codeLogin(Req r, int userType) {
        String mobile = r.param("mobile");
        Account a = account(mobile, userType);
        if (userType == 5) {
            checkBox(r, a);
        }
        Code c = smsCodes.get(mobile);
        if (c == null || c.used || c.type != userType) {
            throw new ApiError(FAIL, "请先获取短信验证码");
        }
        if (System.currentTimeMillis() > c.expiresAt) {
            throw new ApiError(FAIL, "验证码已过期，请重新获取");
        }
        if (!c.code.equals(r.param("verificationCode"))) {
            throw new ApiError(FAIL, "验证码错误");
        }
        c.used = true;
        return loggedIn(a);
    }

    private Object uniqueIdentificationLogin(Req r) {
        String uid = r.param("uniqueIdentification");
        for (Account a : accounts.values()) {
            if (!uid.isEmpty() && uid.equals(a.uniqueIdentification)) {
                return loggedIn(a);
            }
        }
        throw new ApiError(FAIL, "账号不存在或未绑定");
    }

    /** The stored token arrives in the mobile field; it is replaced by a fresh one. */
    private Object relogin(Req r) {
        String old = r.param("mobile");
        Account a = accountOfToken(old);
        tokens.remove(old);
        return loggedIn(a);
    }

    // ---- BUSINESS handlers --------------------------------------------------------------------

    private Object appTypeVersion(Req r) {
        Version v = seed.version;
        boolean expired = compareVersions(r.param("versionNumber"), v.versionNumber) < 0;
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("versionNumber", v.versionNumber);
        resp.put("versionCode", v.versionCode);
        resp.put("message", v.message);
        resp.put("updateRequired", expired && v.updateRequired);
        resp.put("versionExpired", expired);
        resp.put("url", v.url == null || v.url.contains("://") ? v.url : url() + v.url);
        return resp;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(x, i), num(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object adImageLink(Req r) {
        int w = clamp(r.intParam("width", 720)), h = clamp(r.intParam("height", 1280));
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("currentTime", System.currentTimeMillis());
        ad.put("startTime", ((Number) seed.advert.get("startTime")).longValue());
        ad.put("endTime", ((Number) seed.advert.get("endTime")).longValue());
        ad.put("adImageLink01", url() + "static/ad.png?width=" + w + "&height=" + h);
        ad.put("imageClickJumpLink01", url() + "static/ad.html");
        ad.put("imageClickJumpTitle01", seed.advert.get("imageClickJumpTitle01"));
        ad.put("defaultJumpTime", ((Number) seed.advert.get("defaultJumpTime")).intValue());
        return ad;
    }

    private static int clamp(int v) {
        return Math.max(16, Math.min(v <= 0 ? 720 : v, 2048));
    }

    /** A plain orange disc on a light background, in the requested size. */
    private Object adImage(Req r) throws IOException {
        int w = clamp(r.intParam("width", 720)), h = clamp(r.intParam("height", 1280));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFFF4E5));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0xFF7A00));
        int d = Math.min(w, h) * 2 / 3;
        g.fillOval((w - d) / 2, (h - d) / 2, d, d);
        g.dispose();
        return new Raw("image/png", png(img));
    }

    // ---- BUSINESS handlers: "me" --------------------------------------------------------------

    private static final int FEEDBACK_MAX = 500;
    private static final int UPLOAD_MAX = 10 * 1024 * 1024;

    /** The student of the request's token; agency accounts have no student profile. */
    private Account student(Req r) {
        Account a = r.account;
        if (a.userType != 1 || a.profile == null) {
            throw new ApiError(FAIL, "当前账号不是学生账号");
        }
        return a;
    }

    private Object getStudent(Req r) {
        return studentVO(student(r).profile);
    }

    /** UserInfoVO of a profile, with the names looked up and hasInfo computed. */
    private Map<String, Object> studentVO(Profile p) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("studentUid", p.studentUid);
        vo.put("realName", p.realName);
        vo.put("nickname", p.nickname);
        vo.put("headUrl", absolute(p.headUrl));
        vo.put("sex", p.sex);
        vo.put("birthday", p.birthday);
        vo.put("grade", p.grade);
        vo.put("gradeName", name(grades, p.grade));
        vo.put("subject", p.subject);
        vo.put("province", p.province);
        vo.put("city", p.city);
        vo.put("area", p.area);
        vo.put("dictSchoolId", p.dictSchoolId);
        vo.put("dictSchoolName", schoolName(p.dictSchoolId));
        vo.put("store", p.store);
        vo.put("qq", p.qq);
        vo.put("wechat", p.wechat);
        vo.put("parentMobile", p.parentMobile);
        vo.put("courseNumber", p.courseNumber);
        vo.put("courseJoinTime", p.courseJoinTime);
        vo.put("hasInfo", complete(p) ? 1 : 0);
        return vo;
    }

    /** The fields the profile screen requires before it lets a student save. */
    private boolean complete(Profile p) {
        return !p.realName.isEmpty() && !p.nickname.isEmpty() && p.province != 0 && p.city != 0
                && p.dictSchoolId != 0 && !name(grades, p.grade).isEmpty();
    }

    private String schoolName(int id) {
        if (id == -1) {
            return "其它"; // the picker's own "other" entry
        }
        School s = schools.get(id);
        return s == null ? "" : s.name;
    }

    /**
     * Form fields of UserInfoPresenter.saveUserInfo; only the fields sent change. Everything is
     * checked before anything is stored, so a rejected update changes nothing.
     */
    private Object updateStudentInfo(Req r) {
        Profile p = student(r).profile;
        Profile n = gson.fromJson(gson.toJson(p), Profile.class);
        if (r.has("realName")) {
            String v = r.param("realName");
            if (!p.realName.isEmpty() && !v.equals(p.realName)) {
                throw new ApiError(FAIL, "真实姓名已设置，不能修改");
            }
            if (!v.isEmpty() && !v.matches("[a-zA-Z0-9_\\u4e00-\\u9fa5]{1,20}")) {
                throw new ApiError(FAIL, "真实姓名只能包含中文、字母、数字和下划线");
            }
            n.realName = v;
        }
        if (r.has("nickname")) {
            String v = r.param("nickname");
            if (v.isEmpty()) {
                throw new ApiError(FAIL, "请填写昵称");
            }
            if (v.codePointCount(0, v.length()) > 20) {
                throw new ApiError(FAIL, "昵称不能超过20个字");
            }
            n.nickname = v;
        }
        if (r.has("sex")) {
            n.sex = intField(r, "sex");
            if (!known(sexes, n.sex)) {
                throw new ApiError(FAIL, "性别无效");
            }
        }
        if (r.has("birthday")) {
            n.birthday = longField(r, "birthday");
            if (n.birthday < 0 || n.birthday > System.currentTimeMillis()) {
                throw new ApiError(FAIL, "生日无效");
            }
        }
        if (r.has("grade")) {
            n.grade = intField(r, "grade");
            if (n.grade != 0 && !known(grades, n.grade)) {
                throw new ApiError(FAIL, "年级无效");
            }
        }
        if (r.has("subject")) {
            n.subject = intField(r, "subject");
            if (n.subject != 0 && !known(subjects, n.subject)) {
                throw new ApiError(FAIL, "科目无效");
            }
        }
        if (r.has("store")) {
            n.store = intField(r, "store");
            if (n.store != 0 && !known(competitions, n.store)) {
                throw new ApiError(FAIL, "竞赛成绩无效");
            }
        }
        if (r.has("province")) {
            n.province = intField(r, "province");
        }
        if (r.has("city")) {
            n.city = intField(r, "city");
        }
        if (r.has("area")) {
            n.area = intField(r, "area");
        }
        checkRegion(n.province, n.city, n.area);
        if (r.has("dictSchoolId")) {
            n.dictSchoolId = intField(r, "dictSchoolId");
        }
        if (n.dictSchoolId != 0 && n.dictSchoolId != -1) {
            School s = schools.get(n.dictSchoolId);
            if (s == null) {
                throw new ApiError(FAIL, "学校不存在");
            }
            if (s.province != n.province || s.city != n.city) {
                throw new ApiError(FAIL, "学校不在所选地区，请重新选择学校");
            }
        }
        if (r.has("qq")) {
            n.qq = zeroless(r.param("qq"));
            if (!n.qq.isEmpty() && !n.qq.matches("[1-9][0-9]{4,10}")) {
                throw new ApiError(FAIL, "QQ号格式错误");
            }
        }
        if (r.has("wechat")) {
            n.wechat = r.param("wechat");
            if (n.wechat.length() > 40 || n.wechat.matches(".*\\s.*")) {
                throw new ApiError(FAIL, "微信号格式错误");
            }
        }
        if (r.has("parentMobile")) {
            n.parentMobile = zeroless(r.param("parentMobile"));
            if (!n.parentMobile.isEmpty() && !n.parentMobile.matches("1[0-9]{10}")) {
                throw new ApiError(FAIL, "家长手机号格式错误");
            }
        }
        p.realName = n.realName;
        p.nickname = n.nickname;
        p.sex = n.sex;
        p.birthday = n.birthday;
        p.grade = n.grade;
        p.subject = n.subject;
        p.store = n.store;
        p.province = n.province;
        p.city = n.city;
        p.area = n.area;
        p.dictSchoolId = n.dictSchoolId;
        p.qq = n.qq;
        p.wechat = n.wechat;
        p.parentMobile = n.parentMobile;
        return null;
    }

    /** 0 means unset at each level; a set level must belong to the one above it. */
    private void checkRegion(int province, int city, int area) {
        if (province == 0) {
            if (city != 0 || area != 0) {
                throw new ApiError(FAIL, "请选择所在省份");
            }
            return;
        }
        if (provinces.isEmpty()) {
            return; // no dictionary to check against
        }
        for (Province pv : provinces) {
            if (pv.provinceKey != province) {
                continue;
            }
            if (city == 0) {
                if (area != 0) {
                    throw new ApiError(FAIL, "请选择所在城市");
                }
                return;
            }
            for (City c : pv.cityList) {
                if (c.cityKey != city) {
                    continue;
                }
                if (area == 0 || c.countyList == null) {
                    return;
                }
                for (County k : c.countyList) {
                    if (k.countyKey == area) {
                        return;
                    }
                }
                throw new ApiError(FAIL, "所在区县无效");
            }
            throw new ApiError(FAIL, "所在城市无效");
        }
        throw new ApiError(FAIL, "所在省份无效");
    }

    /** Sets the portrait to a URL, normally one that api/course/upload returned. */
    private Object updateStudentPortrait(Req r) {
        Profile p = student(r).profile;
        String portrait = r.param("portraitUrl");
        if (portrait.isEmpty()) {
            throw new ApiError(FAIL, "头像地址不能为空");
        }
        if (!portrait.startsWith("http://") && !portrait.startsWith("https://")) {
            throw new ApiError(FAIL, "头像地址无效");
        }
        String stored = portrait.startsWith(url()) ? portrait.substring(url().length()) : portrait;
        String path = stored.contains("?") ? stored.substring(0, stored.indexOf('?')) : stored;
        if (path.startsWith("static/upload/")) {
            Upload u = uploads.get(path);
            if (u == null) {
                throw new ApiError(FAIL, "头像文件不存在，请重新上传");
            }
            if (!u.owner.equals(r.account.mobile)) {
                throw new ApiError(FAIL, "无权使用该文件");
            }
        }
        p.headUrl = stored;
        return absolute(stored);
    }

    /**
     * Multipart upload with a part named "file"; the bytes are kept and served back (GET) at the
     * URL returned.
     */
    private Object upload(Req r) {
        String type = r.header("Content-Type");
        Map<String, Object> part = filePart(r.body, boundary(type, r.body));
        if (part == null) {
            throw new ApiError(FAIL, "请选择要上传的文件");
        }
        byte[] bytes = (byte[]) part.get("bytes");
        String filename = (String) part.get("filename");
        if (bytes.length == 0) {
            throw new ApiError(FAIL, "上传的文件为空");
        }
        if (bytes.length > UPLOAD_MAX) {
            throw new ApiError(FAIL, "文件不能超过10MB");
        }
        String contentType = sniff(bytes, filename, (String) part.get("contentType"));
        String path = "static/upload/" + hex(12) + "." + extension(filename, contentType);
        Upload u = new Upload(r.account.mobile, filename, contentType, bytes);
        uploads.put(path, u);
        route("GET", path, false, q -> new Raw(u.contentType, u.bytes));
        return url() + path;
    }

    /** The boundary of a multipart body: from the header, or else from the body's first line. */
    private static String boundary(String contentType, byte[] body) {
        for (String param : contentType.split(";")) {
            String t = param.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                return t.substring(9).replace("\"", "");
            }
        }
        if (body.length > 2 && body[0] == '-' && body[1] == '-') {
            int end = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (end > 2) {
                return new String(body, 2, end - 2, StandardCharsets.ISO_8859_1);
            }
        }
        throw new ApiError(FAIL, "请使用multipart/form-data上传文件");
    }

    /** The part named "file" (or else the first part with a filename): bytes, filename, type. */
    private static Map<String, Object> filePart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Object> fallback = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            int headEnd = indexOf(body, crlf2, start);
            if (headEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            int end = next - 2; // the CRLF before the delimiter belongs to it
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, type = "";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (filename != null || "file".equals(name)) {
                Map<String, Object> part = new HashMap<>();
                part.put("bytes", Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end)));
                part.put("filename", filename == null ? "" : filename);
                part.put("contentType", type);
                if ("file".equals(name)) {
                    return part;
                }
                if (fallback == null) {
                    fallback = part;
                }
            }
            pos = next;
        }
        return fallback;
    }

    private static String attribute(String header, String attr) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(attr + "=")) {
                return t.substring(attr.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The type of an uploaded file, by its first bytes, else its name, else what the part said. */
    private static String sniff(byte[] b, String filename, String declared) {
        if (b.length >= 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length >= 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) {
            return "image/jpeg";
        }
        if (b.length >= 4 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return "image/gif";
        }
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        String f = filename.toLowerCase(Locale.ROOT);
        if (f.endsWith(".png")) {
            return "image/png";
        }
        if (f.endsWith(".jpg") || f.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (f.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        if (!declared.isEmpty() && !declared.startsWith("multipart/")) {
            return declared;
        }
        return "application/octet-stream";
    }

    private static String extension(String filename, String contentType) {
        switch (contentType) {
            case "image/png": return "png";
            case "image/jpeg": return "jpg";
            case "image/gif": return "gif";
            case "image/webp": return "webp";
            default:
                int dot = filename.lastIndexOf('.');
                String ext = dot < 0 ? "" : filename.substring(dot + 1).toLowerCase(Locale.ROOT);
                return ext.matches("[a-z0-9]{1,5}") ? ext : "bin";
        }
    }

    /**
     * Schools filtered by the request: province and city when non-zero (the picker passes -1 when
     * it has none, which filters nothing either), and a name containing schoolName.
     */
    private Object querySchools(Req r) {
        student(r);
        int province = r.has("province") ? r.intParam("province", 0) : r.intParam("provinceId", 0);
        int city = r.has("city") ? r.intParam("city", 0) : r.intParam("cityId", 0);
        String name = (r.has("schoolName") ? r.param("schoolName") : r.param("name")).toLowerCase(Locale.ROOT);
        List<Map<String, Object>> result = new ArrayList<>();
        for (School s : schools.values()) {
            if (province > 0 && s.province != province || city > 0 && s.city != city
                    || !s.name.toLowerCase(Locale.ROOT).contains(name)) {
                continue;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", s.id);
            vo.put("name", s.name);
            vo.put("province", s.province);
            vo.put("city", s.city);
            vo.put("county", s.county);
            vo.put("type", s.type);
            result.add(vo);
        }
        return result;
    }

    /** Feedback {content, client}: stored with its sender. */
    private Object workSheet(Req r) {
        JsonObject body = r.json();
        String content = string(body, "content").trim();
        if (content.isEmpty()) {
            throw new ApiError(FAIL, "请输入反馈内容");
        }
        if (content.codePointCount(0, content.length()) > FEEDBACK_MAX) {
            throw new ApiError(FAIL, "反馈内容不能超过" + FEEDBACK_MAX + "字");
        }
        if (!body.has("client") || !body.get("client").isJsonPrimitive()
                || !"1".equals(body.get("client").getAsString())) {
            throw new ApiError(FAIL, "客户端类型错误");
        }
        feedback.add(content);
        return null;
    }

    // ---- DATA handlers ------------------------------------------------------------------------

    /**
     * A ReportParamsBodyVO {data: {...}, sg}: sg must be md5(et_tag_ut_oid_ot_ext1_url_token) in
     * lowercase hex, with the token of the request header (a field the app left null is absent
     * from the JSON and was signed as "null"). An accepted body is stored as sent.
     */
    private Object record(Req r) {
        JsonObject body = r.json();
        if (!body.has("data") || !body.get("data").isJsonObject()) {
            throw new ApiError(FAIL, "缺少上报数据");
        }
        JsonObject data = body.getAsJsonObject("data");
        StringBuilder input = new StringBuilder();
        for (String f : new String[]{"et", "tag", "ut", "oid", "ot", "ext1", "url"}) {
            JsonElement e = data.get(f);
            input.append(e == null || e.isJsonNull() ? "null" : e.isJsonPrimitive() ? e.getAsString() : e.toString())
                    .append('_');
        }
        input.append(r.header("token"));
        String sg = string(body, "sg");
        if (!md5(input.toString()).equalsIgnoreCase(sg)) {
            throw new ApiError(FAIL, "签名错误");
        }
        if (string(data, "et").isEmpty()) {
            throw new ApiError(FAIL, "缺少事件类型");
        }
        records.add(new String(r.body, StandardCharsets.UTF_8));
        recordOwners.add(r.account.mobile);
        return null;
    }

    /**
     * POST api/course/communal/getBuriedPointData (oidList, otList, tag; parallel lists): for each
     * pair, the ext1 of the account's last record with that tag and that object (oid and ot), or,
     * for ot "courseId", of any object of that course (ext1.courseId); keyed "oid:ot".
     */
    private Object buriedPointData(Req r) {
        String[] oids = r.param("oidList").split(","), ots = r.param("otList").split(",");
        Map<String, Object> value = new LinkedHashMap<>();
        for (int k = 0; k < records.size(); k++) {
            if (!recordOwners.get(k).equals(r.account.mobile)) {
                continue;
            }
            JsonObject data = JsonParser.parseString(records.get(k)).getAsJsonObject().getAsJsonObject("data");
            if (!r.param("tag").equals(string(data, "tag"))) {
                continue;
            }
            JsonObject extObject = ext1(data);
            for (int i = 0; i < Math.min(oids.length, ots.length); i++) {
                String oid = oids[i].trim(), ot = ots[i].trim();
                boolean same = ot.equals("courseId") ? oid.equals(string(extObject, "courseId"))
                        : oid.equals(string(data, "oid")) && ot.equals(string(data, "ot"));
                if (same) {
                    value.put(oid + ":" + ot, extObject.toString());  // the last record wins
                }
            }
        }
        return Collections.singletonMap("value", value);
    }

    /** A record's ext1, sent as an object or as its JSON text (empty when absent). */
    private static JsonObject ext1(JsonObject data) {
        JsonElement ext = data.get("ext1");
        return ext == null || ext.isJsonNull() ? new JsonObject()
                : ext.isJsonObject() ? ext.getAsJsonObject() : JsonParser.parseString(ext.getAsString()).getAsJsonObject();
    }

    /** The ext1 of each of the student's course records (tag record2) of that object (ot, oid), oldest first. */
    private List<JsonObject> courseRecords(String mobile, String ot, String oid) {
        List<JsonObject> found = new ArrayList<>();
        for (int k = 0; k < records.size(); k++) {
            JsonObject data = JsonParser.parseString(records.get(k)).getAsJsonObject().getAsJsonObject("data");
            if (recordOwners.get(k).equals(mobile) && "record2".equals(string(data, "tag"))
                    && ot.equals(string(data, "ot")) && oid.equals(string(data, "oid"))) {
                found.add(ext1(data));
            }
        }
        return found;
    }

    /** A disc in a colour of the uid, for seed portraits (static/avatar.png?uid=N). */
    private Object avatarImage(Req r) throws IOException {
        int uid = r.intParam("uid", 0), size = 160;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.getHSBColor((uid * 0.137f) % 1f, 0.55f, 0.9f));
        g.fillOval(16, 16, size - 32, size - 32);
        g.dispose();
        return new Raw("image/png", png(img));
    }

    // ---- BUSINESS handlers: exams -------------------------------------------------------------

    /** Kinds of question, by how they are answered and scored. */
    private enum Kind { CHOICE, TRUE_FALSE, FILL_BLANK, SUBJECTIVE }

    /** QuestionElement.StudentAnswerAppraisal values (answerResult). */
    static final int RESULT_RIGHT = 0, RESULT_ERROR = 1, RESULT_HALF = 2, RESULT_NOT_ANSWERED = 3,
            RESULT_ANSWERED = 6;
    /** The paper entry type of a question (testPaperQuestionList / testPaperQuestions). */
    static final int PAPER_ENTRY_QUESTION = 5;
    /** GetExaminationRecord.status. */
    static final int RECORD_NONE = 0, RECORD_ANSWERING = 1, RECORD_SUBMITTED = 2;
    /** A course page's exam lesson, its state for the student (ExamState): not begun, to take, answering, handed in, missed. */
    static final int EXAM_NOT_BEGUN = 0, EXAM_TO_TAKE = 5, EXAM_ANSWERING = 10, EXAM_HANDED_IN = 15, EXAM_MISSED = 20;
    private static final String[] DEGREE_NAMES = {"容易", "较易", "中等", "较难", "困难"};
    private static final int SUBJECTIVE_MAX = 2000;

    private static Kind kind(Question q) {
        switch (q.type) {
            case 0: case 1: case 2: return Kind.CHOICE;
            case 3: return Kind.TRUE_FALSE;
            case 4: return Kind.FILL_BLANK;
            default: return Kind.SUBJECTIVE;
        }
    }

    /** Fixes the exam windows and record starts against now, and loads the seeded answers. */
    private void initExams() {
        long now = System.currentTimeMillis();
        if (seed.exams != null) {
            for (Exam e : seed.exams) {
                e.startTime = now + e.startOffsetMinutes * 60_000L;
                e.endTime = now + e.endOffsetMinutes * 60_000L;
                if (e.questions == null) {
                    e.questions = new ArrayList<>();
                }
                for (Question q : e.questions) {
                    fillDefaults(q);
                    checkRightAnswer(q);
                }
                exams.put(e.examId, e);
            }
        }
        if (seed.examRecords != null) {
            for (ExamRecord r : seed.examRecords) {
                Exam e = exams.get(r.examId);
                if (e == null || r.mobile == null || r.mobile.isEmpty() || examRecords.containsKey(r.recordId)) {
                    throw new IllegalStateException("seed: exam record " + r.recordId + " has no exam or student, or repeats an id");
                }
                for (ExamRecord o : examRecords.values()) {
                    if (o.examId == r.examId && o.mobile.equals(r.mobile)) {
                        throw new IllegalStateException("seed: exam record " + r.recordId + " repeats a student's record");
                    }
                }
                r.startTime = now - r.startedSecondsAgo * 1000L;
                r.saved = new LinkedHashMap<>();
                r.marked = new LinkedHashMap<>();
                if (r.marks != null) {
                    for (Map.Entry<String, Integer> m : r.marks.entrySet()) {
                        Question q = question(e, Long.parseLong(m.getKey()));
                        if (kind(q) != Kind.SUBJECTIVE || m.getValue() == null || m.getValue() < 0 || m.getValue() > q.score) {
                            throw new IllegalStateException("seed: record " + r.recordId + " marks question " + q.id + " wrongly");
                        }
                        r.marked.put(q.id, m.getValue());
                    }
                }
                if (r.answers != null) {
                    for (Map.Entry<String, String> a : r.answers.entrySet()) {
                        Question q = question(e, Long.parseLong(a.getKey()));
                        String stored = normalizeAnswer(q, a.getValue());
                        if (stored != null) {
                            r.saved.put(q.id, stored);
                        }
                    }
                }
                examRecords.put(r.recordId, r);
            }
        }
    }

    /** The seed's right answer must fit the question's kind. */
    /** A seed question without options or points has none. */
    private static void fillDefaults(Question q) {
        if (q.options == null) {
            q.options = new ArrayList<>();
        }
        if (q.points == null) {
            q.points = new ArrayList<>();
        }
    }

    private static void checkRightAnswer(Question q) {
        JsonElement a = q.answer;
        boolean ok;
        switch (kind(q)) {
            case CHOICE:
                ok = a != null && a.isJsonArray() && a.getAsJsonArray().size() > 0;
                if (ok) {
                    for (JsonElement i : a.getAsJsonArray()) {
                        ok &= i.isJsonPrimitive() && i.getAsInt() >= 0 && i.getAsInt() < q.options.size();
                    }
                }
                ok &= q.type != 0 || a.getAsJsonArray().size() == 1;
                break;
            case TRUE_FALSE:
                ok = a != null && a.isJsonPrimitive() && a.getAsJsonPrimitive().isBoolean();
                break;
            case FILL_BLANK:
                ok = a != null && a.isJsonArray() && a.getAsJsonArray().size() > 0;
                break;
            default:
                ok = true;
        }
        if (!ok) {
            throw new IllegalStateException("seed: question " + q.id + " has no right answer of its type");
        }
    }

    /** An exam by its id, or else by its subassembly version id (the course pages pass either). */
    private Exam examOf(long... ids) {
        for (long id : ids) {
            if (id <= 0) {
                continue;
            }
            Exam e = exams.get(id);
            if (e != null) {
                return e;
            }
            for (Exam x : exams.values()) {
                if (x.subassemblyVersionId == id) {
                    return x;
                }
            }
        }
        throw new ApiError(FAIL, "考试不存在");
    }

    private static Question question(Exam e, long id) {
        for (Question q : e.questions) {
            if (q.id == id) {
                return q;
            }
        }
        throw new ApiError(FAIL, "试题不存在");
    }

    /** The request student's record; another student's record is treated as missing. */
    private ExamRecord examRecord(Req r, long recordId) {
        Account a = student(r);
        ExamRecord rec = examRecords.get(recordId);
        if (rec == null || !rec.mobile.equals(a.mobile)) {
            throw new ApiError(FAIL, "考试记录不存在");
        }
        return rec;
    }

    private ExamRecord recordOf(Account a, Exam e) {
        for (ExamRecord rec : examRecords.values()) {
            if (rec.examId == e.examId && rec.mobile.equals(a.mobile)) {
                return rec;
            }
        }
        return null;
    }

    /** The answer time of a record in seconds: the exam's, cut where the exam window closes. */
    private int answerTime(ExamRecord rec) {
        Exam e = exams.get(rec.examId);
        long left = (e.endTime - rec.startTime) / 1000L;
        return (int) Math.max(0, Math.min(e.answerTime, left));
    }

    private long deadline(ExamRecord rec) {
        return rec.startTime + answerTime(rec) * 1000L;
    }

    /** A record whose time has run out is submitted as it stands (at its deadline). */
    private void settle(ExamRecord rec) {
        if (rec.score == null && System.currentTimeMillis() > deadline(rec)) {
            submit(rec, deadline(rec));
        }
    }

    private void submit(ExamRecord rec, long when) {
        Exam e = exams.get(rec.examId);
        int total = 0;
        for (Question q : e.questions) {
            total += grade(rec, q)[0];
        }
        rec.score = total;
        rec.submitTime = when;
    }

    private static int totalScore(Exam e) {
        int t = 0;
        for (Question q : e.questions) {
            t += q.score;
        }
        return t;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).format(new Date(ms));
    }

    /**
     * The answer as stored, or null for "not answered". Choices: option indexes joined by ","
     * (sorted, no duplicates); true/false: "0" true, "1" false; fill-blank: the blanks joined by
     * "," (at most one per blank); subjective: any text (e.g. an image URL), "" included.
     */
    private static String normalizeAnswer(Question q, String answer) {
        String a = answer == null ? "" : answer.trim();
        switch (kind(q)) {
            case CHOICE: {
                java.util.TreeSet<Integer> chosen = new java.util.TreeSet<>();
                for (String piece : a.split(",")) {
                    String p = piece.trim();
                    if (p.isEmpty()) {
                        continue;
                    }
                    if (!p.matches("\\d{1,4}") || Integer.parseInt(p) >= q.options.size()) {
                        throw new ApiError(FAIL, "答案格式错误：选项不存在");
                    }
                    chosen.add(Integer.parseInt(p));
                }
                if (chosen.isEmpty()) {
                    return null;
                }
                if (q.type == 0 && chosen.size() > 1) {
                    throw new ApiError(FAIL, "单选题只能选择一个选项");
                }
                StringBuilder sb = new StringBuilder();
                for (int i : chosen) {
                    sb.append(sb.length() == 0 ? "" : ",").append(i);
                }
                return sb.toString();
            }
            case TRUE_FALSE:
                if (a.isEmpty()) {
                    return null;
                }
                if (!a.equals("0") && !a.equals("1")) {
                    throw new ApiError(FAIL, "答案格式错误：判断题只能作答0（正确）或1（错误）");
                }
                return a;
            case FILL_BLANK: {
                String[] parts = (answer == null ? "" : answer).split(",", -1);
                int blanks = q.answer.getAsJsonArray().size();
                boolean any = false;
                List<String> kept = new ArrayList<>();
                for (int i = 0; i < parts.length; i++) {
                    String p = parts[i].trim();
                    if (i >= blanks) {
                        if (!p.isEmpty()) {
                            throw new ApiError(FAIL, "答案格式错误：本题只有" + blanks + "个空");
                        }
                        continue;
                    }
                    any |= !p.isEmpty();
                    kept.add(p);
                }
                return any ? String.join(",", kept) : null;
            }
            default:
                if (a.codePointCount(0, a.length()) > SUBJECTIVE_MAX) {
                    throw new ApiError(FAIL, "答案不能超过" + SUBJECTIVE_MAX + "字");
                }
                return a;
        }
    }

    /**
     * {score, answerResult} of a stored answer (null = not answered). Choice, true/false and
     * fill-blank: right = full score; an indefinite choice with some right options and no wrong
     * one gets half (HALF); subjective answers are not auto-scored (0, ANSWERED until marked).
     */
    private static int[] grade(Question q, String stored) {
        if (stored == null) {
            return new int[]{0, RESULT_NOT_ANSWERED};
        }
        switch (kind(q)) {
            case CHOICE: {
                java.util.Set<Integer> chosen = new java.util.TreeSet<>(), right = new java.util.TreeSet<>();
                for (String p : stored.split(",")) {
                    chosen.add(Integer.parseInt(p));
                }
                for (JsonElement i : q.answer.getAsJsonArray()) {
                    right.add(i.getAsInt());
                }
                if (chosen.equals(right)) {
                    return new int[]{q.score, RESULT_RIGHT};
                }
                if (q.type == 2 && right.containsAll(chosen)) {
                    return new int[]{q.score / 2, RESULT_HALF};
                }
                return new int[]{0, RESULT_ERROR};
            }
            case TRUE_FALSE:
                return "0".equals(stored) == q.answer.getAsBoolean()
                        ? new int[]{q.score, RESULT_RIGHT} : new int[]{0, RESULT_ERROR};
            case FILL_BLANK: {
                String[] parts = stored.split(",", -1);
                com.google.gson.JsonArray right = q.answer.getAsJsonArray();
                for (int i = 0; i < right.size(); i++) {
                    if (i >= parts.length || !parts[i].trim().equals(right.get(i).getAsString().trim())) {
                        return new int[]{0, RESULT_ERROR};
                    }
                }
                return new int[]{q.score, RESULT_RIGHT};
            }
            default:
                return new int[]{0, RESULT_ANSWERED};
        }
    }

    /**
     * {score, answerResult} of a record's answer to a question: as grade(q, answer), except that
     * a marked subjective answer gets its mark (full marks RIGHT, 0 ERROR, else HALF).
     */
    private static int[] grade(ExamRecord rec, Question q) {
        String stored = rec.saved.get(q.id);
        Integer mark = rec.marked == null ? null : rec.marked.get(q.id);
        if (stored != null && mark != null && kind(q) == Kind.SUBJECTIVE) {
            int m = Math.max(0, Math.min(q.score, mark));
            return new int[]{m, m == q.score ? RESULT_RIGHT : m == 0 ? RESULT_ERROR : RESULT_HALF};
        }
        return grade(q, stored);
    }

    // -- the question model's JSON (RenderDisplayVO and the JSON-in-a-string fields) --

    /** RenderDisplayVO {Line:[[{key,type:"Text"}]], Object:{key:{content}}}, one line per \n. */
    private Map<String, Object> render(String text) {
        List<List<Map<String, Object>>> lines = new ArrayList<>();
        Map<String, Object> objects = new LinkedHashMap<>();
        int key = 1;
        for (String line : (text == null ? "" : text).split("\n", -1)) {
            List<Map<String, Object>> refs = new ArrayList<>();
            if (!line.isEmpty()) {
                Map<String, Object> ref = new LinkedHashMap<>();
                ref.put("key", key);
                ref.put("type", "Text");
                refs.add(ref);
                objects.put(String.valueOf(key), Collections.singletonMap("content", line));
                key++;
            }
            lines.add(refs);
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("Line", lines);
        vo.put("Object", objects);
        return vo;
    }

    private String renderString(String text) {
        return gson.toJson(render(text));
    }

    /** QuestionContentVO as a string: {"main": "<RenderDisplayVO as a string>"}. */
    private String contentString(Question q) {
        return gson.toJson(Collections.singletonMap("main", renderString(q.content)));
    }

    /** ValueRenderDisplayVO[] as a string: [{"value": "<RenderDisplayVO as a string>"}, ...]. */
    private String valuesString(List<String> texts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String t : texts) {
            list.add(Collections.singletonMap("value", renderString(t)));
        }
        return gson.toJson(list);
    }

    /**
     * The options of a question: the seed's; true/false gets its two, a fill-blank one empty
     * entry per blank (the board makes one input per entry), a subjective question none.
     */
    private String optionsString(Question q) {
        List<String> options = q.options;
        if (options.isEmpty()) {
            if (kind(q) == Kind.TRUE_FALSE) {
                options = Arrays.asList("正确", "错误");
            } else if (kind(q) == Kind.FILL_BLANK) {
                options = Collections.nCopies(q.answer.getAsJsonArray().size(), "");
            }
        }
        return valuesString(options);
    }

    /** QuestionAnalysisVO as a string: {explain, detail}, each a ValueRenderDisplayVO[] string. */
    private String analysisString(Question q) {
        if (q.analysis == null || q.analysis.isEmpty()) {
            return null;
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("explain", valuesString(Collections.singletonList(q.analysis)));
        vo.put("detail", valuesString(Collections.singletonList("正确答案：" + rightText(q))));
        return gson.toJson(vo);
    }

    private static String rightText(Question q) {
        switch (kind(q)) {
            case CHOICE: {
                StringBuilder sb = new StringBuilder();
                for (JsonElement i : q.answer.getAsJsonArray()) {
                    sb.append((char) ('A' + i.getAsInt()));
                }
                return sb.toString();
            }
            case TRUE_FALSE:
                return q.answer.getAsBoolean() ? "正确" : "错误";
            case FILL_BLANK: {
                List<String> blanks = new ArrayList<>();
                for (JsonElement b : q.answer.getAsJsonArray()) {
                    blanks.add(b.getAsString());
                }
                return String.join("，", blanks);
            }
            default:
                return q.answer == null ? "" : q.answer.getAsString();
        }
    }

    /**
     * The right answer as StandardAnswer.create reads it: choices "[0,2]"; true/false "[\"0\"]"
     * (true) or "[\"1\"]" (false); fill-blank "[{\"value\":\"4\"},...]"; subjective
     * [{"value":{"content":{"content":"<RenderDisplayVO as a string>"}}}].
     */
    private String resultString(Question q) {
        switch (kind(q)) {
            case CHOICE:
                return gson.toJson(q.answer);
            case TRUE_FALSE:
                return q.answer.getAsBoolean() ? "[\"0\"]" : "[\"1\"]";
            case FILL_BLANK: {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement b : q.answer.getAsJsonArray()) {
                    list.add(Collections.singletonMap("value", b.getAsString()));
                }
                return gson.toJson(list);
            }
            default: {
                Map<String, Object> inner = Collections.singletonMap("content", renderString(rightText(q)));
                Map<String, Object> value = Collections.singletonMap("content", inner);
                return gson.toJson(Collections.singletonList(Collections.singletonMap("value", value)));
            }
        }
    }

    /** CourseTestPagerVO.QuestionBean. */
    private Map<String, Object> questionVO(Question q) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("questionVersionId", q.id);
        vo.put("type", q.type);
        vo.put("score", q.score);
        vo.put("difficulty", q.difficulty);
        vo.put("content", contentString(q));
        vo.put("question", optionsString(q));
        return vo;
    }

    /** CourseTestPagerVO without the question: times and the paper's entries. */
    private Map<String, Object> paperVO(ExamRecord rec) {
        Exam e = exams.get(rec.examId);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("recordId", rec.recordId);
        vo.put("examId", e.examId);
        vo.put("name", e.name);
        vo.put("totalScore", totalScore(e));
        vo.put("isSubmit", rec.score != null);
        vo.put("startTime", time(rec.startTime));
        vo.put("currentTime", time(System.currentTimeMillis()));
        vo.put("answerTime", answerTime(rec));
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Question q : e.questions) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("type", String.valueOf(PAPER_ENTRY_QUESTION));
            entry.put("questionVersionId", q.id);
            entries.add(entry);
        }
        vo.put("testPaperQuestionList", entries);
        return vo;
    }

    private String userName(Account a) {
        return a.profile != null && !a.profile.realName.isEmpty() ? a.profile.realName : a.name;
    }

    // -- handlers --

    /** CourseExamInfoVO of examId (or of the exam with that subassemblyVersionId). */
    private Object getExaminationById(Req r) {
        student(r);
        Exam e = examOf(longField(r, "examId"), r.has("subassemblyVersionId") ? longField(r, "subassemblyVersionId") : 0);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("examId", e.examId);
        vo.put("name", e.name);
        vo.put("startTime", e.startTime);
        vo.put("endTime", e.endTime);
        vo.put("examLength", e.answerTime);
        vo.put("totalQuestionNum", e.questions.size());
        vo.put("totalScore", totalScore(e));
        return vo;
    }

    /**
     * Body CourseExamRecordVO {courseId, examId, examStartTime, isExamStart, recordId,
     * subassemblyVersionId}: starts the student's record of the exam (once; a running record is
     * continued) and answers its id. The start time is the server's.
     */
    private Object insertExaminationRecord(Req r) {
        Account a = student(r);
        JsonObject body = r.json();
        Exam e = examOf(jsonLong(body, "examId"), jsonLong(body, "subassemblyVersionId"));
        ExamRecord rec = recordOf(a, e);
        if (rec != null) {
            settle(rec);
            if (rec.score != null) {
                throw new ApiError(FAIL, "你已交卷，不能再次作答");
            }
            return rec.recordId;
        }
        long now = System.currentTimeMillis();
        if (now < e.startTime) {
            throw new ApiError(FAIL, "考试尚未开始");
        }
        if (now >= e.endTime) {
            throw new ApiError(FAIL, "考试已结束");
        }
        rec = new ExamRecord();
        long id = 1;
        for (long k : examRecords.keySet()) {
            id = Math.max(id, k + 1);
        }
        rec.recordId = id;
        rec.examId = e.examId;
        rec.mobile = a.mobile;
        rec.startTime = now;
        examRecords.put(id, rec);
        return id;
    }

    private static long jsonLong(JsonObject o, String name) {
        try {
            JsonElement v = o.get(name);
            return v == null || v.isJsonNull() ? 0 : v.getAsLong();
        } catch (RuntimeException ex) {
            throw new ApiError(FAIL, "参数错误：" + name);
        }
    }

    /** GetExaminationRecord of the student for examId; recordId -1 and status 0 when none. */
    private Object getExaminationRecord(Req r) {
        Account a = student(r);
        Exam e = examOf(longField(r, "examId"));
        ExamRecord rec = recordOf(a, e);
        if (rec != null) {
            settle(rec);
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", rec == null ? 0 : rec.recordId);
        vo.put("userId", a.profile.studentUid);
        vo.put("examId", e.examId);
        vo.put("courseId", e.courseId);
        vo.put("subassemblyId", e.subassemblyVersionId);
        vo.put("status", rec == null ? RECORD_NONE : rec.score == null ? RECORD_ANSWERING : RECORD_SUBMITTED);
        vo.put("isExamStart", rec != null);
        vo.put("examStartTime", rec == null ? 0 : rec.startTime);
        vo.put("recordId", rec == null ? -1 : rec.recordId);
        if (rec != null && rec.score != null) {
            vo.put("score", rec.score);
        }
        return vo;
    }

    /** CourseTestPagerVO of the record: startTime, currentTime, answerTime, the paper entries. */
    private Object getTestPaperByRecordId(Req r) {
        ExamRecord rec = examRecord(r, longField(r, "recordId"));
        settle(rec);
        return paperVO(rec);
    }

    /**
     * Form recordId, currentQuestionVersionId, targetQuestionVersionId, isSubmit[, answer]: with
     * isSubmit true and an answer, stores the answer of the current question (an empty answer
     * clears it); then answers CourseTestPagerVO with the target question and its saved answer.
     */
    private Object getPaperQuestion(Req r) {
        ExamRecord rec = examRecord(r, longField(r, "recordId"));
        Exam e = exams.get(rec.examId);
        settle(rec);
        long current = r.has("currentQuestionVersionId") ? longField(r, "currentQuestionVersionId") : 0;
        long target = r.has("targetQuestionVersionId") ? longField(r, "targetQuestionVersionId") : current;
        if (Boolean.parseBoolean(r.param("isSubmit")) && r.has("answer")) {
            if (rec.score != null) {
                throw new ApiError(FAIL, System.currentTimeMillis() > deadline(rec)
                        ? "考试时间已到，试卷已自动提交" : "试卷已提交，不能再修改答案");
            }
            Question q = question(e, current);
            String stored = normalizeAnswer(q, r.params.get("answer"));
            if (stored == null) {
                rec.saved.remove(q.id);
            } else {
                rec.saved.put(q.id, stored);
            }
        }
        Question q = question(e, target == 0 ? current : target);
        Map<String, Object> vo = paperVO(rec);
        vo.put("question", questionVO(q));
        vo.put("studentAnswer", rec.saved.get(q.id));
        return vo;
    }

    /** Submits the record: the score is computed from the right answers and kept. Answers it. */
    private Object submitTestPaper(Req r) {
        ExamRecord rec = examRecord(r, longField(r, "recordId"));
        settle(rec);
        if (rec.score == null) {
            submit(rec, System.currentTimeMillis());
        }
        return rec.score;
    }

    /** A record whose answers may be shown: submitted (or run out of time). */
    private ExamRecord finishedRecord(Req r) {
        ExamRecord rec = examRecord(r, longField(r, "recordId"));
        settle(rec);
        if (rec.score == null) {
            throw new ApiError(FAIL, "试卷尚未提交，暂无报告");
        }
        if (evaluationOfExam.containsKey(rec.examId) && !releasedExam(rec.examId)) {
            throw new ApiError(FAIL, "测评成绩尚未发布");
        }
        return rec;
    }

    /** GetTestPaperChart of a submitted record: scores by question, difficulty and point. */
    private Object getTestPaperChart(Req r) {
        ExamRecord rec = finishedRecord(r);
        Exam e = exams.get(rec.examId);
        int total = totalScore(e), n = e.questions.size();
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("courseName", e.courseName);
        vo.put("lessonName", e.lessonName.isEmpty() ? e.name : e.lessonName);
        vo.put("userName", userName(r.account));
        vo.put("courseId", e.courseId);
        vo.put("lessonId", e.lessonId);
        vo.put("length", answerTime(rec));
        vo.put("useLength", (int) Math.min(answerTime(rec), Math.max(0, (rec.submitTime - rec.startTime) / 1000L)));
        vo.put("questionNum", n);
        double difficulty = 0;
        for (Question q : e.questions) {
            difficulty += q.difficulty;
        }
        vo.put("difficulty", n == 0 ? 0 : Math.round(difficulty / n * 10) / 10.0);
        vo.put("totalScore", total);
        vo.put("myScore", rec.score);
        vo.put("subassemblyName", e.subassemblyName);
        vo.put("subassemblyVersionId", e.subassemblyVersionId);

        List<Map<String, Object>> singles = new ArrayList<>();
        Map<Integer, int[]> degrees = new java.util.TreeMap<>(); // degree -> {score, mine, count}
        Map<Integer, List<Long>> degreeTopics = new HashMap<>();
        Map<String, int[]> points = new LinkedHashMap<>(); // point -> {score, mine, count}
        Map<String, List<Long>> pointTopics = new HashMap<>();
        for (int i = 0; i < n; i++) {
            Question q = e.questions.get(i);
            int mine = grade(rec, q)[0];
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("questionType", q.type);
            s.put("questionIndex", i + 1);
            s.put("degreeId", q.difficulty);
            s.put("degreeName", degreeName(q.difficulty));
            s.put("score", q.score);
            s.put("myScore", mine);
            singles.add(s);
            int[] d = degrees.computeIfAbsent(q.difficulty, k -> new int[3]);
            d[0] += q.score;
            d[1] += mine;
            d[2]++;
            degreeTopics.computeIfAbsent(q.difficulty, k -> new ArrayList<>()).add(q.id);
            for (String p : q.points) {
                int[] t = points.computeIfAbsent(p, k -> new int[3]);
                t[0] += q.score;
                t[1] += mine;
                t[2]++;
                pointTopics.computeIfAbsent(p, k -> new ArrayList<>()).add(q.id);
            }
        }
        vo.put("singleQuestionAnalyzelist", singles);
        List<Map<String, Object>> degreeList = new ArrayList<>();
        for (Map.Entry<Integer, int[]> d : degrees.entrySet()) {
            int[] v = d.getValue();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("degreeId", d.getKey());
            m.put("degreeName", degreeName(d.getKey()));
            m.put("studentDegreeScore", v[1]);
            m.put("degreeScore", v[0]);
            m.put("totalScore", total);
            m.put("scoringRate", percent(v[1], v[0])); // the screen divides by 100
            m.put("titleRatio", percent(v[2], n));
            m.put("includedTopics", degreeTopics.get(d.getKey()));
            degreeList.add(m);
        }
        vo.put("degreeAnalyzelist", degreeList);
        List<Map<String, Object>> pointList = new ArrayList<>();
        int id = 1;
        for (Map.Entry<String, int[]> p : points.entrySet()) {
            int[] v = p.getValue();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("knowledgePointId", id++);
            m.put("knowledgePointName", p.getKey());
            m.put("knowledgeScore", v[0]);
            m.put("studentKnowledgeScore", v[1]);
            m.put("totalScore", total);
            m.put("scoringRate", percent(v[1], v[0]));
            m.put("titleRatio", percent(v[2], n));
            m.put("includedTopics", pointTopics.get(p.getKey()));
            pointList.add(m);
        }
        vo.put("knowledgeAnalyzeList", pointList);
        return vo;
    }

    private static double percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 10000.0 / whole) / 100.0;
    }

    private static String degreeName(int degree) {
        return degree >= 1 && degree <= DEGREE_NAMES.length ? DEGREE_NAMES[degree - 1] : "";
    }

    /** CourseDataBean of a submitted record: the questions with right and student answers. */
    private Object getStatisticsDetail(Req r) {
        ExamRecord rec = finishedRecord(r);
        return dataBean(exams.get(rec.examId), rec);
    }

    /** CourseDataBean of an exam (by examId) without answers: questions and right answers. */
    private Object getNoAnswerStatisticsDetail(Req r) {
        student(r);
        return dataBean(examOf(longField(r, "examId")), null);
    }

    /**
     * {statisticsQuestions: [CourseQuestionInfoVO], testPaperQuestions: [{type 5,
     * questionVersionId, difficuty}]}; with a record, each question carries the student's answer
     * (as saved), answerResult and myScore.
     */
    private Map<String, Object> dataBean(Exam e, ExamRecord rec) {
        List<Map<String, Object>> questions = new ArrayList<>(), paper = new ArrayList<>();
        for (Question q : e.questions) {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("questionVersionId", q.id);
            vo.put("type", q.type);
            vo.put("content", contentString(q));
            vo.put("question", optionsString(q));
            vo.put("analysis", analysisString(q));
            vo.put("point", q.points);
            vo.put("result", resultString(q));
            vo.put("questionScore", q.score);
            if (rec != null) {
                String answer = rec.saved.get(q.id);
                int[] g = grade(rec, q);
                vo.put("answer", answer);
                if (kind(q) == Kind.SUBJECTIVE && answer != null
                        && (answer.startsWith("http://") || answer.startsWith("https://"))) {
                    vo.put("answerImg", answer);
                }
                vo.put("answerResult", g[1]);
                vo.put("myScore", g[0]);
            }
            questions.add(vo);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("type", PAPER_ENTRY_QUESTION);
            entry.put("questionVersionId", q.id);
            entry.put("difficuty", q.difficulty);
            paper.add(entry);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("statisticsQuestions", questions);
        bean.put("testPaperQuestions", paper);
        return bean;
    }

    /** CourseExamReportVO of an exam for a student who did not take it. */
    private Object getNoAnswerTestPaperDetail(Req r) {
        Account a = student(r);
        Exam e = examOf(longField(r, "examId"));
        ExamRecord rec = recordOf(a, e);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("courseName", e.courseName);
        record.put("recordId", rec == null ? 0 : rec.recordId);
        record.put("testPaperName", e.name);
        double difficulty = 0;
        List<Map<String, Object>> answers = new ArrayList<>();
        for (int i = 0; i < e.questions.size(); i++) {
            Question q = e.questions.get(i);
            difficulty += q.difficulty;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("questionIndex", i + 1);
            m.put("questionType", q.type);
            m.put("type", PAPER_ENTRY_QUESTION);
            m.put("questionVersionId", q.id);
            m.put("score", q.score);
            m.put("myScore", 0);
            m.put("difficuty", q.difficulty);
            m.put("answerResult", -1); // NOT_JOINED
            m.put("studentAnswer", "");
            answers.add(m);
        }
        Map<String, Object> paper = new LinkedHashMap<>();
        paper.put("difficuty", e.questions.isEmpty() ? 0 : Math.round(difficulty / e.questions.size() * 10) / 10.0);
        paper.put("questionCount", e.questions.size());
        paper.put("testTime", e.answerTime);
        paper.put("totalScore", totalScore(e));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("record", record);
        vo.put("testPaperVO", paper);
        vo.put("answerList", answers);
        return vo;
    }

    // ---- BUSINESS handlers: evaluations (APIEvaluation) ---------------------------------------

    /** EvaluationDetail.Status codes (evaluationLessonStatus). */
    static final int EVAL_NOT_START = 0, EVAL_NOT_JOIN = 1, EVAL_MARKING = 3, EVAL_RELEASE = 5;
    /** The score bands of getExamBasicSituation (scoreRatioFirst..Fifth). */
    static final int SCORE_BANDS = 5;
    private static final String[] BAND_FIELDS = {"scoreRatioFirst", "scoreRatioSecond", "scoreRatioThird",
            "scoreRatioFourth", "scoreRatioFifth"};

    /** Checks the evaluations against the exams and accounts and indexes their exams. */
    private void initEvaluations() {
        if (seed.evaluations == null) {
            return;
        }
        for (Evaluation v : seed.evaluations) {
            if (evaluations.containsKey(v.id) || v.id <= 0) {
                throw new IllegalStateException("seed: evaluation " + v.id + " repeats an id or has none");
            }
            if (v.students == null) {
                v.students = new ArrayList<>();
            }
            if (v.exams == null) {
                v.exams = new ArrayList<>();
            }
            for (String m : v.students) {
                Account a = accounts.get(m);
                if (a == null || a.userType != 1) {
                    throw new IllegalStateException("seed: evaluation " + v.id + " is set for " + m + ", no student");
                }
            }
            for (EvaluationExam x : v.exams) {
                if (!exams.containsKey(x.examId) || evaluationOfExam.put(x.examId, v) != null) {
                    throw new IllegalStateException("seed: evaluation exam " + x.examId + " has no exam or is in two evaluations");
                }
            }
            evaluations.put(v.id, v);
        }
    }

    /** Publishes (or withdraws) the results of an evaluation exam. */
    public synchronized void setEvaluationExamReleased(long examId, boolean released) {
        evaluationExam(examId).released = released;
    }

    private EvaluationExam evaluationExam(long examId) {
        Evaluation v = evaluationOfExam.get(examId);
        if (v != null) {
            for (EvaluationExam x : v.exams) {
                if (x.examId == examId) {
                    return x;
                }
            }
        }
        throw new IllegalArgumentException("no evaluation exam " + examId);
    }

    private boolean releasedExam(long examId) {
        return evaluationOfExam.containsKey(examId) && evaluationExam(examId).released;
    }

    /**
     * The student's status in an evaluation exam: released results and a submitted record give
     * RELEASE; a record (submitted, or running) of an unreleased one MARKING; without a record,
     * NOT_START before the exam opens and NOT_JOIN after.
     */
    private int evaluationStatus(Account a, Exam e, EvaluationExam x) {
        ExamRecord rec = recordOf(a, e);
        if (rec != null) {
            settle(rec);
            return x.released && rec.score != null ? EVAL_RELEASE : EVAL_MARKING;
        }
        return System.currentTimeMillis() < e.startTime ? EVAL_NOT_START : EVAL_NOT_JOIN;
    }

    /** The details (EvaluationDetailListBean) of an evaluation for a student, in its order. */
    private List<Map<String, Object>> evaluationDetails(Account a, Evaluation v) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (EvaluationExam x : v.exams) {
            Exam e = exams.get(x.examId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", e.examId);
            d.put("name", e.name);
            d.put("startTime", e.startTime);
            d.put("endTime", e.endTime);
            d.put("examLength", e.answerTime);
            d.put("evaluationLessonStatus", evaluationStatus(a, e, x));
            list.add(d);
        }
        return list;
    }

    private List<Evaluation> evaluationsOf(Account a) {
        List<Evaluation> list = new ArrayList<>();
        for (Evaluation v : evaluations.values()) {
            if (v.students.contains(a.mobile)) {
                list.add(v);
            }
        }
        return list;
    }

    /**
     * MyEvaluations {list: [ListBean {id, name, subject, evaluationDetailList}], currentPageNo,
     * pageSize, totalCount, totalPage}: the student's evaluations in seed order, page
     * currentPageNo (from 1) of pageSize. Filters: subject (the evaluation's), evaluaState (keeps
     * the evaluations with a detail in that status). detailSec 1 includes every detail with its
     * status (released or not); otherwise evaluationDetailList is left out.
     */
    private Object myEvaluations(Req r) {
        Account a = student(r);
        int page = r.has("currentPageNo") ? intField(r, "currentPageNo") : 1;
        int size = r.has("pageSize") ? intField(r, "pageSize") : 20;
        if (page < 1) {
            throw new ApiError(FAIL, "参数错误：currentPageNo");
        }
        if (size < 1 || size > 100) {
            throw new ApiError(FAIL, "参数错误：pageSize");
        }
        Integer state = r.has("evaluaState") && !r.param("evaluaState").isEmpty() ? intField(r, "evaluaState") : null;
        Integer subject = r.has("subject") && !r.param("subject").isEmpty() ? intField(r, "subject") : null;
        boolean withDetails = r.has("detailSec") && intField(r, "detailSec") == 1;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Evaluation v : evaluationsOf(a)) {
            if (subject != null && v.subject != subject) {
                continue;
            }
            List<Map<String, Object>> details = evaluationDetails(a, v);
            if (state != null) {
                boolean any = false;
                for (Map<String, Object> d : details) {
                    any |= state.equals(d.get("evaluationLessonStatus"));
                }
                if (!any) {
                    continue;
                }
            }
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", v.id);
            g.put("name", v.name);
            g.put("subject", v.subject);
            if (withDetails) {
                g.put("evaluationDetailList", details);
            }
            all.add(g);
        }
        long from = (long) (page - 1) * size;
        List<Map<String, Object>> list = from >= all.size() ? new ArrayList<>()
                : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("list", list);
        vo.put("currentPageNo", page);
        vo.put("pageSize", size);
        vo.put("totalCount", all.size());
        vo.put("totalPage", (all.size() + size - 1) / size);
        return vo;
    }

    /** The request student's evaluation of this id; code 1 when there is none for them. */
    private Evaluation evaluationOf(Account a, long id) {
        Evaluation v = evaluations.get(id);
        if (v == null || !v.students.contains(a.mobile)) {
            throw new ApiError(FAIL, "测评不存在");
        }
        return v;
    }

    /** EvaluationDetails {id, name, evaluationDetailList: [...]} of the evaluation id. */
    private Object evaluationDetailsOf(Req r) {
        Account a = student(r);
        Evaluation v = evaluationOf(a, longField(r, "id"));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", v.id);
        vo.put("name", v.name);
        vo.put("evaluationDetailList", evaluationDetails(a, v));
        return vo;
    }

    /**
     * The exam of an evaluation detail id whose results the request student may read: one of
     * their evaluations, released, and taken (submitted) by them.
     */
    private Exam releasedEvaluationExam(Account a, long id) {
        Evaluation v = evaluationOfExam.get(id);
        if (v == null || !v.students.contains(a.mobile)) {
            throw new ApiError(FAIL, "测评不存在");
        }
        Exam e = exams.get(id);
        if (!evaluationExam(id).released) {
            throw new ApiError(FAIL, "测评成绩尚未发布");
        }
        ExamRecord rec = recordOf(a, e);
        if (rec != null) {
            settle(rec);
        }
        if (rec == null || rec.score == null) {
            throw new ApiError(FAIL, "你未参加本次测评，暂无报告");
        }
        return e;
    }

    /** The submitted records of an exam (every student's), in record order. */
    private List<ExamRecord> participants(Exam e) {
        List<ExamRecord> list = new ArrayList<>();
        for (ExamRecord rec : examRecords.values()) {
            if (rec.examId == e.examId) {
                settle(rec);
                if (rec.score != null) {
                    list.add(rec);
                }
            }
        }
        return list;
    }

    /** A number as the beans' string fields carry it: at most two decimals, no trailing zeros. */
    private static String decimal(double v) {
        return java.math.BigDecimal.valueOf(v).setScale(2, java.math.RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    private static String fraction(double v) {
        return java.math.BigDecimal.valueOf(v).setScale(4, java.math.RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** The band (0..4) of a score: fifths of the full marks, [lower, upper), full marks in the last. */
    private static int band(int score, int total) {
        if (total <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(SCORE_BANDS - 1, score * SCORE_BANDS / total));
    }

    /**
     * GetAnswerResult of the student in the evaluation exam examId: score (string), fullMarks,
     * averageScore / highestScore (strings, over every submitted record), rank (1 + the number of
     * higher scores), victoryRate (the fraction of the other participants with a lower score, as
     * a string), participateNum, questionNum, examLength, averageDifficultly, recordId (for
     * getStatisticsDetail), lessonId (= examId), and answerResults [{questionVersionId,
     * questionIndex (from 1), answerResult}].
     */
    private Object getAnswerResult(Req r) {
        Account a = student(r);
        Exam e = releasedEvaluationExam(a, longField(r, "examId"));
        ExamRecord mine = recordOf(a, e);
        List<ExamRecord> all = participants(e);
        int n = all.size(), higher = 0, lower = 0, highest = 0, sum = 0;
        for (ExamRecord rec : all) {
            sum += rec.score;
            highest = Math.max(highest, rec.score);
            if (rec.score > mine.score) {
                higher++;
            } else if (rec.score < mine.score) {
                lower++;
            }
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("score", String.valueOf(mine.score));
        vo.put("fullMarks", totalScore(e));
        vo.put("averageScore", decimal(n == 0 ? 0 : sum / (double) n));
        vo.put("highestScore", String.valueOf(highest));
        vo.put("victoryRate", fraction(n <= 1 ? 0 : lower / (double) (n - 1)));
        vo.put("rank", higher + 1);
        vo.put("participateNum", n);
        vo.put("courseName", evaluationOfExam.get(e.examId).name);
        vo.put("lessonName", e.name);
        vo.put("lessonId", e.examId);
        vo.put("subassemblyVersionId", e.subassemblyVersionId);
        vo.put("recordId", mine.recordId);
        double difficulty = 0;
        for (Question q : e.questions) {
            difficulty += q.difficulty;
        }
        vo.put("averageDifficultly", e.questions.isEmpty() ? 0 : Math.round(difficulty / e.questions.size() * 100) / 100.0);
        vo.put("examLength", e.answerTime);
        vo.put("questionNum", e.questions.size());
        List<Map<String, Object>> results = new ArrayList<>();
        for (int i = 0; i < e.questions.size(); i++) {
            Question q = e.questions.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("questionVersionId", q.id);
            m.put("questionIndex", i + 1);
            m.put("answerResult", grade(mine, q)[1]);
            results.add(m);
        }
        vo.put("answerResults", results);
        return vo;
    }

    /**
     * [GetEvaluationLessonAnalysisReportInQuestionBasicInfors] of the evaluation exam lessonId,
     * one per question in paper order: serialNumber (from 1), type, questionScore and totalScore
     * (the question's full score), myScore and averageScore (strings; the average over every
     * submitted record), scoreRate (the student's score / full score) and averageScoreRate (the
     * class's), as fractions in strings, difficultly and difficultlyName, participateNum.
     */
    private Object questionBasicInfos(Req r) {
        Account a = student(r);
        Exam e = releasedEvaluationExam(a, longField(r, "lessonId"));
        ExamRecord mine = recordOf(a, e);
        List<ExamRecord> all = participants(e);
        int n = all.size();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < e.questions.size(); i++) {
            Question q = e.questions.get(i);
            int sum = 0;
            for (ExamRecord rec : all) {
                sum += grade(rec, q)[0];
            }
            double average = n == 0 ? 0 : sum / (double) n;
            int my = grade(mine, q)[0];
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("serialNumber", i + 1);
            m.put("questionVersionId", q.id);
            m.put("type", q.type);
            m.put("questionScore", q.score);
            m.put("totalScore", q.score);
            m.put("myScore", String.valueOf(my));
            m.put("averageScore", decimal(average));
            m.put("scoreRate", fraction(q.score == 0 ? 0 : my / (double) q.score));
            m.put("averageScoreRate", fraction(q.score == 0 ? 0 : average / q.score));
            m.put("difficultly", q.difficulty);
            m.put("difficultlyName", degreeName(q.difficulty));
            m.put("participateNum", n);
            list.add(m);
        }
        return list;
    }

    /**
     * GetExamBasicSituation of the evaluation exam lessonId over every submitted record:
     * examTotalScore (full marks), totalScore (the sum of all participants' scores),
     * averageScore (string), highestScore, minimumScore, participateNum, and scoreRatioFirst ..
     * scoreRatioFifth: how many participants scored in each fifth of the full marks ([lower,
     * upper), full marks in the fifth); scoreSections repeats the bands as {index, lowerBound,
     * upperBound, count, percentage (fraction)}, and myScore / myBand (0..4) place the student.
     */
    private Object examBasicSituation(Req r) {
        Account a = student(r);
        Exam e = releasedEvaluationExam(a, longField(r, "lessonId"));
        ExamRecord mine = recordOf(a, e);
        List<ExamRecord> all = participants(e);
        int n = all.size(), total = totalScore(e), sum = 0, highest = 0, lowest = 0;
        int[] counts = new int[SCORE_BANDS];
        for (int i = 0; i < n; i++) {
            int s = all.get(i).score;
            sum += s;
            highest = i == 0 ? s : Math.max(highest, s);
            lowest = i == 0 ? s : Math.min(lowest, s);
            counts[band(s, total)]++;
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("examTotalScore", total);
        vo.put("totalScore", sum);
        vo.put("averageScore", decimal(n == 0 ? 0 : sum / (double) n));
        vo.put("highestScore", highest);
        vo.put("minimumScore", lowest);
        vo.put("participateNum", n);
        vo.put("subassemblyVersionId", e.subassemblyVersionId);
        for (int i = 0; i < SCORE_BANDS; i++) {
            vo.put(BAND_FIELDS[i], counts[i]);
        }
        List<Map<String, Object>> sections = new ArrayList<>();
        for (int i = 0; i < SCORE_BANDS; i++) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("index", i);
            s.put("lowerBound", decimal(total / (double) SCORE_BANDS * i));
            s.put("upperBound", decimal(total / (double) SCORE_BANDS * (i + 1)));
            s.put("count", counts[i]);
            s.put("percentage", fraction(n == 0 ? 0 : counts[i] / (double) n));
            sections.add(s);
        }
        vo.put("scoreSections", sections);
        vo.put("myScore", mine.score);
        vo.put("myBand", band(mine.score, total));
        return vo;
    }

    // ---- in-class practice (APIPractice) ------------------------------------------------------

    /** Loads the practices (checking ids, serials and right answers) and the seeded answers. */
    private void initPractices() {
        Map<Long, Long> questionOwner = new HashMap<>();
        Map<Integer, Long> serialOwner = new HashMap<>();
        if (seed.practices != null) {
            for (Practice p : seed.practices) {
                if (practices.containsKey(p.practiceId) || serialOwner.containsKey(p.serial)) {
                    throw new IllegalStateException("seed: practice " + p.practiceId + " repeats an id or serial");
                }
                serialOwner.put(p.serial, p.practiceId);
                if (p.questions == null) {
                    p.questions = new ArrayList<>();
                }
                for (Question q : p.questions) {
                    fillDefaults(q);
                    checkRightAnswer(q);
                    if (questionOwner.put(q.id, p.practiceId) != null) {
                        throw new IllegalStateException("seed: practice question " + q.id + " is in two practices");
                    }
                }
                practices.put(p.practiceId, p);
                practiceAnswers.put(p.practiceId, new LinkedHashMap<>());
            }
        }
        if (seed.practiceAnswers != null) {
            long now = System.currentTimeMillis();
            for (PracticeAnswerSeed a : seed.practiceAnswers) {
                Practice p = practices.get(a.practiceId);
                if (p == null || a.student == null || a.student.isEmpty()) {
                    throw new IllegalStateException("seed: practice answers of " + a.student + " have no practice or student");
                }
                if (a.answers == null) {
                    continue;
                }
                for (Map.Entry<String, String> e : a.answers.entrySet()) {
                    Question q = practiceQuestion(p, Long.parseLong(e.getKey()));
                    String stored = normalizeAnswer(q, e.getValue());
                    if (stored != null) {
                        storePracticeAnswer(p, a.student, q, new PracticeAnswer(stored, true, p.roomId, now));
                    }
                }
            }
        }
    }

    private static Question practiceQuestion(Practice p, long id) {
        for (Question q : p.questions) {
            if (q.id == id) {
                return q;
            }
        }
        throw new ApiError(FAIL, "题目不属于该练习");
    }

    private void storePracticeAnswer(Practice p, String student, Question q, PracticeAnswer a) {
        Map<Long, PracticeAnswer> answers = practiceAnswers.get(p.practiceId)
                .computeIfAbsent(student, k -> new LinkedHashMap<>());
        answers.remove(q.id); // keeps the order of answering
        if (a != null) {
            answers.put(q.id, a);
        }
    }

    /** GET live/room/query?resourceId=lessonId: the lesson's live room. */
    private Object queryRoom(Req r) {
        Lesson l = lessons.get(r.intParam("resourceId", 0));
        if (l == null || l.roomId == 0) {
            throw new ApiError(FAIL, "直播间不存在");
        }
        return l.roomId;
    }

    /**
     * The in-class practices of a lesson (those of its live room), as the LESSONTOPIC materials
     * of getUseSubassemblyByLessonId.
     */
    private List<Map<String, Object>> lessonTopics(Lesson l) {
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Practice p : practices.values()) {
            if (l.roomId == 0 || p.roomId != l.roomId) {
                continue;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("subassemblyId", p.practiceId);
            vo.put("subassemblyType", "LESSONTOPIC");
            vo.put("subassemblyName", p.name);
            vo.put("courseId", l.course.courseId);
            vo.put("lessonId", l.lessonId);
            vo.put("lessonType", l.type);
            vo.put("recordId", -1L);
            topics.add(vo);
        }
        return topics;
    }

    // ---- live rooms ---------------------------------------------------------------------------

    /** What a live room's teacher signalled over MQTT: mutes and the practices pushed. */
    static final class LiveRoom {
        boolean allMute;
        final Set<Long> muted = new LinkedHashSet<>();
        final List<Map<String, Object>> tests = new ArrayList<>();
        /** The chat lines sent in the room (live/room/findMsgList), oldest first. */
        final List<Map<String, Object>> chat = new ArrayList<>();
    }

    /** The lesson whose live room this is, for a student enrolled in its course. */
    private Lesson roomLesson(Req r, long roomId) {
        Lesson l = liveLesson(roomId);
        if (!l.course.students.contains(student(r).mobile)) {
            throw new ApiError(FAIL, "未报名该课程");
        }
        return l;
    }

    private static long pathId(Req r) {
        String[] path = r.exchange.getRequestURI().getPath().split("/");
        return Long.parseLong(path[path.length - 1]);
    }

    /** The MQTT broker, started with the first room that needs it. */
    private Broker broker() {
        if (broker == null) {
            try {
                broker = new Broker(this::roomSignal);
            } catch (IOException e) {
                throw new ApiError(FAIL, "消息服务不可用");
            }
        }
        return broker;
    }

    /**
     * GET live/room/live_info/{roomId}: CourseLiveInfoVO. supporterConf (a JSON text) names the
     * broker (the live room dials tcp://host:1883, the SS room wss://host), the student's client
     * id and the room's topics, and the Agora channel.
     */
    private Object liveInfo(Req r) {
        long roomId = pathId(r);
        Lesson l = roomLesson(r, roomId);
        String device = "student-_-" + student(r).profile.studentUid;
        Map<String, Object> mqtt = new LinkedHashMap<>();
        mqtt.put("host", l.type == 4 ? "127.0.0.1:" + broker().wssPort + "/mqtt" : "127.0.0.1");
        mqtt.put("clientId", "GID_live@@@" + device);
        mqtt.put("deviceId", device);
        mqtt.put("parentTopic", "room/" + roomId + "/");
        mqtt.put("publishTopic", "up");
        mqtt.put("subscribeTopic", "down");
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("channel", roomId);
        live.put("AGORA_APP_ID", "backend-agora-app");
        Map<String, Object> conf = new LinkedHashMap<>();
        conf.put("MQTT_INFO", mqtt);
        conf.put("LIVE_INFO", live);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", roomId);
        vo.put("state", roomState(l, System.currentTimeMillis()));
        vo.put("supporterType", l.type);
        vo.put("beginAt", time(l.start));
        vo.put("expireAt", time(l.end));
        vo.put("referer", String.valueOf(l.lessonId));
        vo.put("supporterConf", gson.toJson(conf));
        return vo;
    }

    /**
     * GET live/liveAuth/room/token?roomId&appTypeName&isTeacher: a JSON text. ali_mqtt: the
     * broker's username and a fresh password; agora_live: the student's (user) and the teacher's
     * camera (head) and screen (desktop) ids in the channel, with tokens.
     */
    private Object roomToken(Req r) {
        Lesson l = roomLesson(r, Long.parseLong(r.param("roomId")));
        int uid = student(r).profile.studentUid;
        Map<String, Object> auth = new LinkedHashMap<>();
        if (r.param("appTypeName").equals("ali_mqtt")) {
            auth.put("username", "student-_-" + uid);
            auth.put("password", hex(16));
            broker().allow("student-_-" + uid, (String) auth.get("password"));
        } else if (r.param("appTypeName").equals("agora_live")) {
            auth.put("user", Map.of("id", String.valueOf(uid), "token", hex(16)));
            auth.put("head", Map.of("id", String.valueOf(l.teacherUid), "token", hex(16)));
            auth.put("desktop", Map.of("id", String.valueOf(l.teacherUid + 1), "token", hex(16)));
        } else {
            throw new ApiError(FAIL, "不支持的appTypeName");
        }
        return gson.toJson(auth);
    }

    /**
     * GET api/live/ss/getTokenWithResourceId?resourceId=lessonId: {token, roomid}, the token of
     * the SS live service for this lesson's room.
     */
    private Object ssToken(Req r) {
        Lesson l = lessons.get(r.intParam("resourceId", 0));
        if (l == null || l.type != 4) {
            throw new ApiError(FAIL, "直播间不存在");
        }
        roomLesson(r, l.roomId);
        String token = hex(16);
        ssTokens.put(token, l.roomId);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("token", token);
        vo.put("roomid", String.valueOf(l.roomId));
        return vo;
    }

    /**
     * SSBUSINESS GET study/ss/live/room?liveId (header token from ssToken): the room without the
     * envelope: {errorCode, body: {liveId, status: 1 waiting, 2 live, 3 ended, 4 closed; playUrlFlv}}.
     */
    private Object ssRoom(Req r) {
        long roomId = Long.parseLong(r.param("liveId"));
        if (!r.exchange.getRequestHeaders().getOrDefault("token", Collections.emptyList()).stream()
                .anyMatch(t -> Long.valueOf(roomId).equals(ssTokens.get(t)))) {
            throw new ApiError(TOKEN_EXPIRED, "token无效");
        }
        int state = roomState(liveLesson(roomId), System.currentTimeMillis());
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("liveId", String.valueOf(roomId));
        room.put("status", state <= ROOM_WAITING ? 1 : state == ROOM_LIVE || state == 3 ? 2 : state == ROOM_ENDED ? 3 : 4);
        room.put("playUrlFlv", url() + "static/live/" + roomId + ".flv");
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("errorCode", 0);
        vo.put("body", room);
        return new Raw("application/json; charset=utf-8", gson.toJson(vo).getBytes(StandardCharsets.UTF_8));
    }

    /** GET static/live/{roomId}.flv: the room's live stream (an FLV header) while the class is on. */
    private Object liveStream(Req r) {
        String name = r.exchange.getRequestURI().getPath().replaceAll(".*/", "");
        int state = roomState(liveLesson(Long.parseLong(name.replace(".flv", ""))), System.currentTimeMillis());
        if (state != ROOM_LIVE && state != 3) {
            throw new ApiError(FAIL, "直播未开始");
        }
        return new Raw("video/x-flv", new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0});
    }

    private Lesson liveLesson(long roomId) {
        for (Lesson l : lessons.values()) {
            if (l.roomId == roomId && l.timed()) {
                return l;
            }
        }
        throw new ApiError(FAIL, "直播间不存在");
    }

    // ---- the live-classroom SDK's rooms (group lessons, type 6) ----------------------------------

    static final int GSL_APP_ID = 3001;
    static final String GSL_ROOM_VERSION = "3.4.0";

    /** One login to a group lesson's room (room/login), until room/logout. */
    static final class GslSession {
        long roomId;
        String userId, userName, group;
        int role;
    }

    /**
     * GET live/getRoomUrlConfig?lessonId: GroupRoomConfigVO, what the SDK logs in to the group
     * lesson's room with; the sign is good for that room and user until expire (epoch seconds).
     */
    public synchronized Map<String, Object> roomUrlConfig(int lessonId, String mobile) {
        Lesson l = lessons.get(lessonId);
        if (l == null || l.type != 6) {
            throw new ApiError(FAIL, "不是集团直播课");
        }
        Account a = accounts.get(mobile);
        if (a == null || a.profile == null || !l.course.students.contains(mobile)) {
            throw new ApiError(FAIL, "未报名该课程");
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("appId", String.valueOf(GSL_APP_ID));
        vo.put("appLiveFix", "gsl");
        vo.put("liveId", String.valueOf(l.roomId));
        vo.put("roomId", String.valueOf(l.roomId));
        vo.put("userId", String.valueOf(a.profile.studentUid));
        vo.put("userName", a.profile.nickname.isEmpty() ? a.profile.realName : a.profile.nickname);
        vo.put("role", "12");
        vo.put("userGroup", "");
        vo.put("requestId", hex(8));
        vo.put("random", hex(8));
        vo.put("expire", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        vo.put("tokenExpire", "7200");
        vo.put("sign", hex(16));
        gslSigns.put((String) vo.get("sign"), vo);
        return vo;
    }

    /** The login of the request's token (the SDK adds it to each call), in the room asked for. */
    private GslSession gslSession(Req r) {
        GslSession s = gslSessions.get(r.param("token"));
        if (s == null) {
            throw new ApiError(TOKEN_EXPIRED, "token无效");
        }
        if (r.has("roomId") && s.roomId != Long.parseLong(r.param("roomId"))) {
            throw new ApiError(FAIL, "不在该房间");
        }
        return s;
    }

    /** GET room/login: checks the sign issued for this room and user, then {token}. */
    private Object gslLogin(Req r) {
        Map<String, Object> issued = gslSigns.get(r.param("sign"));
        if (issued == null || !issued.get("roomId").equals(r.param("roomId")) || !issued.get("userId").equals(r.param("userId"))
                || !issued.get("appId").equals(r.param("appId")) || !issued.get("expire").equals(r.param("expire"))
                || Long.parseLong(r.param("expire")) < System.currentTimeMillis() / 1000) {
            throw new ApiError(FAIL, "签名无效");
        }
        GslSession s = new GslSession();
        s.roomId = Long.parseLong(r.param("roomId"));
        s.userId = r.param("userId");
        s.userName = r.param("name");
        s.group = r.param("userGroup");
        s.role = r.intParam("role", 0);
        String token = hex(16);
        gslSessions.put(token, s);
        gslSignal(s.roomId, 2010101, gslUser(s));
        return Collections.singletonMap("token", token);
    }

    private Object gslLogout(Req r) {
        GslSession s = gslSession(r);
        gslSessions.remove(r.param("token"));
        gslSignal(s.roomId, 2010102, gslUser(s));
        return Collections.emptyMap();
    }

    private static Map<String, Object> gslUser(GslSession s) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", s.userId);
        u.put("userName", s.userName);
        u.put("role", s.role);
        u.put("status", 1);
        u.put("mute", 0);
        u.put("groupFlag", s.group);
        return u;
    }

    /** Sends a room signal as the server: "type|{type, body, sendTime, code}" on the room's topic. */
    private void gslSignal(long roomId, int type, Object body) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("body", body);
        message.put("sendTime", System.currentTimeMillis());
        message.put("code", hex(8));
        broker().publish("gsl/" + roomId, type + "|" + gson.toJson(message));
    }

    /** A group lesson's room status as the SDK and the older rooms read it: 1 waiting, 2 living, 3 paused, 4 ended. */
    private int gslRoomStatus(Lesson l) {
        int state = roomState(l, System.currentTimeMillis());
        return state <= ROOM_WAITING ? 1 : state == ROOM_LIVE || state == 3 ? state : 4;
    }

    /** GET room/getRoomInfo?roomId: {room, parentRoom (none)}, its state from the lesson's time. */
    private Object gslRoomInfo(Req r) {
        GslSession s = gslSession(r);
        Lesson l = liveLesson(s.roomId);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("id", s.roomId);
        room.put("appId", GSL_APP_ID);
        room.put("name", l.name);
        room.put("parentRoomId", 0);
        room.put("mode", 1);
        room.put("mute", 0);
        room.put("status", gslRoomStatus(l));
        room.put("version", l.roomVersion == null ? GSL_ROOM_VERSION : l.roomVersion);
        room.put("estimatedStartTime", time(l.start));
        room.put("estimatedEndTime", time(l.end));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("room", room);
        return vo;
    }

    /** GET room/getScene?roomId: {scenes: [{roomId, time, content}]} as the teacher set them. */
    private Object gslScene(Req r) {
        GslSession s = gslSession(r);
        return Collections.singletonMap("scenes", gslScenes.getOrDefault(s.roomId, Collections.emptyList()));
    }

    /** GET room/getUserInfo?roomId&pageNo&pageSize (or &targetUserId): {users} logged in to the room. */
    private Object gslUsers(Req r) {
        GslSession me = gslSession(r);
        List<Map<String, Object>> users = new ArrayList<>();
        for (GslSession s : gslSessions.values()) {
            if (s.roomId == me.roomId && (!r.has("targetUserId") || s.userId.equals(r.param("targetUserId")))
                    && users.stream().noneMatch(u -> u.get("userId").equals(s.userId))) {
                users.add(gslUser(s));
            }
        }
        int size = r.intParam("pageSize", users.size()), from = (r.intParam("pageNo", 1) - 1) * size;
        return Collections.singletonMap("users", users.subList(Math.min(from, users.size()), Math.min(from + size, users.size())));
    }

    /**
     * GET channel/getSignalResources?roomId: the broker (tcp), a login for it, and the room's
     * topics: every message type is sent to and received from gsl/{roomId}.
     */
    private Object gslSignalResources(Req r) {
        GslSession s = gslSession(r);
        String username = "gsl-" + s.userId, password = hex(16);
        broker().allow(username, password);
        List<Map<String, Object>> topics = new ArrayList<>();
        topics.add(Map.of("catlog", "subscribe", "messageType", "", "name", "gsl/" + s.roomId));
        topics.add(Map.of("catlog", "send", "messageType", "0", "name", "gsl/" + s.roomId));
        Map<String, Object> mqtt = new LinkedHashMap<>();
        mqtt.put("clientId", "gsl-" + s.userId + "-" + hex(4));
        mqtt.put("username", username);
        mqtt.put("password", password);
        mqtt.put("topics", topics);
        Map<String, Object> solution = new LinkedHashMap<>();
        solution.put("brokenUrl", "tcp://127.0.0.1:" + Broker.TCP_PORT);
        solution.put("topicAliyunMqtts", mqtt);
        return Collections.singletonMap("signalSolution", solution);
    }

    /**
     * GET live/getResources?roomId&name&userId: the room's live platform (TRTC) and the user's
     * login to it {sdkAppId, roomId, userId, userSig, expire, role}.
     */
    private Object gslLiveResources(Req r) {
        GslSession s = gslSession(r);
        Lesson l = liveLesson(s.roomId);
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("id", s.roomId);
        live.put("name", l.name);
        live.put("roomId", s.roomId);
        live.put("appId", GSL_APP_ID);
        live.put("platform", "rtc_tencent");
        Map<String, Object> resource = new LinkedHashMap<>();
        resource.put("sdkAppId", "1400000001");
        resource.put("roomId", s.roomId);
        resource.put("userId", s.userId);
        resource.put("userSig", hex(16));
        resource.put("expire", System.currentTimeMillis() / 1000 + 7200);
        resource.put("role", s.role == 11 ? "anchor" : "audience");
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("live", live);
        vo.put("liveSolution", Collections.singletonMap("resources", Collections.singletonList(resource)));
        return vo;
    }

    /** GET playback/bigclasslist?roomId: {recordMappings}, the ended class's recording if it has one. */
    private Object gslPlaybacks(Req r) {
        GslSession s = gslSession(r);
        Lesson l = liveLesson(s.roomId);
        List<Map<String, Object>> records = new ArrayList<>();
        if (l.recording != null && roomState(l, System.currentTimeMillis()) >= ROOM_ENDED) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", l.lessonId);
            record.put("roomId", s.roomId);
            record.put("status", 1);
            record.put("complete", true);
            record.put("filePath", url() + "static/gsl/playback/" + l.lessonId + "/info.json");
            record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(l.end)));
            record.put("startTime", l.start);
            record.put("endTime", l.start + l.recording.seconds * 1000L);
            records.add(record);
        }
        return Collections.singletonMap("recordMappings", records);
    }

    /**
     * GET static/gsl/playback/{lessonId}/info.json, message.json or scene.json (no envelope): the
     * teacher's camera and screen videos and the recorded messages ("type|json") and scenes at epoch ms.
     */
    private Object gslPlaybackFile(Req r) {
        String[] path = r.exchange.getRequestURI().getPath().split("/");
        Lesson l = lessons.get(Integer.parseInt(path[path.length - 2]));
        if (l == null || l.recording == null) {
            throw new ApiError(FAIL, "回放不存在");
        }
        String base = "static/gsl/playback/" + l.lessonId + "/";
        Object file;
        switch (path[path.length - 1]) {
            case "info.json":
                Map<String, Object> media = new LinkedHashMap<>();
                media.put("startTime", l.start);
                media.put("milliDuration", l.recording.seconds * 1000L);
                media.put("userId", String.valueOf(l.teacherUid));
                media.put("userName", l.teacherName);
                media.put("role", 11);
                media.put("streamType", "main");
                media.put("url", url() + "static/gsl/playback/" + l.lessonId + "/main.mp4");
                media.put("mimeType", "video/mp4");
                Map<String, Object> screen = new LinkedHashMap<>(media);  // the teacher's shared screen
                screen.put("streamType", "aux");
                screen.put("url", url() + "static/gsl/playback/" + l.lessonId + "/aux.mp4");
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("mediaList", List.of(media, screen));
                info.put("message", Collections.singletonMap("filePath", base + "message.json"));
                info.put("sceneRecord", Collections.singletonMap("filePath", base + "scene.json"));
                file = info;
                break;
            case "message.json":
                List<Map<String, Object>> messages = new ArrayList<>();
                for (Map<String, Object> m : l.recording.messages) {
                    long time = l.start + ((Number) m.get("at")).longValue() * 1000;
                    Map<String, Object> signal = new LinkedHashMap<>(m);
                    signal.remove("at");
                    signal.put("sendTime", time);
                    messages.add(Map.of("time", time, "content", ((Number) m.get("type")).intValue() + "|" + gson.toJson(signal)));
                }
                file = messages;
                break;
            case "scene.json":
                List<Map<String, Object>> scenes = new ArrayList<>();
                for (Map<String, Object> m : l.recording.scenes) {
                    scenes.add(Map.of("time", l.start + ((Number) m.get("at")).longValue() * 1000, "content", m.get("content")));
                }
                file = scenes;
                break;
            case "main.mp4":
            case "aux.mp4":
                return new Raw("video/mp4", mp4(l.recording.seconds * 1000L));
            default:
                throw new ApiError(FAIL, "文件不存在");
        }
        return new Raw("application/json; charset=utf-8", gson.toJson(file).getBytes(StandardCharsets.UTF_8));
    }

    /** POST log/multi/{stream}: a batch (JSON array) of the SDK's analytics events, kept in order. */
    private Object gslLog(Req r) {
        for (JsonElement e : JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonArray()) {
            gslLogs.add(e.toString());
        }
        return Collections.emptyMap();
    }

    /** Drops the SDK's connections to the broker (the signal channels), as a network loss would. */
    public synchronized void dropSignalChannels() {
        broker().disconnect("gsl-");
    }

    /** The SDK's analytics events received (log/multi), oldest first. */
    public synchronized List<String> analytics() {
        return new ArrayList<>(gslLogs);
    }

    /**
     * GET live/room/findMsgList/{roomId}?isDesc&fromIndex&pageSize: the room's chat lines (those of
     * the ended class, then those sent since the server started)
     * {msg (the signal's data as JSON), userId, userName, userNickname}, a page of them.
     */
    private Object roomChat(Req r) {
        List<Map<String, Object>> chat = new ArrayList<>();
        for (Lesson l : lessons.values()) {
            if (l.roomId == pathId(r)) {
                for (Map<String, Object> line : l.chat) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("msg", gson.toJson(Map.of("type", "", "data", line.get("text"))));
                    vo.put("userId", line.get("userId"));
                    vo.put("userName", line.get("userName"));
                    vo.put("userNickname", line.get("userName"));
                    chat.add(vo);
                }
            }
        }
        chat.addAll(liveRooms.computeIfAbsent(pathId(r), k -> new LiveRoom()).chat);
        if (Boolean.parseBoolean(r.param("isDesc"))) {
            Collections.reverse(chat);
        }
        int from = Math.min(r.intParam("fromIndex", 0), chat.size());
        return chat.subList(from, Math.min(from + r.intParam("pageSize", chat.size()), chat.size()));
    }

    /** The lesson of the request's lessonId, in a course the student is enrolled in. */
    private Lesson lesson(Req r) {
        Lesson l = lessons.get(r.intParam("lessonId", 0));
        if (l == null || !l.course.students.contains(student(r).mobile)) {
            throw new ApiError(FAIL, "课节不存在");
        }
        return l;
    }

    /** GET api/course/communal/isPushExerciseByLessonId?lessonId: 1 when practices were pushed in its room. */
    private Object isPushExercise(Req r) {
        Lesson l = lesson(r);
        boolean pushed = practices.values().stream().anyMatch(p -> p.roomId == l.roomId && l.roomId != 0)
                || !liveRooms.getOrDefault(l.roomId, new LiveRoom()).tests.isEmpty();
        return pushed ? 1 : 0;
    }

    /**
     * POST api/course/student/subassembly/getUseSubassemblyByLessonId (form lessonId): the
     * lesson's materials as the course page gets them; homework always has its detail, with
     * afterClassHomeworkStatus (0 not started, else the record's status).
     */
    private Object lessonSubassemblies(Req r) {
        Lesson l = lesson(r);
        Account a = student(r);
        List<Map<String, Object>> subs = new ArrayList<>();
        for (Map<String, Object> sub : l.subassemblys) {
            Map<String, Object> vo = subassemblyVO(a, l, sub);
            if ("HOMEWORK".equals(sub.get("subassemblyType"))) {
                HomeworkRecord rec = homeworkRecordOf(a, ((Number) sub.get("subassemblyId")).longValue());
                vo.put("subassemblyDetailList", Collections.singletonList(Collections.singletonMap("afterClassHomeworkStatus", rec == null ? 0 : rec.status)));
            }
            subs.add(vo);
        }
        subs.addAll(lessonTopics(l));
        return subs;
    }

    /**
     * GET api/course/getStudentLessonTaskList?courseId&lessonId: the lesson's resources
     * (CourseLessonResourceVO), its handouts with the address of each one's PDF or web page.
     */
    private Object lessonResources(Req r) {
        Lesson l = lesson(r);
        if (l.course.courseId != r.intParam("courseId", 0)) {
            throw new ApiError(FAIL, "课节不存在");
        }
        List<Map<String, Object>> resources = new ArrayList<>();
        for (Map<String, Object> sub : l.subassemblys) {
            if ("HANDOUT".equals(sub.get("subassemblyType"))) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", keyId(l, sub));
                vo.put("subassemblyId", sub.get("subassemblyId"));
                vo.put("subassemblyName", sub.get("subassemblyName"));
                vo.put("subassemblyType", "HANDOUT");
                vo.put("subassemblyTypeName", "讲义");
                vo.put("uploadAddress", url() + handoutPath(sub));
                vo.put("uploadFlag", 1);
                resources.add(vo);
            }
        }
        return resources;
    }

    /**
     * GET api/course/student/v2/getCourseLessonStatByCourseId?courseId: a live course's page:
     * the course (live lessons held and in all), its chapters and lessons with their times,
     * teachers and materials flags, exam lessons with the student's state in the exam;
     * haveChapter (the chapter picker) once it is finished.
     */
    private Object courseLessonStat(Req r) {
        Account a = student(r);
        Course c = enrolledCourse(r, a);
        long now = System.currentTimeMillis();
        Map<String, Object> info = courseVO(c, a.mobile, now);
        info.put("courseValidityEnd", c.validityEnd);
        info.put("haveChapter", (Integer) info.get("rateState") == RATE_FINISHED ? 1 : 0);
        int held = 0, live = 0, learnt = 0, all = 0;
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (Chapter ch : c.chapters) {
            List<Map<String, Object>> lessonVOs = new ArrayList<>();
            for (Lesson l : ch.lessons) {
                boolean done = l.timed() ? l.end < now : learnt(l, a.mobile);
                live += l.timed() ? 1 : 0;
                held += l.timed() && l.end < now ? 1 : 0;
                learnt += done ? 1 : 0;
                all++;
                Map<String, Object> li = lessonInfoVO(ch, l, now);
                li.put("origin", -1);
                Map<String, Object> lvo = new LinkedHashMap<>();
                lvo.put("lessonInfo", li);
                lvo.put("lessonProcessRate", done ? 1f : 0f);
                lvo.put("haveContent", l.subassemblys.isEmpty() ? 0 : 1);
                lvo.put("haveHandout", l.subassemblys.stream().anyMatch(sub -> "HANDOUT".equals(sub.get("subassemblyType"))) ? 1 : 0);
                if (l.type == 1) {
                    examLesson(a, l, li, lvo, now);
                }
                lessonVOs.add(lvo);
            }
            chapters.add(chapterVO(ch, lessonVOs.isEmpty() ? 0f
                    : (float) lessonVOs.stream().mapToDouble(v -> (Float) v.get("lessonProcessRate")).sum() / lessonVOs.size(), lessonVOs));
        }
        info.put("liveProcessNum", held);
        info.put("totalLiveNum", live);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("courseProcessRate", all == 0 ? 0f : learnt / (float) all);
        vo.put("courseInfo", info);
        vo.put("chapters", chapters);
        return vo;
    }

    /**
     * An exam lesson's paper (its TESTPAPER material): the exam's window as the lesson's time, the
     * student's state in it from the record, the paper's version and key, and the score once
     * handed in.
     */
    private void examLesson(Account a, Lesson l, Map<String, Object> li, Map<String, Object> lvo, long now) {
        for (Map<String, Object> sub : l.subassemblys) {
            if (!"TESTPAPER".equals(sub.get("subassemblyType"))) {
                continue;
            }
            Exam e = examOf(((Number) sub.get("examId")).longValue());
            ExamRecord rec = recordOf(a, e);
            if (rec != null) {
                settle(rec);
            }
            li.put("itemStartTime", e.startTime);
            li.put("itemEndTime", e.endTime);
            li.put("examLength", e.answerTime);
            li.put("examState", now < e.startTime ? EXAM_NOT_BEGUN
                    : rec != null ? (rec.score == null ? EXAM_ANSWERING : EXAM_HANDED_IN)
                    : now < e.endTime ? EXAM_TO_TAKE : EXAM_MISSED);
            lvo.put("paperVersionId", e.subassemblyVersionId);
            lvo.put("paperSubassemblyKeyId", subassemblyVO(a, l, sub).get("id"));
            if (rec != null && rec.score != null) {
                lvo.put("score", rec.score);
            }
        }
    }

    private Course enrolledCourse(Req r, Account a) {
        Course c = courses.get(r.intParam("courseId", 0));
        if (c == null || !c.students.contains(a.mobile)) {
            throw new ApiError(FAIL, "课程不存在");
        }
        return c;
    }

    /** ChaptersBean: {chapterInfo {id, chapterName, courseId}, chapterProcessRate, lessons}. */
    private static Map<String, Object> chapterVO(Chapter ch, float rate, List<Map<String, Object>> lessonVOs) {
        Map<String, Object> chInfo = new LinkedHashMap<>();
        chInfo.put("id", ch.chapterId);
        chInfo.put("chapterName", ch.name);
        chInfo.put("courseId", ch.lessons.isEmpty() ? 0 : ch.lessons.get(0).course.courseId);
        Map<String, Object> chvo = new LinkedHashMap<>();
        chvo.put("chapterInfo", chInfo);
        chvo.put("chapterProcessRate", rate);
        chvo.put("lessons", lessonVOs);
        return chvo;
    }

    /** LessonInfoBean: the lesson in its chapter, its type, teacher and times. */
    private static Map<String, Object> lessonInfoVO(Chapter ch, Lesson l, long now) {
        Map<String, Object> li = new LinkedHashMap<>();
        li.put("id", l.lessonId);
        li.put("courseId", l.course.courseId);
        li.put("chapterId", ch.chapterId);
        li.put("itemName", l.name);
        li.put("itemType", l.type);
        li.put("itemTeacherName", l.teacherName);
        li.put("itemTeacherUid", l.teacherUid);
        li.put("itemStartTime", l.start);
        li.put("itemEndTime", l.end);
        li.put("nowTime", now);
        return li;
    }

    /** The older rooms' answer: {success, message, data}, what their entry API reads. */
    private static Map<String, Object> olderAnswer(Object data) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("success", true);
        vo.put("message", "");
        vo.put("data", data);
        return vo;
    }

    /**
     * GET gsl/room/entry?appId&liveId&roomId&...&userFlag&token (the token of the room login that
     * found the room older): the older room's token, its signal address and mode (1 one to many,
     * 101 one to one), entryStatus 3 when a one-to-one room already has another student on its
     * signal channel, else 1.
     */
    private Object olderRoomEntry(Req r) {
        GslSession s = gslSession(r);
        if (!s.userId.equals(r.param("userFlag"))) {
            throw new ApiError(FAIL, "用户不匹配");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", r.param("token"));
        data.put("whiteboardUrl", signals().url(s.roomId));
        boolean oneToOne = liveLesson(s.roomId).roomMode == 101;
        data.put("mode", oneToOne ? 101 : 1);
        data.put("entryStatus", oneToOne && signals().hasStudentOtherThan(s.roomId, s.userId) ? 3 : 1);
        data.put("playbackUrl", signals().url(s.roomId));
        return new Raw("application/json; charset=utf-8", gson.toJson(olderAnswer(data)).getBytes(StandardCharsets.UTF_8));
    }

    /** GET gsl/live/getLiveStatus?roomId&token: {live: {status (1 waiting, 2 live, 4 ended), name}}. */
    private Object olderLiveStatus(Req r) {
        GslSession s = gslSession(r);
        Lesson l = liveLesson(s.roomId);
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("status", gslRoomStatus(l));
        live.put("name", l.name);
        return new Raw("application/json; charset=utf-8",
                gson.toJson(olderAnswer(Collections.singletonMap("live", live))).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET gsl/record/getRecordbackStatus?roomId&token: {recordMappings} of the older room: its recording once the
     * class has ended {id, roomId, startTime, endTime, filePath}, the filePath empty until the recording is ready
     * (the lesson's replay is made, room state 6).
     */
    private Object olderRecords(Req r) {
        GslSession s = gslSession(r);
        Lesson l = liveLesson(s.roomId);
        List<Map<String, Object>> records = new ArrayList<>();
        if (l.recording != null && roomState(l, System.currentTimeMillis()) >= ROOM_ENDED) {
            Object[] index = olderRecordIndex(s.roomId);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", l.lessonId);
            record.put("roomId", s.roomId);
            record.put("startTime", l.start);
            record.put("endTime", l.start + l.recording.seconds * 1000L);
            record.put("filePath", index == null ? "" : index[0]);
            records.add(record);
        }
        return new Raw("application/json; charset=utf-8", gson.toJson(olderAnswer(
                Collections.singletonMap("recordMappings", records))).getBytes(StandardCharsets.UTF_8));
    }

    /** The older room's ready recording: {its record file's address, the files' host, its length in ms}, or null. */
    synchronized Object[] olderRecordIndex(long roomId) {
        Lesson l = liveLesson(roomId);
        if (l.recording == null || roomState(l, System.currentTimeMillis()) != ROOM_REPLAY) {
            return null;
        }
        return new Object[]{url() + "static/gsl/record/" + l.lessonId + "/record.json", url(), l.recording.seconds * 1000L};
    }

    /** GET static/gsl/record/{lessonId}/record.json, im.json, main.mp4 or aux.mp4 (no envelope): a ready older recording's files. */
    private Object olderRecordFile(Req r) {
        String[] path = r.exchange.getRequestURI().getPath().split("/");
        Lesson l = lessons.get(Integer.parseInt(path[path.length - 2]));
        if (l == null || olderRecordIndex(l.roomId) == null) {
            throw new ApiError(FAIL, "回放不存在");
        }
        String name = path[path.length - 1];
        if (name.endsWith(".mp4")) {
            return new Raw("video/mp4", mp4(l.recording.seconds * 1000L));
        }
        Object file = name.equals("record.json") ? SignalPlayback.recordFile(l, url(), "static/gsl/record/" + l.lessonId + "/")
                : name.equals("im.json") ? SignalPlayback.chatFile(l) : null;
        if (file == null) {
            throw new ApiError(FAIL, "文件不存在");
        }
        return new Raw("application/json; charset=utf-8", gson.toJson(file).getBytes(StandardCharsets.UTF_8));
    }

    private SignalService signals() {
        if (signals == null) {
            signals = new SignalService(this);
        }
        return signals;
    }

    /**
     * The older room's signal login of a token: the room login (a student's, or the teacher's of
     * olderTeacherLogin) in that room as that user, or null.
     */
    synchronized GslSession signalLogin(String token, long roomId, String userFlag) {
        GslSession s = token == null ? null : gslSessions.get(token);
        return s != null && s.roomId == roomId && s.userId.equals(userFlag) ? s : null;
    }

    /**
     * The older room's teacher logs in to it (what the teacher's client gets): {token, userFlag,
     * the room's signal address}, the userFlag being the teacher's id in TRTC ("11" and its uid).
     */
    public synchronized String[] olderTeacherLogin(long roomId) {
        Lesson l = liveLesson(roomId);
        GslSession s = new GslSession();
        s.roomId = roomId;
        s.userId = "11" + l.teacherUid;
        s.userName = l.teacherName;
        s.group = "";
        s.role = 11;
        String token = hex(16);
        gslSessions.put(token, s);
        return new String[]{token, s.userId, signals().url(roomId)};
    }

    /** The older room's teacher started, suspended or ended the class: its live status follows. */
    synchronized void olderRoomStatus(long roomId, int state) {
        for (Lesson l : lessons.values()) {
            if (l.roomId == roomId) {
                roomOverrides.put(l.lessonId, state);
            }
        }
    }

    /** The teacher's broker login for a room (what the teacher's client gets): {username, password}. */
    public synchronized String[] teacherLogin(long roomId) {
        for (Lesson l : lessons.values()) {
            if (l.roomId == roomId) {
                String[] login = {"teacher-_-" + l.teacherUid, hex(16)};
                broker().allow(login[0], login[1]);
                return login;
            }
        }
        throw new IllegalArgumentException("no room " + roomId);
    }

    /** GET live/room/stat/{roomId}: CourseLiveRoomStateVO, the teacher and what was signalled. */
    private Object roomStat(Req r) {
        Lesson l = roomLesson(r, pathId(r));
        LiveRoom room = liveRooms.computeIfAbsent(l.roomId, k -> new LiveRoom());
        int state = roomState(l, System.currentTimeMillis());
        Map<String, Object> teacher = new LinkedHashMap<>();
        teacher.put("uid", String.valueOf(l.teacherUid));
        teacher.put("teacherName", l.teacherName);
        teacher.put("isOnline", state == ROOM_LIVE);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("roomId", String.valueOf(l.roomId));
        vo.put("resourceId", String.valueOf(l.lessonId));
        vo.put("startAt", time(l.start));
        vo.put("endAt", time(l.end));
        vo.put("joinRoom", state == ROOM_LIVE);
        vo.put("isReady", state == ROOM_WAITING || state == ROOM_LIVE);
        vo.put("isAllMute", room.allMute);
        vo.put("inTest", !room.tests.isEmpty() && !Boolean.TRUE.equals(room.tests.get(room.tests.size() - 1).get("isManualFinsh")));
        vo.put("teacher", teacher);
        vo.put("tutoriumIds", Collections.emptyList());
        List<Map<String, Object>> tests = new ArrayList<>();
        for (Map<String, Object> t : room.tests) {
            tests.add(Collections.singletonMap("data", t));
        }
        vo.put("testList", tests);
        return vo;
    }

    /** GET live/room/studentInfo?roomId: CourseLiveStudentInfoVO, with the muted students. */
    private Object roomStudentInfo(Req r) {
        Lesson l = roomLesson(r, Long.parseLong(r.param("roomId")));
        Profile p = student(r).profile;
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("userId", p.studentUid);
        vo.put("name", p.realName);
        vo.put("nickname", p.nickname);
        vo.put("schoolName", schoolName(p.dictSchoolId));
        vo.put("forbidUserIdList", new ArrayList<>(liveRooms.computeIfAbsent(l.roomId, k -> new LiveRoom()).muted));
        return vo;
    }

    /**
     * A message published in a room (topic room/{roomId}/...): chat lines (type "") are kept;
     * the teacher's signals {head, data: {type, data}} change the room's state (class begin,
     * pause and end, mutes, the practices pushed and finished).
     */
    private synchronized void roomSignal(String topic, String payload) {
        String[] parts = topic.split("/");
        JsonObject data;
        long roomId;
        LiveRoom room;
        try {
            JsonObject message = JsonParser.parseString(payload).getAsJsonObject();
            data = message.getAsJsonObject("data");
            String from = message.getAsJsonObject("head").get("from").getAsString();
            if (!parts[0].equals("room") || !data.has("type")) {
                return;
            }
            roomId = Long.parseLong(parts[1]);
            room = liveRooms.computeIfAbsent(roomId, k -> new LiveRoom());
            if (data.get("type").getAsString().isEmpty()) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("msg", gson.toJson(data));
                line.put("userId", Long.parseLong(from.substring(from.indexOf("-_-") + 3)));
                line.put("userName", data.has("nickname") ? data.get("nickname").getAsString() : "");
                line.put("userNickname", line.get("userName"));
                room.chat.add(line);
            }
            if (!from.startsWith("teacher-_-")) {
                return;
            }
        } catch (RuntimeException notASignal) {
            return;
        }
        JsonElement value = data.get("data");
        switch (data.get("type").getAsString()) {
            case "classBegin":
            case "classContinue":
            case "classPaste":
            case "classEnd":
                for (Lesson l : lessons.values()) {
                    if (l.roomId == roomId) {
                        String type = data.get("type").getAsString();
                        roomOverrides.put(l.lessonId, type.equals("classEnd") ? ROOM_ENDED : type.equals("classPaste") ? 3 : ROOM_LIVE);
                    }
                }
                break;
            case "muteAll":
            case "unmuteAll":
                room.allMute = data.get("type").getAsString().equals("muteAll");
                break;
            case "muteOne":
                room.muted.add(value.getAsLong());
                break;
            case "unmuteOne":
                room.muted.remove(value.getAsLong());
                break;
            case "pushTest":
                Map<String, Object> test = gson.fromJson(value, new TypeToken<Map<String, Object>>() {}.getType());
                test.put("pushAt", time(System.currentTimeMillis()));
                test.put("isManualFinsh", false);
                room.tests.add(test);
                break;
            case "finishTest":
                if (!room.tests.isEmpty()) {
                    room.tests.get(room.tests.size() - 1).put("isManualFinsh", true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * GET live/room/review/info/{roomId}/{lessonId}: CourseLessonVodInfoVO of the lesson's replay:
     * the video, and the practices pushed in its room with their times and questions.
     */
    private Object reviewInfo(Req r) {
        String[] path = r.exchange.getRequestURI().getPath().split("/");
        long roomId = Long.parseLong(path[path.length - 2]);
        Lesson l = lessons.get(Integer.parseInt(path[path.length - 1]));
        if (l == null || l.roomId != roomId || l.replaySeconds == 0) {
            throw new ApiError(FAIL, "回放视频尚未生成");
        }
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("roomId", roomId);
        video.put("videoUrl", url() + "static/replay/" + l.lessonId + ".mp4");
        video.put("lengthOfSeconds", l.replaySeconds);
        List<Map<String, Object>> pushes = new ArrayList<>();
        for (Practice p : practices.values()) {
            if (p.roomId != roomId) {
                continue;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", p.serial);
            bean.put("roomId", roomId);
            bean.put("durationTimeOfSeconds", p.durationSeconds);
            bean.put("pushNumber", p.questions.size());
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Question q : p.questions) {
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("id", q.id);
                sub.put("questionId", q.id);
                sub.put("questionIndex", subs.size() + 1);
                sub.put("pushExerciseId", p.practiceId);
                subs.add(sub);
            }
            Map<String, Object> push = new LinkedHashMap<>();
            push.put("relativePustAtOfMs", p.pushAtSeconds * 1000L);
            push.put("bean", bean);
            push.put("subList", subs);
            pushes.add(push);
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("exerciseId", l.lessonId);
        vo.put("tutoriumIds", Collections.emptyList());  // no tutors sat in the seed's classes
        vo.put("videos", Collections.singletonList(video));
        vo.put("questionPushList", pushes);
        return vo;
    }

    /**
     * POST live/lessonTopic/generateExciseId (questionIds, exerciseId, pushId): opens the
     * student's record of a pushed practice, whose questions must be the ones given.
     */
    private Object generateExerciseId(Req r) {
        student(r);
        Practice p = practiceOfSerial(longField(r, "pushId"));
        for (String id : r.param("questionIds").split(",")) {
            practiceQuestion(p, Long.parseLong(id.trim()));
        }
        return p.practiceId;
    }

    private Practice practiceOfSerial(long serial) {
        for (Practice p : practices.values()) {
            if (p.serial == serial) {
                return p;
            }
        }
        throw new ApiError(FAIL, "练习不存在");
    }

    /**
     * CoursePracticeQuestionVO: {type, versionId, content (QuestionContentVO as a string), point
     * [{name}], analysis (QuestionAnalysisVO as a string, or null), result (the right answer as
     * StandardAnswer reads it), question (the options, ValueRenderDisplayVO[] as a string)}.
     */
    private Map<String, Object> practiceQuestionVO(Question q) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("type", q.type);
        vo.put("versionId", q.id);
        vo.put("content", contentString(q));
        List<Map<String, Object>> points = new ArrayList<>();
        for (String name : q.points) {
            points.add(Collections.singletonMap("name", name));
        }
        vo.put("point", points);
        vo.put("analysis", analysisString(q));
        vo.put("result", resultString(q));
        vo.put("question", optionsString(q));
        return vo;
    }

    /** Form questionVersionId: CoursePracticeQuestionVO of that practice question. */
    private Object getLessonTopicQuestion(Req r) {
        student(r);
        long id = longField(r, "questionVersionId");
        for (Practice p : practices.values()) {
            for (Question q : p.questions) {
                if (q.id == id) {
                    return practiceQuestionVO(q);
                }
            }
        }
        throw new ApiError(FAIL, "题目不存在");
    }

    /**
     * Form questionVersionId, pushId (the practice's serial), roomId, isSubmit (1 answer, 0 save
     * only), answers: stores the student's answer to that question of the practice, replacing an
     * earlier one (an empty answer withdraws it). Answers {questionVersionId, studentAnswer,
     * answerType}: the appraisal of the stored answer (RIGHT 0, ERROR 1, HALF 2; NOT_ANSWERED 3
     * for a saved one or none).
     */
    private Object answerLessonTopic(Req r) {
        Account a = student(r);
        Practice p = practiceOfSerial(longField(r, "pushId"));
        Question q = practiceQuestion(p, longField(r, "questionVersionId"));
        long roomId = r.has("roomId") ? longField(r, "roomId") : 0;
        int isSubmit = r.has("isSubmit") ? intField(r, "isSubmit") : 1;
        if (isSubmit != 0 && isSubmit != 1) {
            throw new ApiError(FAIL, "参数错误：isSubmit");
        }
        if (p.closed) {
            throw new ApiError(FAIL, "练习已结束，不能再作答");
        }
        String stored = normalizeAnswer(q, r.params.get("answers"));
        PracticeAnswer answer = stored == null ? null
                : new PracticeAnswer(stored, isSubmit == 1, roomId, System.currentTimeMillis());
        storePracticeAnswer(p, a.mobile, q, answer);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("questionVersionId", q.id);
        vo.put("studentAnswer", stored);
        vo.put("answerType", answerType(q, answer));
        return vo;
    }

    private static int answerType(Question q, PracticeAnswer a) {
        return a == null || !a.submitted ? RESULT_NOT_ANSWERED : grade(q, a.answer)[1];
    }

    /**
     * Query lessonId (the practice id), pushId (its serial): CoursePracticeStatisticsVO
     * {studentRecordDetailVO: {questionList: [CoursePracticeQuestionVO], studentAnswerList:
     * [{questionVersionId, studentAnswer, answerType}] (the request student's answers only)},
     * libraryStatistics: {practiceId, serial, roomId, studentCount, questionStat: [per question:
     * {questionVersionId, type, answerCount, rightCount, rightRate, total, counts,
     * optionStat: [{index, option, content, count, percent}]}]}}, the class statistics computed
     * from all students' submitted answers.
     */
    private Object listStudentStat(Req r) {
        Account a = student(r);
        long practiceId = longField(r, "lessonId");
        long serial = longField(r, "pushId");
        Practice p = practices.get(practiceId);
        if (p == null || p.serial != serial) {
            throw new ApiError(FAIL, "练习不存在");
        }
        Map<String, Map<Long, PracticeAnswer>> byStudent = practiceAnswers.get(p.practiceId);
        Map<Long, PracticeAnswer> mine = byStudent.getOrDefault(a.mobile, Collections.emptyMap());

        List<Map<String, Object>> questionList = new ArrayList<>(), answerList = new ArrayList<>(),
                questionStat = new ArrayList<>();
        for (Question q : p.questions) {
            questionList.add(practiceQuestionVO(q));
            PracticeAnswer own = mine.get(q.id);
            if (own != null) {
                Map<String, Object> ans = new LinkedHashMap<>();
                ans.put("questionVersionId", q.id);
                ans.put("studentAnswer", own.answer);
                ans.put("answerType", answerType(q, own));
                answerList.add(ans);
            }
            questionStat.add(questionStat(q, byStudent.values()));
        }
        int students = 0;
        for (Map<Long, PracticeAnswer> answers : byStudent.values()) {
            for (PracticeAnswer x : answers.values()) {
                if (x.submitted) {
                    students++;
                    break;
                }
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("questionList", questionList);
        detail.put("studentAnswerList", answerList);
        Map<String, Object> library = new LinkedHashMap<>();
        library.put("practiceId", p.practiceId);
        library.put("serial", p.serial);
        library.put("roomId", p.roomId);
        library.put("studentCount", students);
        library.put("questionStat", questionStat);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("studentRecordDetailVO", detail);
        vo.put("libraryStatistics", library);
        return vo;
    }

    /**
     * The class statistics of one question over the submitted answers: answerCount students
     * answered it, rightCount of them right (rightRate in percent). Choices: one count per option
     * (a multiple choice counts in each option chosen); true/false: [true ("0"), false ("1")];
     * other kinds: no options. percent = count / answerCount in percent (2 decimals); total and
     * counts are the same numbers as the app's OptionStatistics holds them.
     */
    private Map<String, Object> questionStat(Question q, java.util.Collection<Map<Long, PracticeAnswer>> students) {
        List<String> options;
        switch (kind(q)) {
            case CHOICE:
                options = q.options;
                break;
            case TRUE_FALSE:
                options = q.options.size() == 2 ? q.options : Arrays.asList("正确", "错误");
                break;
            default:
                options = Collections.emptyList();
        }
        int[] counts = new int[options.size()];
        int answered = 0, right = 0;
        for (Map<Long, PracticeAnswer> answers : students) {
            PracticeAnswer a = answers.get(q.id);
            if (a == null || !a.submitted) {
                continue;
            }
            answered++;
            if (grade(q, a.answer)[1] == RESULT_RIGHT) {
                right++;
            }
            if (kind(q) == Kind.CHOICE) {
                for (String i : a.answer.split(",")) {
                    counts[Integer.parseInt(i)]++;
                }
            } else if (kind(q) == Kind.TRUE_FALSE) {
                counts["0".equals(a.answer) ? 0 : 1]++;
            }
        }
        List<Map<String, Object>> optionStat = new ArrayList<>();
        List<Integer> countList = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("index", i);
            o.put("option", String.valueOf((char) ('A' + i)));
            o.put("content", options.get(i));
            o.put("count", counts[i]);
            o.put("percent", percent(counts[i], answered));
            optionStat.add(o);
            countList.add(counts[i]);
        }
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put("questionVersionId", q.id);
        stat.put("type", q.type);
        stat.put("answerCount", answered);
        stat.put("rightCount", right);
        stat.put("rightRate", percent(right, answered));
        stat.put("total", answered);
        stat.put("counts", countList);
        stat.put("optionStat", optionStat);
        return stat;
    }

    // ---- BUSINESS handlers: "my courses" (CourseListFragment.APIS, LiveState) -------------------

    /** rateState values of the course filter (CourseFilterPopups). */
    static final int RATE_ALL = 3, RATE_FINISHED = 4, RATE_LEARNING = 5;
    /** Room states of live/room/meta_infos (LiveState): 0 not open, 1 waiting, 2 live, 4 ended, 5 no replay, 6 replay. */
    static final int ROOM_CLOSED = 0, ROOM_WAITING = 1, ROOM_LIVE = 2, ROOM_ENDED = 4, ROOM_NO_REPLAY = 5,
            ROOM_REPLAY = 6;
    private static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;

    private void initCourses() {
        long now = System.currentTimeMillis();
        long todayStart = dayStart(now, 0), todayEnd = dayStart(now, 1) - 1;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(now);
        int weekDay = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY; // 0 Sunday .. 6 Saturday
        if (seed.courses == null) {
            seed.courses = new ArrayList<>();
        }
        for (Course course : seed.courses) {
            if (courses.containsKey(course.courseId)) {
                throw new IllegalStateException("seed: course " + course.courseId + " twice");
            }
            courses.put(course.courseId, course);
            course.validityEnd = dayStart(now, course.validityDays) - 1;
            for (Chapter ch : course.chapters) {
                for (Lesson l : ch.lessons) {
                    if (lessons.containsKey(l.lessonId)) {
                        throw new IllegalStateException("seed: lesson " + l.lessonId + " twice");
                    }
                    l.course = course;
                    l.chapter = ch;
                    lessons.put(l.lessonId, l);
                    for (Map<String, Object> sub : l.subassemblys) {
                        integralNumbers(sub);
                        videosOf(sub).forEach(StubBackend::integralNumbers);
                    }
                    if (!l.timed()) {
                        continue;
                    }
                    if (l.startOffsetMinutes != null && l.endOffsetMinutes != null) {
                        long base = now - now % MINUTE; // whole minutes
                        long s = base + l.startOffsetMinutes * MINUTE, e = base + l.endOffsetMinutes * MINUTE;
                        if (s < todayStart || e > todayEnd) {
                            s = base - l.endOffsetMinutes * MINUTE;
                            e = base - l.startOffsetMinutes * MINUTE;
                        }
                        l.start = Math.max(s, todayStart);
                        l.end = Math.min(e, todayEnd);
                    } else {
                        int d;
                        if (l.weekSlot != null) {
                            int k = l.weekSlot;
                            if (k < 1 || k > 3) {
                                throw new IllegalStateException("seed: lesson " + l.lessonId + " weekSlot must be 1..3");
                            }
                            d = weekDay + k <= 6 ? k : -k;
                        } else {
                            d = l.day == null ? 0 : l.day;
                        }
                        String at = l.at == null ? "19:00" : l.at;
                        String[] hm = at.split(":");
                        l.start = dayStart(now, d) + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * MINUTE;
                        l.end = l.start + l.minutes * MINUTE;
                    }
                }
            }
        }
    }

    /** Gson reads untyped JSON numbers as doubles: whole ones go out as integers again. */
    private static void integralNumbers(Map<String, Object> map) {
        map.replaceAll((k, v) -> v instanceof Double && (Double) v == Math.rint((Double) v)
                ? (Object) ((Double) v).longValue() : v);
    }

    /** The start of the day `days` days after the one of `time`, in the default time zone. */
    private static long dayStart(long time, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** The courses the account is enrolled in, in seed order. */
    private List<Course> coursesOf(Account a) {
        List<Course> list = new ArrayList<>();
        for (Course c : courses.values()) {
            if (c.students.contains(a.mobile)) {
                list.add(c);
            }
        }
        return list;
    }

    private static List<Lesson> lessonsOf(Course c) {
        List<Lesson> list = new ArrayList<>();
        for (Chapter ch : c.chapters) {
            list.addAll(ch.lessons);
        }
        return list;
    }

    /** Live/SS/group lessons of the course: {ended, total}. */
    private static int[] liveProgress(Course c, long now) {
        int ended = 0, total = 0;
        for (Lesson l : lessonsOf(c)) {
            if (l.timed()) {
                total++;
                if (l.end <= now) {
                    ended++;
                }
            }
        }
        return new int[] {ended, total};
    }

    /** Recorded lessons of the course: {learnt by the student, total}. */
    private int[] recordProgress(Course c, String mobile) {
        int learnt = 0, total = 0;
        for (Lesson l : lessonsOf(c)) {
            if (!l.timed()) {
                total++;
                if (learnt(l, mobile)) {
                    learnt++;
                }
            }
        }
        return new int[] {learnt, total};
    }

    /**
     * RATE_FINISHED when the validity has ended, or every live/SS lesson has ended (live and SS
     * courses), or every lesson is learnt (recorded courses); else RATE_LEARNING. A course without
     * lessons is learning.
     */
    private int courseState(Course c, String mobile, long now) {
        if (c.validityEnd < now) {
            return RATE_FINISHED;
        }
        int[] p = c.watchType == 1 ? recordProgress(c, mobile) : liveProgress(c, now);
        return p[1] > 0 && p[0] == p[1] ? RATE_FINISHED : RATE_LEARNING;
    }

    private static int rateState(Object v) {
        int s = v == null ? RATE_ALL : ((Number) v).intValue();
        if (s != RATE_ALL && s != RATE_FINISHED && s != RATE_LEARNING) {
            throw new ApiError(FAIL, "课程状态参数错误");
        }
        return s;
    }

    private static Integer optInt(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new ApiError(FAIL, "参数" + name + "格式错误");
        }
    }

    /** The courses of the account that pass the filter (rateState, subject, courseSystem), learning first. */
    private List<Course> filteredCourses(Account a, int rate, Integer subject, Integer system, long now) {
        List<Course> learning = new ArrayList<>(), finished = new ArrayList<>();
        for (Course c : coursesOf(a)) {
            int state = courseState(c, a.mobile, now);
            if ((rate != RATE_ALL && state != rate) || (subject != null && c.subject != subject)
                    || (system != null && c.courseSystem != system)) {
                continue;
            }
            (state == RATE_FINISHED ? finished : learning).add(c);
        }
        learning.addAll(finished);
        return learning;
    }

    /** POST api/course/student/v2/myCourses, body MyCoursesRequestVO; currentPageNo counts from 1. */
    private Object myCourses(Req r) {
        JsonObject body = r.json();
        Integer page = optInt(body, "currentPageNo"), size = optInt(body, "pageSize");
        int pageNo = page == null ? 1 : page, pageSize = size == null ? 10 : size;
        if (pageNo < 1 || pageSize < 1 || pageSize > 100) {
            throw new ApiError(FAIL, "分页参数错误");
        }
        int rate = rateState(optInt(body, "rateState"));
        long now = System.currentTimeMillis();
        List<Course> all = filteredCourses(r.account, rate, optInt(body, "subject"), optInt(body, "courseSystem"), now);
        List<Map<String, Object>> list = new ArrayList<>();
        long from = (long) (pageNo - 1) * pageSize;
        for (int i = (int) Math.min(from, all.size()); i < Math.min(from + pageSize, all.size()); i++) {
            list.add(courseVO(all.get(i), r.account.mobile, now));
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("list", list);
        vo.put("total", all.size());
        vo.put("currentPageNo", pageNo);
        vo.put("pageSize", pageSize);
        vo.put("hasMore", from + pageSize < all.size());
        return vo;
    }

    private Map<String, Object> courseVO(Course c, String mobile, long now) {
        int[] live = liveProgress(c, now);
        int[] rec = recordProgress(c, mobile);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("courseId", c.courseId);
        vo.put("courseName", c.name);
        vo.put("courseValidityEnd", c.validityEnd);
        vo.put("watchType", c.watchType);
        vo.put("courseProcessRate", c.watchType == 1
                ? (rec[1] == 0 ? 0f : rec[0] / (float) rec[1])
                : (live[1] == 0 ? 0f : live[0] / (float) live[1]));
        vo.put("liveProcessNum", live[0]);
        vo.put("totalLiveNum", live[1]);
        vo.put("subject", c.subject);
        vo.put("subjectName", name(subjects, c.subject));
        vo.put("courseSystem", c.courseSystem);
        vo.put("courseSystemName", systemName(c.courseSystem));
        vo.put("rateState", courseState(c, mobile, now));
        vo.put("chapterNum", c.chapters.size());
        vo.put("lessonNum", lessonsOf(c).size());
        return vo;
    }

    private String systemName(int key) {
        String n = seed.courseSystems == null ? null : seed.courseSystems.get(String.valueOf(key));
        return n == null ? "" : n;
    }

    /**
     * GET api/course/communal/getUserSubjectAndCourseSystem?rateState: the subjects (key ->
     * name, subjects.json) and course systems of the account's courses in that state, by key.
     */
    private Object subjectAndCourseSystem(Req r) {
        int rate = r.has("rateState") && !r.param("rateState").isEmpty() ? rateState(longParam(r, "rateState")) : RATE_ALL;
        Map<Integer, String> subjectMap = new java.util.TreeMap<>();
        Map<Integer, String> systemMap = new java.util.TreeMap<>();
        for (Course c : filteredCourses(r.account, rate, null, null, System.currentTimeMillis())) {
            String n = name(subjects, c.subject);
            subjectMap.put(c.subject, n.isEmpty() ? "其他" : n);
            if (c.courseSystem != 0) {
                systemMap.put(c.courseSystem, systemName(c.courseSystem));
            }
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("subject", subjectMap);
        vo.put("courseSystem", systemMap);
        return vo;
    }

    private static long longParam(Req r, String name) {
        try {
            return Long.parseLong(r.param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(FAIL, "参数" + name + "格式错误");
        }
    }

    /** The account's timed lessons starting in [leftTime, rightTime], by start time. */
    private List<Lesson> lessonsBetween(Req r) {
        long left = longParam(r, "leftTime"), right = longParam(r, "rightTime");
        if (left > right) {
            throw new ApiError(FAIL, "时间范围错误");
        }
        List<Lesson> list = new ArrayList<>();
        for (Course c : coursesOf(r.account)) {
            for (Lesson l : lessonsOf(c)) {
                if (l.timed() && l.start >= left && l.start <= right) {
                    list.add(l);
                }
            }
        }
        list.sort((a, b) -> a.start != b.start ? Long.compare(a.start, b.start) : Integer.compare(a.lessonId, b.lessonId));
        return list;
    }

    /** GET api/course/student/v2/getLessonsDateBetween?leftTime&rightTime: GetLessonsDateBetweenResponseVO list. */
    private Object lessonsDateBetween(Req r) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Lesson l : lessonsBetween(r)) {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("courseId", l.course.courseId);
            vo.put("courseName", l.course.name);
            vo.put("chapterId", l.chapter.chapterId);
            vo.put("chapterName", l.chapter.name);
            vo.put("id", l.lessonId);
            vo.put("itemName", l.name);
            vo.put("itemType", l.type);
            vo.put("itemStartTime", l.start);
            vo.put("itemEndTime", l.end);
            vo.put("itemTeacherName", l.teacherName);
            vo.put("itemTeacherUid", l.teacherUid);
            vo.put("roomId", l.roomId);
            vo.put("nowTime", now);
            vo.put("subassemblys", l.subassemblys);
            list.add(vo);
        }
        return list;
    }

    /** GET api/course/communal/getUserTimetable?leftTime&rightTime: GetUserTimetableVO list (one per lesson). */
    private Object userTimetable(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Lesson l : lessonsBetween(r)) {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("lessonTime", l.start);
            vo.put("lessonEndTime", l.end);
            vo.put("lessonId", l.lessonId);
            vo.put("courseId", l.course.courseId);
            list.add(vo);
        }
        return list;
    }

    /** The state of a lesson's live room now (ROOM_*), or the override set by setRoomState. */
    private int roomState(Lesson l, long now) {
        Integer forced = roomOverrides.get(l.lessonId);
        if (forced != null) {
            return forced;
        }
        if (now < l.start - 30 * MINUTE) {
            return ROOM_CLOSED;
        } else if (now < l.start) {
            return ROOM_WAITING;
        } else if (now < l.end) {
            return ROOM_LIVE;
        } else if (now < l.end + 60 * MINUTE) {
            return ROOM_ENDED;
        }
        return l.replay ? ROOM_REPLAY : ROOM_NO_REPLAY;
    }

    /**
     * GET live/room/meta_infos?resouceList=ID&resouceList=ID (or "ID,ID"): one RoomInfoResponseVO
     * {referer: lesson id, roomId, state} per requested lesson that has a live room, in request
     * order; other ids are left out (the app reads them as -1).
     */
    private Object roomMetaInfos(Req r) {
        List<Long> ids = new ArrayList<>();
        String raw = r.exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                if (!k.equals("resouceList") && !k.equals("resouceList[]")) {
                    continue;
                }
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                for (String id : v.split(",")) {
                    if (id.trim().isEmpty()) {
                        continue;
                    }
                    try {
                        ids.add(Long.parseLong(id.trim()));
                    } catch (NumberFormatException e) {
                        throw new ApiError(FAIL, "参数resouceList格式错误");
                    }
                }
            }
        }
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long id : ids) {
            Lesson l = id > Integer.MAX_VALUE ? null : lessons.get(id.intValue());
            if (l == null || !l.timed() || l.roomId == 0) {
                continue;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("referer", l.lessonId);
            vo.put("roomId", l.roomId);
            vo.put("state", roomState(l, now));
            vo.put("startTime", l.start);
            vo.put("endTime", l.end);
            list.add(vo);
        }
        return list;
    }

    // ---- "me" helpers -------------------------------------------------------------------------

    /** A dictionary asset of the app (UserDataMap reads the same files); empty when missing. */
    private <T> List<T> dictionary(String file, TypeToken<List<T>> type) {
        Path path = Paths.get(System.getProperty("backend.assets", "src/main/assets"), file);
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            List<T> list = gson.fromJson(reader, type.getType());
            return list == null ? Collections.emptyList() : list;
        } catch (IOException | RuntimeException e) {
            System.err.println("StubBackend: no dictionary " + path + " (" + e + "), not checked");
            return Collections.emptyList();
        }
    }

    private static boolean known(List<Entry> dict, int key) {
        return dict.isEmpty() || !name(dict, key).isEmpty();
    }

    private static String name(List<Entry> dict, int key) {
        for (Entry e : dict) {
            if (e.resultKey == key) {
                return e.resultValue == null ? "" : e.resultValue;
            }
        }
        return "";
    }

    private String absolute(String u) {
        if (u == null || u.isEmpty()) {
            return "";
        }
        return u.contains("://") ? u : url() + u;
    }

    /** UserInfoVO reads "0" as no QQ or parent mobile, so it is stored as empty. */
    private static String zeroless(String v) {
        return "0".equals(v) ? "" : v;
    }

    private static int intField(Req r, String name) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(FAIL, "参数错误：" + name);
        }
    }

    // -- a course's lessons and materials, homework --

    /** The address of a handout: a PDF when the seed gives its pages, else a web page. */
    private static String handoutPath(Map<String, Object> sub) {
        return "static/handout/" + sub.get("subassemblyId") + (sub.containsKey("pages") ? ".pdf" : ".html");
    }

    /** The videos of an EXCELLENTVIDEO subassembly (seed: videos [{versionId, name, seconds, speaker}]). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> videosOf(Map<String, Object> sub) {
        Object videos = sub.get("videos");
        return videos == null ? Collections.emptyList() : (List<Map<String, Object>>) videos;
    }

    private static String videoPath(Map<String, Object> video) {
        return "static/video/" + ((Number) video.get("versionId")).longValue() + ".mp4";
    }

    /** An MP4 without media: its header (ftyp, and moov with mvhd) gives the duration in ms. */
    private static byte[] mp4(long millis) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + 8 + 108);
        b.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isomiso2".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt((int) millis).putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            b.putInt(m);
        }
        b.put(new byte[24]).putInt(2);
        return b.array();
    }

    /** A plain PDF of that many pages, each with the title on it. */
    private static byte[] pdf(String title, int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(kids.length() == 0 ? "" : " ").append(4 + 2 * i).append(" 0 R");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 24 Tf 72 720 Td (" + title.replaceAll("[^\\x20-\\x7E]", "?").replaceAll("([()\\\\])", "\\\\$1")
                    + " - " + (i + 1) + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) {
            out.append(String.format("%010d 00000 n \n", o));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private void initHomeworks() {
        for (Homework h : seed.homeworks == null ? Collections.<Homework>emptyList() : seed.homeworks) {
            homeworks.put(h.subassemblyId, h);
            h.questions.forEach(StubBackend::fillDefaults);
        }
        for (HomeworkRecord rec : seed.homeworkRecords == null ? Collections.<HomeworkRecord>emptyList() : seed.homeworkRecords) {
            homeworkRecords.put(rec.recordId, rec);
        }
    }

    private HomeworkRecord homeworkRecordOf(Account a, long subassemblyId) {
        for (HomeworkRecord rec : homeworkRecords.values()) {
            if (rec.subassemblyId == subassemblyId && rec.mobile.equals(a.mobile)) {
                return rec;
            }
        }
        return null;
    }

    private HomeworkRecord homeworkRecord(Req r) {
        Account a = student(r);
        HomeworkRecord rec = homeworkRecords.get(longField(r, "recordId"));
        if (rec == null || !rec.mobile.equals(a.mobile)) {
            throw new ApiError(FAIL, "作业记录不存在");
        }
        return rec;
    }

    /**
     * GET api/course/student/v2/getCourseByCourseId?courseId: GetCourseByCourseId of a course the
     * student is enrolled in, with each lesson's materials and the student's records of them;
     * haveChapter (the page's "finished", which offers the chapter picker) once it is finished.
     */
    private Object courseByCourseId(Req r) {
        Account a = student(r);
        Course c = enrolledCourse(r, a);
        long now = System.currentTimeMillis();
        Map<String, Object> info = courseVO(c, a.mobile, now);
        info.put("courseValidityEnd", c.validityEnd);
        info.put("haveChapter", (Integer) info.get("rateState") == RATE_FINISHED ? 1 : 0);
        List<Map<String, Object>> chapters = new ArrayList<>();
        int[] rec = recordProgress(c, a.mobile);
        for (Chapter ch : c.chapters) {
            List<Map<String, Object>> lessonVOs = new ArrayList<>();
            int learnt = 0;
            for (Lesson l : ch.lessons) {
                float rate = lessonRate(l, a.mobile);
                learnt += rate >= 1f ? 1 : 0;
                Map<String, Object> li = lessonInfoVO(ch, l, now);
                List<Map<String, Object>> subs = new ArrayList<>();
                for (Map<String, Object> sub : l.subassemblys) {
                    subs.add(subassemblyVO(a, l, sub));
                }
                Map<String, Object> lvo = new LinkedHashMap<>();
                lvo.put("lessonInfo", li);
                lvo.put("lessonProcessRate", rate);
                lvo.put("subassemblys", subs);
                lessonVOs.add(lvo);
            }
            chapters.add(chapterVO(ch, ch.lessons.isEmpty() ? 0f : learnt / (float) ch.lessons.size(), lessonVOs));
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("courseProcessRate", rec[1] == 0 ? 0f : rec[0] / (float) rec[1]);
        vo.put("courseInfo", info);
        vo.put("chapters", chapters);
        return vo;
    }

    /** A material's key (SubassemblysBean.id): the lesson's id and the material's place in it. */
    private static int keyId(Lesson l, Map<String, Object> sub) {
        return l.lessonId * 100 + l.subassemblys.indexOf(sub) + 1;
    }

    /**
     * Whether the student has finished a material of the lesson (video: one of an EXCELLENTVIDEO's
     * videos), from what the app reports and stores: a handout's record with ext1's finished flag,
     * a video or class replay whose watch reports reach its length, homework handed in, a test
     * paper with a score. Other kinds are not counted (null).
     */
    private Boolean materialDone(String mobile, Lesson l, Map<String, Object> sub, Map<String, Object> video) {
        Account a = accounts.get(mobile);
        String type = String.valueOf(sub.get("subassemblyType")), oid = l.lessonId + "_" + keyId(l, sub);
        switch (type) {
            case "HANDOUT":
                return courseRecords(mobile, type, oid).stream().anyMatch(e -> e.has("finished") && e.get("finished").getAsBoolean());
            case "EXCELLENTVIDEO":
                return watchedThrough(mobile, type, oid + "_" + video.get("versionId"), ((Number) video.get("seconds")).intValue());
            case "EXCELLENTVIDEO_PLAYBACK":
                return watchedThrough(mobile, type, oid, l.replaySeconds);
            case "HOMEWORK":
                HomeworkRecord homework = homeworkRecordOf(a, ((Number) sub.get("subassemblyId")).longValue());
                return homework != null && homework.status == 2;
            case "TESTPAPER":
                ExamRecord rec = recordOf(a, examOf(((Number) sub.get("examId")).longValue()));
                if (rec != null) {
                    settle(rec);
                }
                return rec != null && rec.score != null;
            default:
                return null;
        }
    }

    /** A handout's or video's finishStatus: 1 in a lesson the seed has learnt, or once materialDone. */
    private int finishStatus(Account a, Lesson l, Map<String, Object> sub, Map<String, Object> video) {
        return l.learnt.contains(a.mobile) || materialDone(a.mobile, l, sub, video) ? 1 : 0;
    }

    /** Whether the tracked player's reports of that video (maxTime, in seconds) reach its length. */
    private boolean watchedThrough(String mobile, String ot, String oid, int seconds) {
        return courseRecords(mobile, ot, oid).stream().anyMatch(e -> e.has("maxTime") && e.get("maxTime").getAsDouble() >= seconds);
    }

    /**
     * The student's progress in a lesson: 1 when the seed has it learnt, else the share of its
     * materials (each video of an EXCELLENTVIDEO counts alone) that the student has finished.
     */
    private float lessonRate(Lesson l, String mobile) {
        if (l.learnt.contains(mobile)) {
            return 1f;
        }
        int done = 0, all = 0;
        for (Map<String, Object> sub : l.subassemblys) {
            for (Map<String, Object> video : "EXCELLENTVIDEO".equals(sub.get("subassemblyType")) ? videosOf(sub)
                    : Collections.<Map<String, Object>>singletonList(null)) {
                Boolean finished = materialDone(mobile, l, sub, video);
                all += finished == null ? 0 : 1;
                done += Boolean.TRUE.equals(finished) ? 1 : 0;
            }
        }
        return all == 0 ? 0f : done / (float) all;
    }

    private boolean learnt(Lesson l, String mobile) {
        return lessonRate(l, mobile) >= 1f;
    }

    /**
     * SubassemblysBean: id is the material's place in the lesson, subassemblyId the material;
     * handouts get their address, a test paper or homework the student's record (recordId -1
     * and no detail when there is none; status as the course pages read it).
     */
    private Map<String, Object> subassemblyVO(Account a, Lesson l, Map<String, Object> sub) {
        long id = ((Number) sub.get("subassemblyId")).longValue();
        String type = String.valueOf(sub.get("subassemblyType"));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", keyId(l, sub));
        vo.put("subassemblyId", id);
        vo.put("subassemblyType", type);
        vo.put("subassemblyName", sub.get("subassemblyName"));
        vo.put("courseId", l.course.courseId);
        vo.put("lessonId", l.lessonId);
        vo.put("lessonType", l.type);
        vo.put("recordId", -1L);
        Map<String, Object> detail = new LinkedHashMap<>();
        Map<String, Object> paper = null;
        if (type.equals("HANDOUT")) {
            vo.put("uploadAddress", url() + handoutPath(sub));
            detail.put("finishStatus", finishStatus(a, l, sub, null));
        } else if (type.equals("EXCELLENTVIDEO_PLAYBACK")) {
            detail.put("finishStatus", finishStatus(a, l, sub, null));
        } else if (type.equals("EXCELLENTVIDEO")) {
            List<Map<String, Object>> details = new ArrayList<>();
            for (Map<String, Object> video : videosOf(sub)) {
                Map<String, Object> v = new LinkedHashMap<>(video);
                v.put("url", url() + videoPath(video));
                v.put("length", video.get("seconds"));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("excellentVideo", v);
                d.put("finishStatus", finishStatus(a, l, sub, video));
                details.add(d);
            }
            vo.put("subassemblyDetailList", details);
            return vo;
        } else if (type.equals("TESTPAPER")) {
            ExamRecord rec = recordOf(a, examOf(((Number) sub.get("examId")).longValue()));
            if (rec != null) {
                settle(rec);
                vo.put("recordId", rec.recordId);
                paper = new LinkedHashMap<>();
                paper.put("status", rec.score == null ? 0 : 2);
                paper.put("score", rec.score);
                detail.put("finishStatus", rec.score == null ? 0 : 1);
            }
        } else if (type.equals("HOMEWORK")) {
            HomeworkRecord rec = homeworkRecordOf(a, id);
            if (rec != null) {
                vo.put("recordId", rec.recordId);
                paper = Collections.singletonMap("status", rec.status);
                detail.put("finishStatus", rec.status == 2 ? 1 : 0);
            }
        }
        if (paper != null) {
            detail.put("studentPaperRecord", paper);
        }
        vo.put("subassemblyDetailList", detail.isEmpty() ? Collections.emptyList() : Collections.singletonList(detail));
        return vo;
    }

    /** GET api/course/student/v2/chapterLocked?chapterId: true while the student hasn't got the chapter's course. */
    private Object chapterLocked(Req r) {
        Account a = student(r);
        for (Course c : courses.values()) {
            for (Chapter ch : c.chapters) {
                if (ch.chapterId == r.intParam("chapterId", 0)) {
                    return !c.students.contains(a.mobile);
                }
            }
        }
        throw new ApiError(FAIL, "章节不存在");
    }

    /** POST api/student/insertSubassemblyRecord (courseId, lessonId, subassemblyId): the student's homework record. */
    private Object insertSubassemblyRecord(Req r) {
        Account a = student(r);
        long subassemblyId = longField(r, "subassemblyId");
        if (!homeworks.containsKey(subassemblyId)) {
            throw new ApiError(FAIL, "作业不存在");
        }
        HomeworkRecord rec = homeworkRecordOf(a, subassemblyId);
        if (rec == null) {
            rec = new HomeworkRecord();
            rec.recordId = homeworkRecords.keySet().stream().mapToLong(k -> k + 1).max().orElse(8001);
            rec.subassemblyId = subassemblyId;
            rec.mobile = a.mobile;
            homeworkRecords.put(rec.recordId, rec);
        }
        return rec.recordId;
    }

    /** HomeworkVO: the homework's entries (QuestionMetaVO) and, when asked, one question with the answer. */
    private Map<String, Object> homeworkVO(HomeworkRecord rec, Question q) {
        Homework h = homeworks.get(rec.subassemblyId);
        List<Map<String, Object>> metas = new ArrayList<>();
        for (int i = 0; i < h.questions.size(); i++) {
            Question x = h.questions.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("index", i + 1);
            m.put("questionIndex", i + 1);
            m.put("questionVersionId", x.id);
            m.put("type", String.valueOf(x.type));
            m.put("score", x.score);
            m.put("isAnswer", rec.answers.containsKey(x.id));
            m.put("studentAnswer", rec.answers.get(x.id));
            metas.add(m);
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("recordId", rec.recordId);
        vo.put("name", h.name);
        vo.put("questionCount", h.questions.size());
        vo.put("status", rec.status);
        vo.put("homeworkQuestionList", metas);
        if (q != null) {
            Map<String, Object> qvo = questionVO(q);
            qvo.put("id", q.id);
            vo.put("question", qvo);
            vo.put("studentAnswer", rec.answers.get(q.id));
        }
        return vo;
    }

    /**
     * GET api/library/user/getQuestion?recordId&currentQuestionVersionId&isSubmit&targetQuestionVersionId&answer:
     * with isSubmit, saves the answer to the current question (while answering); answers the
     * target question, if any.
     */
    private Object homeworkQuestion(Req r) {
        HomeworkRecord rec = homeworkRecord(r);
        Homework h = homeworks.get(rec.subassemblyId);
        if ("true".equals(r.param("isSubmit"))) {
            if (rec.status != 0) {
                throw new ApiError(FAIL, "作业已提交");
            }
            Question q = homeworkQuestion(h, longField(r, "currentQuestionVersionId"));
            String answer = kind(q) == Kind.SUBJECTIVE ? r.param("answer") : normalizeAnswer(q, r.param("answer"));
            if (answer == null) {
                rec.answers.remove(q.id);
            } else {
                rec.answers.put(q.id, answer);
            }
        }
        return homeworkVO(rec, r.has("targetQuestionVersionId") ? homeworkQuestion(h, longField(r, "targetQuestionVersionId")) : null);
    }

    private static Question homeworkQuestion(Homework h, long id) {
        for (Question q : h.questions) {
            if (q.id == id) {
                return q;
            }
        }
        throw new ApiError(FAIL, "题目不存在");
    }

    /** GET api/library/user/submitHomework?recordId: 1 when subjective questions are left to self-evaluate, else 2. */
    private Object submitHomework(Req r) {
        HomeworkRecord rec = homeworkRecord(r);
        if (rec.status == 0) {
            boolean subjective = false;
            for (Question q : homeworks.get(rec.subassemblyId).questions) {
                subjective |= kind(q) == Kind.SUBJECTIVE;
            }
            rec.status = subjective ? 1 : 2;
        }
        return rec.status;
    }

    /** The subjective questions of a homework, which the student evaluates. */
    private List<Question> subjective(HomeworkRecord rec) {
        List<Question> list = new ArrayList<>();
        for (Question q : homeworks.get(rec.subassemblyId).questions) {
            if (kind(q) == Kind.SUBJECTIVE) {
                list.add(q);
            }
        }
        return list;
    }

    /** The question with its right answer and analysis (CommonQuestionInfoVO). */
    private Map<String, Object> explainedQuestion(Question q) {
        Map<String, Object> vo = questionVO(q);
        vo.put("analysis", analysisString(q));
        vo.put("result", resultString(q));
        return vo;
    }

    /** GET api/library/user/getSelfEvaluationList?recordId: answerType 6 (answered) until evaluated. */
    private Object selfEvaluationList(Req r) {
        HomeworkRecord rec = homeworkRecord(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Question q : subjective(rec)) {
            Map<String, Object> vo = explainedQuestion(q);
            vo.put("answerType", rec.appraisals.getOrDefault(q.id, RESULT_ANSWERED));
            list.add(vo);
        }
        return Collections.singletonMap("questionWithIndex", list);
    }

    /** GET api/library/user/selfEvaluation?recordId&questionVersionId&answerType (0 right, 1 wrong, 4 can't). */
    private Object selfEvaluation(Req r) {
        HomeworkRecord rec = homeworkRecord(r);
        Question q = homeworkQuestion(homeworks.get(rec.subassemblyId), longField(r, "questionVersionId"));
        int score = r.intParam("answerType", -1);
        if (rec.status != 1 || kind(q) != Kind.SUBJECTIVE || (score != 0 && score != 1 && score != 4)) {
            throw new ApiError(FAIL, "自评失败");
        }
        rec.appraisals.put(q.id, score);
        return null;
    }

    /** GET api/library/user/submitSelfEvaluation?recordId: finishes the homework once every subjective question is evaluated. */
    private Object submitSelfEvaluation(Req r) {
        HomeworkRecord rec = homeworkRecord(r);
        for (Question q : subjective(rec)) {
            if (rec.status == 1 && !rec.appraisals.containsKey(q.id)) {
                throw new ApiError(FAIL, "还有题目未自评");
            }
        }
        rec.status = 2;
        return null;
    }

    /**
     * GET api/library/user/selfEvaluationFinish?recordId: the report (DataBean). A subjective
     * question is right when evaluated right, another when graded right; statisticsQuestions
     * holds the subjective ones, in order.
     */
    private Object homeworkReport(Req r) {
        HomeworkRecord rec = homeworkRecord(r);
        Homework h = homeworks.get(rec.subassemblyId);
        List<Map<String, Object>> questions = new ArrayList<>(), statistics = new ArrayList<>();
        int right = 0;
        for (int i = 0; i < h.questions.size(); i++) {
            Question q = h.questions.get(i);
            String answer = rec.answers.get(q.id);
            boolean isRight = kind(q) == Kind.SUBJECTIVE
                    ? Integer.valueOf(RESULT_RIGHT).equals(rec.appraisals.get(q.id))
                    : answer != null && grade(q, answer)[1] == RESULT_RIGHT;
            right += isRight ? 1 : 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("index", i + 1);
            m.put("questionIndex", i + 1);
            m.put("questionVersionId", q.id);
            m.put("type", q.type);
            m.put("score", q.score);
            m.put("studentAnswer", answer);
            m.put("isAnswer", answer != null);
            m.put("isRight", isRight);
            questions.add(m);
            if (kind(q) == Kind.SUBJECTIVE) {
                Map<String, Object> s = explainedQuestion(q);
                s.put("questionIndex", i + 1);
                s.put("isRight", isRight);
                s.put("point", q.points);
                statistics.add(s);
            }
        }
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put("rightPercent", h.questions.isEmpty() ? 0f : right / (float) h.questions.size());
        stat.put("homeworkQuestions", questions);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("status", rec.status);
        vo.put("name", h.name);
        vo.put("statisticsHomework", stat);
        vo.put("statisticsQuestions", statistics);
        return vo;
    }

    private static long longField(Req r, String name) {
        try {
            return Long.parseLong(r.param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(FAIL, "参数错误：" + name);
        }
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Decrypts a password encrypted by AESUtil.encrypt; null when it isn't one. */
    static String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    /** 5x7 bitmap digits, one row per string (drawn without fonts, which a headless JVM may lack). */
    private static final String[][] GLYPHS = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11111", "00010", "00100", "00010", "00001", "10001", "01110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"}};

    private BufferedImage captcha(String code) {
        int scale = 4, w = 120, h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F5FA));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) { // noise lines
            g.setColor(new Color(random.nextInt(0xFFFFFF)).brighter());
            g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        }
        for (int i = 0; i < code.length(); i++) {
            String[] glyph = GLYPHS[code.charAt(i) - '0'];
            int x0 = 10 + i * 27 + random.nextInt(4), y0 = 4 + random.nextInt(9);
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(160)));
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (glyph[row].charAt(col) == '1') {
                        g.fillRect(x0 + col * scale, y0 + row * scale, scale, scale);
                    }
                }
            }
        }
        for (int i = 0; i < 60; i++) { // noise dots
            img.setRGB(random.nextInt(w), random.nextInt(h), random.nextInt(0xFFFFFF));
        }
        g.dispose();
        return img;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
