// Stand-in server (stubs/server, test code only): the STOMP-over-WebSocket endpoint of the
// stand-in workspace server (wss://{host}/api/ws/{n}/{session}/websocket). Answers CONNECT,
// SUBSCRIBE, UNSUBSCRIBE, SEND and DISCONNECT; a chat message SENT to
// /app/channels/{channelId}/messages is stored and reaches every member of the channel on
// /user/topic/messaging; REST changes (polls, deleted messages) are sent to their topics.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class Stomp {

    private static final Pattern ENDPOINT = Pattern.compile("(/[^?]*)?/ws/\\d+/[^/]+/websocket");
    private static final Pattern CHANNEL_SEND = Pattern.compile("/app/channels/([^/]+)/messages");

    static boolean isEndpoint(String path) {
        return ENDPOINT.matcher(path).matches();
    }

    /** A parsed STOMP frame. */
    public static final class Frame {
        public final String command;
        public final Map<String, String> headers;
        public final String body;

        public Frame(String command, Map<String, String> headers, String body) {
            this.command = command;
            this.headers = headers;
            this.body = body;
        }

        public static Frame parse(String text) {
            int end = text.indexOf('\0');
            if (end >= 0) text = text.substring(0, end);
            while (text.startsWith("\n") || text.startsWith("\r")) text = text.substring(1);
            int split = text.indexOf("\n\n");
            String head = split < 0 ? text : text.substring(0, split);
            String body = split < 0 ? "" : text.substring(split + 2);
            String[] lines = head.split("\r?\n");
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int c = lines[i].indexOf(':');
                // Header values are kept exactly as sent. Escape sequences such as \c or \n are
                // not decoded, and content-length is ignored, so the body ends at the first NUL. A
                // STOMP 1.2 server decodes header escapes in frames other than CONNECT and
                // CONNECTED, and reads content-length bytes of body.
                if (c > 0 && !headers.containsKey(lines[i].substring(0, c))) headers.put(lines[i].substring(0, c), lines[i].substring(c + 1));
            }
            return new Frame(lines[0].trim(), headers, body);
        }

        public String write() {
            StringBuilder b = new StringBuilder(command).append('\n');
            for (Map.Entry<String, String> h : headers.entrySet()) b.append(h.getKey()).append(':').append(h.getValue()).append('\n');
            return b.append('\n').append(body).append('\0').toString();
        }
    }

    final class Session extends WebSocketListener {
        final String userId;
        WebSocket socket;
        boolean connected;
        /** subscription id -> destination */
        final Map<String, String> subscriptions = new LinkedHashMap<>();

        Session(String userId) {
            this.userId = userId;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            sessions.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (text.trim().isEmpty()) return; // heart-beat
            Frame f = Frame.parse(text);
            switch (f.command) {
                case "CONNECT":
                case "STOMP":
                    connected = true;
                    Map<String, String> h = new LinkedHashMap<>();
                    h.put("version", f.headers.getOrDefault("accept-version", "1.1").contains("1.2") ? "1.2" : "1.1");
                    h.put("heart-beat", "0,0");
                    h.put("user-name", userId);
                    webSocket.send(new Frame("CONNECTED", h, "").write());
                    break;
                case "SUBSCRIBE":
                    subscriptions.put(f.headers.get("id"), f.headers.get("destination"));
                    receipt(f);
                    break;
                case "UNSUBSCRIBE":
                    subscriptions.remove(f.headers.get("id"));
                    receipt(f);
                    break;
                case "SEND":
                    send(this, f);
                    break;
                case "DISCONNECT":
                    receipt(f);
                    webSocket.close(1000, "bye");
                    break;
                default:
                    error("Unknown command " + f.command);
            }
        }

        void receipt(Frame f) {
            String r = f.headers.get("receipt");
            if (r == null) return;
            Map<String, String> h = new LinkedHashMap<>();
            h.put("receipt-id", r);
            socket.send(new Frame("RECEIPT", h, "").write());
        }

        void error(String message) {
            Map<String, String> h = new LinkedHashMap<>();
            h.put("message", message);
            // The socket stays open after this ERROR frame, whereas a STOMP 1.2 server closes the
            // connection right after sending one.
            socket.send(new Frame("ERROR", h, "").write());
        }

        void deliver(String destination, String json) {
            for (Map.Entry<String, String> s : subscriptions.entrySet()) {
                if (!destination.equals(s.getValue())) continue;
                Map<String, String> h = new LinkedHashMap<>();
                h.put("destination", destination);
                h.put("subscription", s.getKey());
                h.put("message-id", String.valueOf(messageIds.incrementAndGet()));
                h.put("content-type", "application/json");
                socket.send(new Frame("MESSAGE", h, json).write());
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sessions.remove(this);
        }
    }

    private final StandInServer server;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicLong messageIds = new AtomicLong();

    Stomp(StandInServer server) {
        this.server = server;
    }

    WebSocketListener session(String userId) {
        return new Session(userId);
    }

    /** Number of open STOMP sessions of [userId] that subscribe to [destination]. */
    public int subscribers(String userId, String destination) {
        int n = 0;
        for (Session s : sessions) if (s.userId.equals(userId) && s.subscriptions.containsValue(destination)) n++;
        return n;
    }

    /** Sends [payload] to every subscriber of the shared topic [destination]. */
    public void toTopic(String destination, Object payload) {
        String json = Json.write(payload);
        for (Session s : sessions) s.deliver(destination, json);
    }

    /** Sends [payload] on the user destination [destination] to one user. */
    public void toUser(String userId, String destination, Object payload) {
        String json = Json.write(payload);
        for (Session s : sessions) if (s.userId.equals(userId)) s.deliver(destination, json);
    }

    void toMembers(Map<String, Object> channel, String destination, Object payload) {
        if (channel == null) return;
        for (String member : Api.memberIds(channel)) toUser(member, destination, payload);
    }

    private void send(Session from, Frame f) {
        String destination = f.headers.getOrDefault("destination", "");
        Matcher m = CHANNEL_SEND.matcher(destination);
        if (!m.matches()) {
            from.error("No such destination " + destination);
            return;
        }
        Store db = server.store;
        Map<String, Object> payload;
        synchronized (db) {
            Map<String, Object> channel = db.get("channels", m.group(1));
            if (channel == null || !Api.isMember(channel, from.userId)) {
                from.error("Not a member of " + m.group(1));
                return;
            }
            Map<String, Object> body = Json.parseObject(f.body);
            long id = db.nextSeq();
            Map<String, Object> message = Api.obj("id", id, "channelId", m.group(1), "senderId", from.userId,
                    "text", body.get("text"), "created", System.currentTimeMillis());
            db.put("messages", message);
            payload = Api.obj("type", "MESSAGE_CREATED", "content", message);
            channel.put("lastMessageId", message.get("id"));
            db.put("channels", channel);
            server.served.add("STOMP SEND " + destination);
            toMembers(channel, "/user/topic/messaging", payload);
        }
        from.receipt(f);
    }

    void closeAll() {
        for (Session s : new ArrayList<>(sessions)) {
            if (s.socket != null) s.socket.close(1001, "server stops");
        }
        sessions.clear();
    }
}
