// Stand-in server (stubs/server, test code only): the in-memory data of the stand-in workspace
// server. Tables of JSON-like records keyed by id; every write gives the record the next
// updatedId, which the app's sync uses as its marker.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {

    public static final class Session {
        public final String userId;
        public final String csrf;

        Session(String userId, String csrf) {
            this.userId = userId;
            this.csrf = csrf;
        }
    }

    private final Map<String, Map<String, Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Access token -> user id. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** Session cookie -> session. */
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    private long seq = 0;

    public static Store empty() {
        return new Store();
    }

    /** A store filled from a seed file: {"table": [records with "id"], ...}. */
    @SuppressWarnings("unchecked")
    public static Store seeded(Path seed) throws IOException {
        Store s = new Store();
        if (!Files.exists(seed)) return s;
        Map<String, Object> data = Json.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> e : data.entrySet()) {
            for (Object o : (List<Object>) e.getValue()) s.put(e.getKey(), (Map<String, Object>) o);
        }
        return s;
    }

    public Map<String, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public synchronized Map<String, Object> get(String table, String id) {
        return id == null ? null : table(table).get(id);
    }

    public synchronized List<Map<String, Object>> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : all(table)) if (p.test(r)) out.add(r);
        return out;
    }

    /** Stores [record] (new id when it has none) with the next updatedId. */
    public Map<String, Object> put(String table, Map<String, Object> record) {
        if (record.get("id") == null) record.put("id", UUID.randomUUID().toString());
        record.put("updatedId", ++seq);
        table(table).put(String.valueOf(record.get("id")), record);
        return record;
    }

    public long nextSeq() {
        return ++seq;
    }

    public Map<String, Object> remove(String table, String id) {
        return table(table).remove(id);
    }

    /** Signs a user in by name and password: a new access token, or null. */
    public String signIn(String username, String password) {
        for (Map<String, Object> u : table("users").values()) {
            if (username != null && username.equals(u.get("username")) && password != null && password.equals(u.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, String.valueOf(u.get("id")));
                return token;
            }
        }
        return null;
    }

    public Session newSession(String userId) {
        Session s = new Session(userId, UUID.randomUUID().toString());
        sessions.put(UUID.randomUUID().toString(), s);
        return s;
    }

    public String sessionCookie(Session s) {
        for (Map.Entry<String, Session> e : sessions.entrySet()) if (e.getValue() == s) return e.getKey();
        return null;
    }

    /** A user as other users see it: no name or password. */
    public static Map<String, Object> publicUser(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.remove("password");
        out.remove("username");
        return out;
    }

    public List<String> userNames() {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> u : table("users").values()) out.add(u.get("username") + "/" + u.get("password"));
        return out;
    }
}
