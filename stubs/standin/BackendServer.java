// Stands in for the app's backend at ApiConstant.getMainUrl() (POST /<Module>.<method> with form fields,
// replies {"code","message","data"}), for the Aliyun OSS bucket the app uploads to (PUT/GET of objects)
// and for the report pages those replies link to. All state is in memory; SMS codes go to this log.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BackendServer {

    interface H { Object run(Q q); }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(String msg) { return new Fail(0, msg); }

    /** A record: JSON object with the app's keys. */
    static class M extends LinkedHashMap<String, Object> {
        M p(String k, Object v) { put(k, v); return this; }
        String s(String k) { Object v = get(k); return v == null ? "" : v.toString(); }
        int i(String k) { return toInt(get(k)); }
        double d(String k) { return toD(get(k)); }
        M without(String... keys) { M r = new M(); r.putAll(this); for (String k : keys) r.remove(k); return r; }
    }

    static M m(Object... kv) {
        M r = new M();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static int toInt(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        try { return v == null ? 0 : (int) Double.parseDouble(v.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    static double toD(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try { return v == null ? 0 : Double.parseDouble(v.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String f2(double d) { return String.format(Locale.US, "%.2f", d); }

    /** One API call: its form fields, caller and company. */
    class Q {
        final Map<String, String> f;
        final byte[] body;
        M u, c;
        Q(Map<String, String> f, byte[] body) { this.f = f; this.body = body; }
        String s(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }
        boolean has(String k) { return !s(k).isEmpty(); }
        int i(String k) { return toInt(f.get(k)); }
        double d(String k) { return toD(f.get(k)); }
        String need(String k, String msg) { if (!has(k)) throw fail(msg); return s(k); }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, H> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final Random rnd = new SecureRandom();

    final Map<Integer, M> users = new LinkedHashMap<>(), companies = new LinkedHashMap<>(),
            cars = new LinkedHashMap<>(), plat = new LinkedHashMap<>(), plans = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, M> sms = new HashMap<>(), reports = new LinkedHashMap<>(), orders = new HashMap<>();
    final Map<String, Long> resetOk = new HashMap<>();
    final List<M> valuations = new ArrayList<>(), feedback = new ArrayList<>(), stores = new ArrayList<>();
    final Map<String, Integer> counters = new HashMap<>();
    final Set<String> failing = new HashSet<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final String accessKey = rndStr(16), secretKey = rndStr(30);
    int seq = 1;
    String latest = "1.0.0", apkKey = "";

    private HttpServer srv;
    private ExecutorService ex;
    private String base;

    int next() { return seq++; }

    String rndStr(int n) {
        String a = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(a.charAt(rnd.nextInt(a.length())));
        return b.toString();
    }

    void on(String path, H h) { routes.put(path, h); }

    void pub(String path, H h) { routes.put(path, h); open.add(path); }

    public static BackendServer start(int port) {
        BackendServer b = new BackendServer();
        try {
            b.srv = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.ex = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin"); t.setDaemon(true); return t; });
        b.srv.setExecutor(b.ex);
        b.srv.createContext("/", b::serve);
        b.base = "http://127.0.0.1:" + b.srv.getAddress().getPort() + "/";
        Catalog.seed(b);
        new Accounts(b);
        new Cars(b);
        new Services(b);
        b.srv.start();
        return b;
    }

    public String url() { return base; }

    public void stop() {
        srv.stop(0);
        ex.shutdownNow();
    }

    /** The last SMS code sent to a phone, as the SMS gateway's log shows it; null if none. */
    /** Publishes a newer app version; its APK is served from the bucket at apkKey. */
    public synchronized void release(String version, byte[] apk) {
        apkKey = "app/cardealer-" + version + ".apk";
        objects.put(apkKey, apk);
        latest = version;
    }

    /** How often something was logged, e.g. "banner:004" or "activity:1". */
    public synchronized int counted(String key) { return counters.getOrDefault(key, 0); }

    public synchronized String lastSmsCode(String phone) {
        M c = sms.get(phone);
        return c == null ? null : c.s("code");
    }

    boolean shareOn = true;

    /** For tests only: ends (false) or starts again the share activity; while ended getShareUrl gives no URL. */
    public synchronized void shareActivity(boolean on) { shareOn = on; }

    /** For tests only: the report source fails on the next query of this VIN (report state -1, nothing charged). */
    public synchronized void failReport(String vin) { failing.add(vin); }

    /** For tests only: the review of the certification of the company of the user with this phone; a reason refuses it. */
    public synchronized void review(String phone, String reason) {
        for (M u : users.values())
            if (u.s("tel").equals(phone)) companies.get(u.i("companyId")).p("authState", reason == null ? 1 : -1).p("progressBak", reason == null ? "" : reason);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.url());
        Thread.currentThread().join();
    }

    void log(String s) { System.out.println("[standin] " + s); }

    // ---- HTTP -------------------------------------------------------------------------------------

    private void serve(HttpExchange x) throws IOException {
        try {
            String raw = x.getRequestURI().toString(), meth = x.getRequestMethod();
            // Not getPath(): the OSS SDK asks for "//<key>" on an IP endpoint, which URI reads as an authority.
            String path = URLDecoder.decode(raw.replaceFirst("\\?.*", "").replace("+", "%2B"), "UTF-8");
            byte[] body = readAll(x.getRequestBody());
            if (meth.equals("POST") && path.indexOf('.') > 0 && path.lastIndexOf('/') == 0) {
                api(x, path.substring(1), body);
            } else if (meth.equals("PUT")) {
                // Any PUT is stored under its path without checking the request's signature
                // against accessKey/secretKey, so it always succeeds; OSS itself rejects a request
                // whose signature does not match.
                synchronized (this) { objects.put(key(path), body); }
                // The ETag is the hex of Arrays.hashCode of the body, not the uppercase MD5 hex
                // that OSS returns for a simple upload, so it cannot be checked against the
                // uploaded bytes.
                x.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)).toUpperCase() + "\"");
                x.getResponseHeaders().add("x-oss-request-id", rndStr(24));
                send(x, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("/page/") || key(path).equals("H5/privacyPolicy.html")) {
                // the profile screen links the privacy policy at <base>/H5/privacyPolicy.html
                String html, doc = path.startsWith("/page/") ? path.substring(6) : "doc/privacyPolicy";
                synchronized (this) { html = Services.render(this, doc); }
                if (html == null) send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(x, 200, "image/png", png(path));
            } else {
                byte[] o;
                // A stored object is always served as image/jpeg, whatever it holds (the released
                // APK too), whereas OSS returns the Content-Type given when the object was
                // uploaded.
                synchronized (this) { o = objects.get(key(path)); }
                if (o == null) send(x, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8));
                else send(x, 200, "image/jpeg", o);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    static String key(String path) {
        String k = path;
        while (k.startsWith("/")) k = k.substring(1);
        return k;
    }

    private void api(HttpExchange x, String path, byte[] body) throws IOException {
        Map<String, List<String>> all = new LinkedHashMap<>();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        parseForm(x.getRequestURI().getRawQuery(), all);
        if (ct.contains("form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), all);
        if (x.getRequestHeaders().getFirst("token") != null)
            all.computeIfAbsent("token", k -> new ArrayList<>()).add(x.getRequestHeaders().getFirst("token"));
        Map<String, String> f = new LinkedHashMap<>();
        all.forEach((k, v) -> f.put(k, v.stream().filter(s -> !s.isEmpty()).findFirst().orElse("")));
        int code = 1;
        String msg = "ok";
        Object data;
        synchronized (this) {
            try {
                H h = routes.get(path);
                if (h == null) throw fail("接口不存在: " + path);
                Q q = new Q(f, body);
                for (String t : all.getOrDefault("token", Collections.emptyList()))
                    if (q.u == null && tokens.containsKey(t)) q.u = users.get(tokens.get(t));
                if (q.u != null) q.c = companies.get(q.u.i("companyId"));
                if (q.u == null && !open.contains(path)) throw new Fail(999, "身份过期，请重新登录");
                data = h.run(q);
            } catch (Fail e) {
                code = e.code;
                msg = e.getMessage();
                data = "";
            }
        }
        log("POST " + path + " -> " + code + (code == 1 ? "" : " " + msg));
        M r = m("code", code, "message", msg, "data", data == null ? "" : data);
        send(x, 200, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    static void parseForm(String s, Map<String, List<String>> f) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            f.computeIfAbsent(k, n -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    /** A small solid picture whose colour comes from its name, for the catalogue's image URLs. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    // ---- shared helpers ---------------------------------------------------------------------------

    String img(String name) { return base + "img/" + name + ".png"; }

    String page(String p) { return base + "page/" + p; }

    static String now() { return fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()); }

    static String fmt(String pattern, long ms) { return new SimpleDateFormat(pattern).format(new Date(ms)); }

    static List<M> page(List<M> all, int page, int size) {
        if (size <= 0) size = 10;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static <T> List<T> filter(Collection<T> c, Predicate<T> p) { return c.stream().filter(p).collect(Collectors.toList()); }

    int count(String k) { return counters.merge(k, 1, Integer::sum); }

    M company(Q q) { if (q.c == null) throw fail("请先完善车行信息"); return q.c; }
}
