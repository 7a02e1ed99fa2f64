// Stand-in for the workspace (tenant) server that the app talks to over https:// and wss://.
// Test code only (stubs/server is a test source root, never compiled into the app). It serves the
// REST calls of com.quaranix.messenger.android.io.api.CoyoApiInterface, the web login page and the
// STOMP-over-WebSocket endpoint, over TLS with the self-signed certificate in stubs/server
// (standin.p12; clients trust standin-trust.p12). Data is kept in memory, starting from
// stubs/server/seed.json.
//
// Start by hand (after `mvn -q -B test-compile`):
//   mvn -q -B exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.StandInServer -Dexec.args="8443"
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInServer {

    public static final String PASSWORD = "standin";

    /** Folder of this server's files (keystores, seed), found from the working directory. */
    public static Path home() {
        Path p = Paths.get("stubs", "server");
        if (Files.isDirectory(p)) return p;
        return Paths.get(System.getProperty("user.dir")).resolve("stubs").resolve("server");
    }

    final Store store;
    final Stomp stomp;
    private final MockWebServer web = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    /** Every request served, newest last (method and path), for tests and the log. */
    public final List<String> served = new CopyOnWriteArrayList<>();

    public StandInServer(Store store) {
        this.store = store;
        this.stomp = new Stomp(this);
        Api.register(this);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    /** Starts a server with the seed data on a free 127.0.0.1 port. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(Store.seeded(home().resolve("seed.json")));
        server.listen(port);
        return server;
    }

    public void listen(int port) throws IOException {
        web.useHttps(sslContext().getSocketFactory(), false);
        web.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** The "host" setting the app stores to reach this server, e.g. "127.0.0.1:8443". */
    public String host() {
        return "127.0.0.1:" + web.getPort();
    }

    public void stop() throws IOException {
        stomp.closeAll();
        web.shutdown();
    }

    public Store store() {
        return store;
    }

    public Stomp stomp() {
        return stomp;
    }

    static SSLContext sslContext() {
        try (InputStream in = Files.newInputStream(home().resolve("standin.p12"))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in keystore", e);
        }
    }

    // ---- routing

    /** One request as the handlers see it. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;
        /** The body's bytes (a file's content for uploads). */
        public final byte[] bytes;
        public final RecordedRequest raw;
        public String userId;

        Req(RecordedRequest r) {
            this.raw = r;
            this.method = r.getMethod();
            String target = r.getPath() == null ? "/" : r.getPath();
            int q = target.indexOf('?');
            this.path = q < 0 ? target : target.substring(0, q);
            this.query = parseQuery(q < 0 ? "" : target.substring(q + 1));
            this.bytes = r.getBody().readByteArray();
            this.body = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
        }

        public String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** All values of a list parameter, given repeated or comma separated. */
        public List<String> qList(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, Collections.emptyList())) {
                for (String part : v.split(",")) if (!part.isEmpty()) out.add(part);
            }
            return out;
        }

        public Long qLong(String name) {
            String v = q(name);
            return v == null || v.isEmpty() ? null : Long.valueOf(v);
        }

        public int qInt(String name, int def) {
            String v = q(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        public Map<String, Object> json() {
            return Json.parseObject(body);
        }

        public String p(String name) {
            return params.get(name);
        }
    }

    /** An answer with a status and a JSON (or other) body. */
    public static final class Resp {
        final int code;
        final String body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** A binary body, sent instead of [body]. */
        byte[] data;

        Resp(int code, String body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }

        public static Resp json(Object o) {
            return new Resp(200, Json.write(o), "application/json; charset=utf-8");
        }

        public static Resp status(int code) {
            return new Resp(code, "", "text/plain");
        }

        public static Resp error(int code, String message) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", (long) code);
            m.put("message", message);
            return new Resp(code, Json.write(m), "application/json; charset=utf-8");
        }

        /** A file's content. */
        public static Resp bytes(byte[] content, String type) {
            Resp resp = new Resp(200, "", type);
            resp.data = content;
            return resp;
        }

        public static Resp html(String html) {
            return new Resp(200, html, "text/html; charset=utf-8");
        }

        public Resp header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final boolean open;
        final Function<Req, Resp> handler;

        Route(String method, String path, boolean open, Function<Req, Resp> handler) {
            this.method = method;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, "([^/]+)");
            }
            m.appendTail(sb);
            this.pattern = Pattern.compile(sb.toString());
            this.open = open;
            this.handler = handler;
        }
    }

    /** A route that needs a signed-in user. */
    void route(String method, String path, Function<Req, Resp> handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A route open without sign-in. */
    void openRoute(String method, String path, Function<Req, Resp> handler) {
        routes.add(new Route(method, path, true, handler));
    }

    MockResponse handle(RecordedRequest recorded) {
        Req req = new Req(recorded);
        served.add(req.method + " " + recorded.getPath());
        try {
            if (Stomp.isEndpoint(req.path)) {
                String user = userOf(req);
                if (user == null) return toMock(Resp.status(401));
                return new MockResponse().withWebSocketUpgrade(stomp.session(user));
            }
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(req.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(req.method)) continue;
                for (int k = 0; k < r.names.size(); k++) {
                    req.params.put(r.names.get(k), URLDecoder.decode(m.group(k + 1), StandardCharsets.UTF_8));
                }
                req.userId = userOf(req);
                if (!r.open && req.userId == null) return toMock(Resp.error(401, "Unauthorized"));
                synchronized (store) {
                    return toMock(r.handler.apply(req));
                }
            }
            return toMock(pathKnown ? Resp.error(405, "Method not allowed") : Resp.error(404, "Not found: " + req.path));
        } catch (IllegalArgumentException e) {
            return toMock(Resp.error(400, String.valueOf(e.getMessage())));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return toMock(Resp.error(500, String.valueOf(e)));
        }
    }

    private static MockResponse toMock(Resp r) {
        MockResponse m = new MockResponse().setResponseCode(r.code).setHeader("Content-Type", r.type);
        if (r.data != null) m.setBody(new okio.Buffer().write(r.data)); else m.setBody(r.body);
        for (Map.Entry<String, String> h : r.headers.entrySet()) m.addHeader(h.getKey(), h.getValue());
        return m;
    }

    /**
     * The signed-in user of a request: a bearer token (Authorization header or access_token
     * parameter), or the session cookie together with its X-CSRF-TOKEN (header or _csrf
     * parameter).
     */
    String userOf(Req req) {
        String auth = req.raw.getHeader("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            return store.tokens.get(auth.substring(7).trim());
        }
        String token = req.q("access_token");
        if (token != null) return store.tokens.get(token);
        String session = cookie(req.raw.getHeader("Cookie"), "SESSION");
        if (session != null) {
            Store.Session s = store.sessions.get(session);
            String csrf = req.raw.getHeader("X-CSRF-TOKEN");
            if (csrf == null) csrf = req.q("_csrf");
            if (s != null && (req.method.equals("GET") && !Stomp.isEndpoint(req.path) || s.csrf.equals(csrf))) return s.userId;
        }
        return null;
    }

    static String cookie(String header, String name) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    static Map<String, List<String>> parseQuery(String q) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (q.isEmpty()) return out;
        for (String part : q.split("&")) {
            String[] kv = part.split("=", 2);
            String k = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            String v = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    // ---- paging helpers shared by the handlers

    /** Sorts by "field,ASC|DESC" (several joined by ';' or repeated), then pages. */
    static Map<String, Object> page(List<Map<String, Object>> items, String sort, int page, int size) {
        List<Map<String, Object>> sorted = new ArrayList<>(items);
        if (sort != null && !sort.isEmpty()) {
            String[] s = sort.split(",");
            String field = s[0];
            Comparator<Map<String, Object>> c = Comparator.comparing(m -> String.valueOf(m.get(field)), StandInServer::compareValues);
            if (s.length > 1 && s[1].equalsIgnoreCase("DESC")) c = c.reversed();
            sorted.sort(c);
        }
        int from = Math.min(page * size, sorted.size());
        int to = Math.min(from + size, sorted.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("content", new ArrayList<>(sorted.subList(from, to)));
        out.put("last", to >= sorted.size());
        out.put("number", (long) page);
        out.put("size", (long) size);
        out.put("totalElements", (long) sorted.size());
        return out;
    }

    private static int compareValues(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        StandInServer server = start(port);
        System.out.println("Stand-in server on https://" + server.host() + "/  (host setting: " + server.host() + ")");
        System.out.println("Sign in at https://" + server.host() + "/f/login as one of: " + server.store.userNames());
        Thread.currentThread().join();
    }
}
