/*
 * Stands in for the app's backend servers (the LOGIN, BUSINESS, DATA and SSBUSINESS APIs of
 * com.alrolia.network.API), which can't be had here. One loopback HTTP server answers all four:
 * state is loaded from stubs/backend/seed.json (relative to the working directory) and kept in
 * memory; every endpoint does its work on that state (accounts, passwords, tokens, image captchas,
 * SMS codes, app config, advert, latest version). JSON bodies use the app's envelope
 * {"code":0,"data":...,"desc":"...","msg":"..."}; code 5 means the token is missing or expired.
 * Endpoints are routed through a dispatch table (path -> Route); add new ones in routes().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StubBackend {

    public static final String SEED = "stubs/backend/seed.json";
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
    }

    static final class Seed {
        List<Account> accounts = new ArrayList<>();
        Map<String, Object> appConfig = new LinkedHashMap<>();
        Map<String, Object> advert = new LinkedHashMap<>();
        Version version = new Version();
    }

    static final class Version {
        String versionNumber, message, url;
        int versionCode;
        boolean updateRequired;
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
        Account account;

        Req(HttpExchange exchange, Map<String, String> params) {
            this.exchange = exchange;
            this.params = params;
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
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> mobile
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, Code> imageCodes = new HashMap<>();
    private final Seed seed;
    private HttpServer server;
    private ExecutorService executor;

    private StubBackend(Seed seed) {
        this.seed = seed;
        for (Account a : seed.accounts) {
            accounts.put(a.mobile, a);
        }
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

    /** Turns the agency (box) login of the app config on or off. */
    public synchronized void setOpenAgency(boolean open) {
        seed.appConfig.put("isOpenAgency", open);
    }

    public synchronized void setLatestVersion(String versionNumber, int versionCode, boolean required) {
        seed.version.versionNumber = versionNumber;
        seed.version.versionCode = versionCode;
        seed.version.updateRequired = required;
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
        // static files of this server
        route("GET", "static/ad.png", false, this::adImage);
        route("GET", "static/ad.html", false, r -> new Raw("text/html; charset=utf-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + seed.advert.get("imageClickJumpTitle01")
                        + "</title></head><body><h1>" + seed.advert.get("imageClickJumpTitle01")
                        + "</h1><p>欢迎了解新学期课程。</p></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", envelope(404, null, "接口不存在"));
                return;
            }
            if (!route.method.equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "application/json; charset=utf-8", envelope(405, null, "请求方式错误"));
                return;
            }
            Req req = new Req(ex, params(ex));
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
        return gson.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), map);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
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
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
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
