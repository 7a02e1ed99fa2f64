// Stand-in server (stubs/server, test code only): the REST calls of the app's
// CoyoApiInterface (and the web login page), doing the work on the in-memory Store.
package standin;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import standin.StandInServer.Req;
import standin.StandInServer.Resp;

final class Api {
    private Api() {
    }

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : o == null ? 0 : Long.parseLong(String.valueOf(o));
    }

    static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    static boolean bool(Object o) {
        return Boolean.TRUE.equals(o);
    }

    /** Keeps records whose updatedId lies after idStart and before idEnd (open when null). */
    static List<Map<String, Object>> inRange(List<Map<String, Object>> items, Long idStart, Long idEnd) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : items) {
            long id = num(m.get("updatedId"));
            if (idStart != null && id <= idStart) continue;
            if (idEnd != null && id >= idEnd) continue;
            out.add(m);
        }
        return out;
    }

    static boolean matches(Map<String, Object> m, String term, String... fields) {
        if (term == null || term.isEmpty()) return true;
        String t = term.toLowerCase();
        for (String f : fields) {
            Object v = m.get(f);
            if (v != null && String.valueOf(v).toLowerCase().contains(t)) return true;
        }
        return false;
    }

    /** Filters given as "k=v" pairs joined by '&', ',' or ';'. */
    static Map<String, String> filters(String... specs) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String spec : specs) {
            if (spec == null) continue;
            for (String part : URLDecoder.decode(spec, StandardCharsets.UTF_8).split("[&,;]")) {
                String[] kv = part.split("=", 2);
                if (kv.length == 2 && !kv[0].isBlank()) out.put(kv[0].trim(), kv[1].trim());
            }
        }
        return out;
    }

    static boolean isMember(Map<String, Object> channel, String userId) {
        for (Object o : (List<?>) channel.getOrDefault("members", List.of())) {
            Map<?, ?> member = (Map<?, ?>) o;
            Map<?, ?> user = (Map<?, ?>) member.get("user");
            if (user != null && userId.equals(user.get("id")) && !bool(member.get("isLeft"))) return true;
        }
        return false;
    }

    static List<String> memberIds(Map<String, Object> channel) {
        List<String> out = new ArrayList<>();
        for (Object o : (List<?>) channel.getOrDefault("members", List.of())) {
            Map<?, ?> user = (Map<?, ?>) ((Map<?, ?>) o).get("user");
            if (user != null) out.add(String.valueOf(user.get("id")));
        }
        return out;
    }

    /** A page or workspace as a sender (SenderItemResponse): the stored fields plus the sender keys. */
    static Map<String, Object> sender(Map<String, Object> record, String typeName) {
        Map<String, Object> out = new LinkedHashMap<>(record);
        out.putIfAbsent("created", 0L);
        out.putIfAbsent("modified", 0L);
        out.putIfAbsent("public", true);
        out.putIfAbsent("imageUrls", new LinkedHashMap<String, Object>());
        out.putIfAbsent("typeName", typeName);
        return out;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A notification as the app reads it (NotificationResponse), with its author as a sender. */
    static Map<String, Object> notification(Store db, Map<String, Object> n) {
        Map<String, Object> author = db.get("users", str(n.get("authorId")));
        return obj("id", n.get("id"), "category", n.get("category"), "message", n.get("message"), "created", n.get("created"),
                "read", bool(n.get("read")), "target", n.get("target"), "author", author == null ? null
                        : obj("id", author.get("id"), "slug", author.get("id"), "created", 0L, "modified", 0L, "public", true,
                                "imageUrls", obj(), "displayName", author.get("displayName")));
    }

    static Resp found(Map<String, Object> m) {
        return m == null ? Resp.error(404, "Not found") : Resp.json(m);
    }

    static void register(StandInServer s) {
        Store db = s.store;

        // ---- sign-in: the web login page and its JSON form
        s.openRoute("GET", "/f/login", r -> Resp.html(loginPage(null)));
        s.openRoute("POST", "/f/login", r -> {
            Map<String, java.util.List<String>> form = StandInServer.parseQuery(r.body);
            String user = form.containsKey("username") ? form.get("username").get(0) : null;
            String pass = form.containsKey("password") ? form.get("password").get(0) : null;
            String token = db.signIn(user, pass);
            if (token == null) return new Resp(401, loginPage("Wrong user name or password"), "text/html; charset=utf-8");
            Store.Session session = db.newSession(db.tokens.get(token));
            Map<String, Object> result = obj("accessToken", token, "csrfToken", session.csrf, "userId", session.userId);
            // The app's login bridge (AndroidJavascriptBridge.postMessage) reads ScriptMessage JSON
            Map<String, Object> message = obj("type", "com.quaranix.messenger.android.feature.onboard.weblogin.ScriptMessage.OnLoginSuccess",
                    "data", obj("accessToken", token, "userId", session.userId));
            return Resp.html("<html><body><p>Signed in.</p><script>var r=" + Json.write(result)
                    + ";if(window.AndroidJavascriptBridge){AndroidJavascriptBridge.postMessage(JSON.stringify(" + Json.write(message)
                    + "));}</script></body></html>")
                    .header("Set-Cookie", "SESSION=" + db.sessionCookie(session) + "; Path=/; Secure; HttpOnly");
        });
        s.openRoute("POST", "/api/auth/login", r -> {
            Map<String, Object> body = r.json();
            String token = db.signIn(str(body.get("username")), str(body.get("password")));
            if (token == null) return Resp.error(401, "Wrong user name or password");
            Store.Session session = db.newSession(db.tokens.get(token));
            return Resp.json(obj("accessToken", token, "csrfToken", session.csrf, "userId", session.userId))
                    .header("Set-Cookie", "SESSION=" + db.sessionCookie(session) + "; Path=/; Secure; HttpOnly");
        });

        // ---- translations: /{prefix}/{i18n path}/public/{language}/translations
        java.util.function.Function<Req, Resp> translations = r -> {
            String lang = r.p("lang").toLowerCase();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : db.all("translations")) {
                if (lang.equals(str(t.get("language")).toLowerCase())) out.add(obj("key", t.get("key"), "value", t.get("value")));
            }
            return Resp.json(out);
        };
        s.openRoute("GET", "/{a}/{b}/public/{lang}/translations", translations);
        s.openRoute("GET", "/{a}/{b}/{c}/public/{lang}/translations", translations);

        // ---- chat
        s.route("GET", "/api/channels", r -> {
            List<Map<String, Object>> mine = db.where("channels", c -> isMember(c, r.userId)
                    && (Boolean.parseBoolean(r.q("hidden")) || !bool(c.get("hidden"))) && matches(c, r.q("query"), "name"));
            return Resp.json(StandInServer.page(inRange(mine, r.qLong("idStart"), r.qLong("idEnd")), r.q("sort"), 0, r.qInt("size", 20)));
        });
        s.route("GET", "/api/contacts", r -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : db.all("users")) {
                if ((Boolean.parseBoolean(r.q("hidden")) || !bool(u.get("hidden"))) && matches(u, r.q("query"), "displayName", "email")) {
                    users.add(Store.publicUser(u));
                }
            }
            return Resp.json(StandInServer.page(inRange(users, r.qLong("idStart"), r.qLong("idEnd")), r.q("sort"), 0, r.qInt("size", 20)));
        });
        s.route("GET", "/api/channels/{channelId}/messages", r -> {
            Map<String, Object> channel = db.get("channels", r.p("channelId"));
            if (channel == null || !isMember(channel, r.userId)) return Resp.error(404, "No such channel");
            List<Map<String, Object>> msgs = db.where("messages", m -> r.p("channelId").equals(m.get("channelId")) && matches(m, r.q("query"), "text"));
            return Resp.json(StandInServer.page(inRange(msgs, r.qLong("idStart"), r.qLong("idEnd")), r.q("sort"), 0, r.qInt("size", 20)));
        });
        // chat: create a 1:1 or group channel, send a message, leave, mute
        s.route("POST", "/api/channels", r -> {
            Map<String, Object> body = r.json();
            String type = "GROUP".equals(str(body.get("type"))) ? "GROUP" : "SINGLE";
            List<Object> members = new ArrayList<>();
            java.util.LinkedHashSet<String> ids = new java.util.LinkedHashSet<>();
            ids.add(r.userId);
            for (Object id : (List<?>) body.getOrDefault("memberIds", List.of())) ids.add(str(id));
            for (String id : ids) {
                Map<String, Object> user = db.get("users", id);
                if (user == null) return Resp.error(400, "No such user " + id);
                members.add(obj("user", Store.publicUser(user), "isActive", true, "isLeft", false));
            }
            if ("SINGLE".equals(type) && members.size() != 2) return Resp.error(400, "A 1:1 channel has two members");
            // a 1:1 chat that both are still in is given again
            for (Map<String, Object> c : db.where("channels", c -> "SINGLE".equals(c.get("type")) && ids.stream().allMatch(id -> isMember(c, id)))) {
                return Resp.json(c);
            }
            String name = str(body.get("name"));
            if ("GROUP".equals(type) && (name == null || name.trim().isEmpty())) return Resp.error(400, "A group needs a name");
            Map<String, Object> channel = obj("id", "ch-" + db.nextSeq(), "name", name, "type", type, "blocked", false,
                    "updatedId", db.nextSeq(), "members", members);
            db.put("channels", channel);
            s.stomp.toMembers(channel, "/user/topic/messaging", obj("type", "CHANNEL_UPDATED", "content", channel));
            return Resp.json(channel);
        });
        s.route("POST", "/api/channels/{channelId}/messages", r -> {
            Map<String, Object> channel = db.get("channels", r.p("channelId"));
            if (channel == null || !isMember(channel, r.userId)) return Resp.error(404, "No such channel");
            Map<String, Object> body = r.json();
            List<Object> files = new ArrayList<>();
            for (Object fileId : (List<?>) body.getOrDefault("attachments", List.of())) {
                Map<String, Object> f = db.get("uploads", str(fileId));
                if (f == null || !r.userId.equals(f.get("userId"))) return Resp.error(400, "No such file " + fileId);
                files.add(obj("id", f.get("id"), "name", f.get("name"), "contentType", f.get("contentType"), "length", f.get("length"),
                        "downloadUrl", f.get("downloadUrl")));
            }
            long id = db.nextSeq();
            Map<String, Object> message = obj("id", id, "channelId", r.p("channelId"), "senderId", r.userId,
                    "text", body.get("text"), "updatedId", id, "created", System.currentTimeMillis(), "attachments", files,
                    "replyTo", body.get("replyTo"));
            db.put("messages", message);
            channel.put("lastMessageId", id);
            db.put("channels", channel);
            s.stomp.toMembers(channel, "/user/topic/messaging", obj("type", "MESSAGE_CREATED", "content", message));
            return Resp.json(message);
        });
        s.route("DELETE", "/api/channels/{channelId}/members/{userId}", r -> {
            Map<String, Object> channel = db.get("channels", r.p("channelId"));
            if (channel == null || !isMember(channel, r.userId)) return Resp.error(404, "No such channel");
            if (!r.userId.equals(r.p("userId"))) return Resp.error(403, "Only the member leaves");
            s.stomp.toUser(r.userId, "/user/topic/messaging", obj("type", "CHANNEL_DELETED", "content", obj("channelId", r.p("channelId"))));
            for (Object o : (List<?>) channel.get("members")) {
                Map<String, Object> member = (Map<String, Object>) o;
                if (r.userId.equals(((Map<?, ?>) member.get("user")).get("id"))) { member.put("isLeft", true); member.put("isActive", false); }
            }
            db.put("channels", channel);
            s.stomp.toMembers(channel, "/user/topic/messaging", obj("type", "CHANNEL_UPDATED", "content", channel));
            return Resp.status(204);
        });
        s.route("GET", "/api/channels/{channelId}/emailNotifications", r -> {
            Map<String, Object> channel = db.get("channels", r.p("channelId"));
            if (channel == null || !isMember(channel, r.userId)) return Resp.error(404, "No such channel");
            Map<String, Object> setting = db.get("emailNotifications", r.p("channelId") + ":" + r.userId);
            return Resp.json(obj("enabled", setting == null || bool(setting.get("enabled"))));
        });
        s.route("PUT", "/api/channels/{channelId}/emailNotifications", r -> {
            Map<String, Object> channel = db.get("channels", r.p("channelId"));
            if (channel == null || !isMember(channel, r.userId)) return Resp.error(404, "No such channel");
            db.put("emailNotifications", obj("id", r.p("channelId") + ":" + r.userId, "channelId", r.p("channelId"),
                    "userId", r.userId, "enabled", Boolean.parseBoolean(r.q("enabled"))));
            return Resp.status(204);
        });
        s.route("PUT", "/api/channels/{channelId}/mute", r -> {
            Map<String, Object> channel = db.get("channels", r.p("channelId"));
            if (channel == null || !isMember(channel, r.userId)) return Resp.error(404, "No such channel");
            db.put("mutes", obj("id", r.p("channelId") + ":" + r.userId, "channelId", r.p("channelId"), "userId", r.userId,
                    "muted", Boolean.parseBoolean(r.q("muted"))));
            return Resp.status(204);
        });
        s.route("PUT", "/api/channels/{channelId}/read", r -> {
            Map<String, Object> channel = db.get("channels", r.p("channelId"));
            if (channel == null || !isMember(channel, r.userId)) return Resp.error(404, "No such channel");
            Map<String, Object> msg = db.get("messages", r.q("messageId"));
            if (msg == null || !r.p("channelId").equals(msg.get("channelId"))) return Resp.error(400, "No such message");
            db.put("readMarks", obj("id", r.p("channelId") + ":" + r.userId, "channelId", r.p("channelId"), "userId", r.userId, "messageId", msg.get("id")));
            return Resp.status(204);
        });
        s.route("DELETE", "/api/channels/{channelId}/messages/{messageId}", r -> {
            Map<String, Object> msg = db.get("messages", r.p("messageId"));
            if (msg == null || !r.p("channelId").equals(msg.get("channelId"))) return Resp.error(404, "No such message");
            if (!r.userId.equals(msg.get("senderId"))) return Resp.error(403, "Only the sender deletes a message");
            msg.put("text", null);
            msg.put("deleted", true);
            db.put("messages", msg);
            s.stomp.toMembers(db.get("channels", r.p("channelId")), "/user/topic/messaging", obj("type", "MESSAGE_DELETED", "content", msg));
            return Resp.status(204);
        });

        // ---- comments, likes and reactions
        s.route("GET", "/api/comments/{id}", r -> {
            Map<String, Object> c = db.get("comments", r.p("id"));
            return c == null ? Resp.error(404, "No such comment") : Resp.json(comment(db, c));
        });
        s.route("GET", "/api/likes", r -> Resp.json(likeCounts(db, r, false)));
        s.route("GET", "/api/reactions", r -> Resp.json(likeCounts(db, r, true)));
        s.route("GET", "/api/reactions/types", r -> Resp.json(db.all("reactions")));
        // the comments of an item (oldest first), writing and deleting one's own, liking an item
        s.route("GET", "/api/comments", r -> {
            String targetId = r.q("targetId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : db.where("comments", c -> Objects.equals(targetId, c.get("targetId")))) out.add(comment(db, c));
            return Resp.json(StandInServer.page(out, "created,ASC", r.qInt("page", 0), r.qInt("size", 20)));
        });
        s.route("POST", "/api/comments", r -> {
            Map<String, Object> body = r.json();
            String message = str(body.get("message"));
            if (message == null || message.isBlank()) return Resp.error(400, "Empty comment");
            String targetId = str(body.get("targetId"));
            if (db.get("timelineItems", targetId) == null && db.get("comments", targetId) == null
                    && db.get("blogArticles", targetId) == null) return Resp.error(404, "No such target");
            Map<String, Object> c = db.put("comments", obj("id", null, "targetId", targetId, "targetType", body.get("targetType"),
                    "authorId", r.userId, "message", message, "created", System.currentTimeMillis(),
                    "attachments", body.getOrDefault("attachments", List.of())));
            return Resp.json(comment(db, c));
        });
        s.route("DELETE", "/api/comments/{id}", r -> {
            Map<String, Object> c = db.get("comments", r.p("id"));
            if (c == null) return Resp.error(404, "No such comment");
            if (!r.userId.equals(c.get("authorId"))) return Resp.error(403, "Only the author deletes a comment");
            db.remove("comments", r.p("id"));
            return Resp.status(204);
        });
        s.route("POST", "/api/likes/{targetType}/{targetId}", r -> {
            String id = r.userId + ":" + r.p("targetType") + ":" + r.p("targetId");
            db.put("likes", obj("id", id, "targetId", r.p("targetId"), "targetType", r.p("targetType"), "userId", r.userId));
            return Resp.json(likeCount(db, r.p("targetType"), r.p("targetId"), r.userId));
        });
        s.route("DELETE", "/api/likes/{targetType}/{targetId}", r -> {
            db.remove("likes", r.userId + ":" + r.p("targetType") + ":" + r.p("targetId"));
            return Resp.json(likeCount(db, r.p("targetType"), r.p("targetId"), r.userId));
        });

        // ---- notifications of the signed-in user, newest first; read marks and pushes
        s.route("GET", "/api/notifications", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : db.where("notifications", n -> r.userId.equals(n.get("userId")))) out.add(notification(db, n));
            return Resp.json(StandInServer.page(out, "created,DESC", r.qInt("page", 0), r.qInt("size", 10)));
        });
        s.route("PUT", "/api/notifications/{id}/read", r -> {
            Map<String, Object> n = db.get("notifications", r.p("id"));
            if (n == null || !r.userId.equals(n.get("userId"))) return Resp.error(404, "No such notification");
            n.put("read", true);
            return Resp.json(notification(db, n));
        });
        s.route("PUT", "/api/notifications/read", r -> {
            for (Map<String, Object> n : db.where("notifications", n -> r.userId.equals(n.get("userId")))) n.put("read", true);
            return Resp.json(obj("unseen", 0, "unread", 0));
        });

        // ---- launchpad
        s.route("GET", "/api/launchpad/categories", r -> {
            List<Object> out = new ArrayList<>();
            List<Object> favorites = new ArrayList<>();
            for (Map<String, Object> f : db.where("favorites", f -> r.userId.equals(f.get("userId")))) {
                Map<String, Object> link = db.get("launchpadLinks", str(f.get("linkId")));
                if (link != null) favorites.add(link);
            }
            out.add(obj("id", "favorites", "name", "favorites", "links", favorites));
            int size = r.qInt("size", 100);
            for (Map<String, Object> c : db.all("launchpadCategories")) {
                if (out.size() >= size) break;
                List<Object> links = new ArrayList<>(db.where("launchpadLinks", l -> c.get("id").equals(l.get("categoryId"))));
                out.add(obj("id", c.get("id"), "name", c.get("name"), "links", links));
            }
            return Resp.json(out);
        });
        s.route("PUT", "/api/launchpad/favorites/{id}", r -> {
            if (db.get("launchpadLinks", r.p("id")) == null) return Resp.error(404, "No such link");
            db.put("favorites", obj("id", r.userId + ":" + r.p("id"), "userId", r.userId, "linkId", r.p("id")));
            return Resp.status(204);
        });
        s.route("DELETE", "/api/launchpad/favorites/{id}", r ->
                db.remove("favorites", r.userId + ":" + r.p("id")) == null ? Resp.error(404, "Not a favorite") : Resp.status(204));

        // ---- widgets: blog, files, wiki, polls, previews, teasers, plugins
        s.route("GET", "/api/blog-articles/recommended", r -> {
            List<Map<String, Object>> list = db.where("blogArticles", a -> r.q("topic") == null || r.q("topic").equals(a.get("topic")));
            return Resp.json(StandInServer.page(list, r.q("sort") == null ? "publishDate,DESC" : r.q("sort"), r.qInt("page", 0), 20));
        });
        s.route("POST", "/api/blog-articles/latest", r -> {
            Map<String, Object> body = r.json();
            List<?> appIds = (List<?>) body.getOrDefault("appIds", List.of());
            List<Map<String, Object>> list = db.where("blogArticles", a -> appIds.isEmpty() || appIds.contains(a.get("appId")));
            list.sort(Comparator.comparingLong((Map<String, Object> a) -> num(a.get("publishDate"))).reversed());
            return Resp.json(list);
        });
        s.route("GET", "/api/blog-articles/{slug}", r -> {
            Map<String, Object> a = db.get("blogArticles", r.p("slug"));
            if (a == null) {
                List<Map<String, Object>> bySlug = db.where("blogArticles", x -> r.p("slug").equals(x.get("slug")));
                a = bySlug.isEmpty() ? null : bySlug.get(0);
            }
            return found(a);
        });
        s.route("GET", "/api/widgets/{widgetId}/downloads", r -> {
            Map<String, Object> widget = db.get("widgets", r.p("widgetId"));
            if (widget == null) return Resp.error(404, "No such widget");
            List<Object> files = new ArrayList<>();
            for (Object id : (List<?>) widget.getOrDefault("fileIds", List.of())) {
                Map<String, Object> f = db.get("files", str(id));
                if (f != null) files.add(f);
            }
            return Resp.json(obj("files", files));
        });
        s.route("GET", "/api/apps/{appId}/files/latest", r -> {
            Map<String, Object> app = db.get("apps", r.p("appId"));
            if (app == null) return Resp.error(404, "No such app");
            List<Map<String, Object>> files = db.where("files", f -> r.p("appId").equals(f.get("appId")));
            files.sort(Comparator.comparingLong((Map<String, Object> f) -> num(f.get("created"))).reversed());
            int size = r.qInt("size", 5);
            return Resp.json(obj("id", app.get("id"), "senderId", app.get("senderId"), "showAuthors", bool(app.get("showAuthors")),
                    "files", files.subList(0, Math.min(size, files.size()))));
        });
        s.route("GET", "/api/senders/{senderId}/apps/{appId}/files/authors", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String id : r.qList("fileIds")) {
                Map<String, Object> f = db.get("files", id);
                if (f == null || !r.p("appId").equals(f.get("appId"))) continue;
                Map<String, Object> author = db.get("users", str(f.get("authorId")));
                if (author != null) {
                    Map<String, Object> sender = sender(Store.publicUser(author), "user");
                    sender.putIfAbsent("slug", author.get("id"));
                    out.put(id, sender);
                }
            }
            return Resp.json(out);
        });
        s.route("GET", "/api/wikis/{wikiId}/articles/latest", r -> {
            List<Map<String, Object>> list = db.where("wikiArticles", a -> r.p("wikiId").equals(a.get("appId")));
            list.sort(Comparator.comparingLong((Map<String, Object> a) -> num(a.get("updatedId"))).reversed());
            int size = r.qInt("size", 5);
            return Resp.json(list.subList(0, Math.min(size, list.size())));
        });
        s.route("GET", "/api/wiki-articles/{id}", r -> found(db.get("wikiArticles", r.p("id"))));
        s.route("GET", "/api/polls/{pollId}/selected-answers", r -> {
            if (db.get("polls", r.p("pollId")) == null) return Resp.error(404, "No such poll");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : db.where("pollAnswers", a -> r.p("pollId").equals(a.get("pollId")) && r.userId.equals(a.get("userId")))) {
                out.add(obj("id", a.get("id"), "optionId", a.get("optionId")));
            }
            return Resp.json(out);
        });
        s.route("PUT", "/api/polls/{pollId}/selected-answers", r -> {
            Map<String, Object> poll = db.get("polls", r.p("pollId"));
            if (poll == null) return Resp.error(404, "No such poll");
            if (bool(poll.get("closed"))) return Resp.error(400, "Poll closed");
            String optionId = str(r.json().get("optionId"));
            if (!((List<?>) poll.getOrDefault("options", List.of())).contains(optionId)) return Resp.error(400, "No such option");
            if (!bool(poll.get("multipleAnswers"))) {
                for (Map<String, Object> a : db.where("pollAnswers", a -> r.p("pollId").equals(a.get("pollId")) && r.userId.equals(a.get("userId")))) {
                    db.remove("pollAnswers", str(a.get("id")));
                }
            }
            Map<String, Object> answer = db.put("pollAnswers", obj("id", null, "pollId", r.p("pollId"), "userId", r.userId, "optionId", optionId));
            s.stomp.toTopic("/topic/timeline.poll", obj("type", "timeline:poll:updated", "targetId", r.p("pollId"), "content", pollData(db, r.p("pollId"))));
            return Resp.json(obj("id", answer.get("id"), "optionId", optionId));
        });
        s.route("DELETE", "/api/polls/{pollId}/selected-answers/{answerId}", r -> {
            Map<String, Object> poll = db.get("polls", r.p("pollId"));
            if (poll == null) return Resp.error(404, "No such poll");
            if (bool(poll.get("closed"))) return Resp.error(400, "Poll closed");
            Map<String, Object> answer = db.get("pollAnswers", r.p("answerId"));
            if (answer == null || !r.userId.equals(answer.get("userId"))) return Resp.error(404, "No such answer");
            db.remove("pollAnswers", r.p("answerId"));
            s.stomp.toTopic("/topic/timeline.poll", obj("type", "timeline:poll:updated", "targetId", r.p("pollId"), "content", pollData(db, r.p("pollId"))));
            return Resp.status(204);
        });
        s.route("GET", "/api/polls/{pollId}/votes", r ->
                db.get("polls", r.p("pollId")) == null ? Resp.error(404, "No such poll") : Resp.json(votes(db, r.p("pollId"))));
        s.route("POST", "/api/link-previews", r -> {
            List<Object> out = new ArrayList<>();
            int position = 0;
            for (Object u : (List<?>) r.json().getOrDefault("urls", List.of())) {
                out.add(preview(db, s, str(u), position++));
            }
            return Resp.json(out);
        });
        s.route("GET", "/api/pages/{pageId}/hero-teaser", r -> found(db.get("heroTeasers", r.p("pageId"))));
        s.route("GET", "/api/plugins/{pluginId}", r -> found(db.get("plugins", r.p("pluginId"))));
        s.route("POST", "/api/plugins/{pluginKey}/init", r -> {
            Map<String, Object> plugin = null;
            for (Map<String, Object> p : db.all("plugins")) if (r.p("pluginKey").equals(p.get("key")) || r.p("pluginKey").equals(p.get("id"))) plugin = p;
            if (plugin == null) return Resp.error(404, "No such plugin");
            Map<String, Object> init = db.put("pluginSessions", obj("id", null, "pluginId", plugin.get("id"), "iss", r.q("iss"), "jti", r.q("jti"),
                    "userId", r.userId, "context", r.body.isEmpty() ? null : Json.parse(r.body)));
            return Resp.json(obj("id", init.get("id"), "pluginId", plugin.get("id"), "userId", r.userId));
        });

        // ---- pages, communities and subscriptions
        s.route("GET", "/api/subscriptions/senders", r -> {
            Map<String, String> f = filters(r.q("filters"));
            List<Map<String, Object>> senders = new ArrayList<>();
            for (Map<String, Object> sub : db.where("subscriptions", x -> r.userId.equals(x.get("userId")))) {
                if (f.containsKey("type") && !f.get("type").equals(sub.get("senderType"))) continue;
                Map<String, Object> sender = db.get("pages", str(sub.get("senderId")));
                if (sender == null) sender = db.get("communities", str(sub.get("senderId")));
                if (sender != null) senders.add(sender(sender, str(sub.get("senderType"))));
            }
            return Resp.json(obj("page", StandInServer.page(senders, "displayName,ASC", r.qInt("page", 0), r.qInt("size", 20))));
        });
        s.route("GET", "/api/pages/by-ids", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.qList("ids")) {
                Map<String, Object> p = db.get("pages", id);
                if (p != null) out.add(p);
            }
            return Resp.json(out);
        });
        s.route("GET", "/api/pages", r -> {
            Map<String, String> f = filters(r.q("filters"), r.q("status"));
            boolean subscribedOnly = "SUBSCRIBED".equalsIgnoreCase(f.get("status"));
            List<Map<String, Object>> pages = db.where("pages", p -> matches(p, r.q("term"), "displayName", "description")
                    && (!subscribedOnly || db.get("subscriptions", r.userId + ":" + p.get("id")) != null));
            return Resp.json(StandInServer.page(pages, sortOf(r.q("sort")), r.qInt("page", 0), r.qInt("size", 20)));
        });
        s.route("GET", "/api/communities", r -> {
            Map<String, String> f = filters(r.q("filters"));
            boolean archived = "true".equals(f.get("archived"));
            List<Map<String, Object>> list = db.where("communities", c -> matches(c, r.q("term"), "displayName", "description")
                    && (!f.containsKey("archived") || bool(c.get("archived")) == archived));
            return Resp.json(StandInServer.page(list, sortOf(r.q("sort")), r.qInt("page", 0), r.qInt("size", 20)));
        });
        s.route("GET", "/api/subscriptions", r -> Resp.json(subscriptions(db, r.userId, r.qList("senderIds"))));
        // people: a user's profile (with whether the caller follows them), one's own profile changed, following
        // timeline: the signed-in user with their workspace permissions and flags (stored by the app at sign-in)
        s.route("GET", "/api/users/me", r -> {
            Map<String, Object> user = db.get("users", r.userId);
            if (user == null) return Resp.error(404, "No such user");
            return Resp.json(Store.publicUser(user));
        });
        // terms: the workspace's terms of use (the stored "terms"), and the user's acceptance of them kept on the user
        s.route("GET", "/api/terms", r -> {
            Map<String, Object> terms = db.get("terms", "workspace");
            return terms == null ? Resp.error(404, "No terms") : Resp.json(obj("url", terms.get("url")));
        });
        s.route("POST", "/api/terms/acceptance", r -> {
            db.get("users", r.userId).put("termsAcceptance", "ACCEPTED");
            return Resp.status(204);
        });
        // switches: the workspace's settings (the stored "settings", keyed by their names), which the app stores at sign-in
        s.route("GET", "/api/settings", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> setting : db.all("settings")) out.add(obj("key", setting.get("id"), "value", setting.get("value")));
            return Resp.json(out);
        });
        s.route("GET", "/api/users/{userId}/profile", r -> {
            Map<String, Object> user = db.get("users", r.p("userId"));
            if (user == null) return Resp.error(404, "No such user");
            Map<String, Object> out = Store.publicUser(user);
            out.put("follow", db.get("follows", r.userId + ":" + r.p("userId")) != null);
            return Resp.json(out);
        });
        s.route("PUT", "/api/users/{userId}/profile", r -> {
            if (!r.userId.equals(r.p("userId"))) return Resp.error(403, "Only your own profile");
            Map<String, Object> user = db.get("users", r.p("userId"));
            if (user == null) return Resp.error(404, "No such user");
            for (Map.Entry<String, Object> e : r.json().entrySet()) {
                if (List.of("email", "phone", "company", "department", "jobTitle", "about", "status").contains(e.getKey())) user.put(e.getKey(), e.getValue());
            }
            return Resp.json(Store.publicUser(user));
        });
        // people: events; each event keeps its invitees' answers ("invitees": userId -> status)
        s.route("GET", "/api/events", r -> {
            String status = r.q("status");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : db.all("events")) {
                Object mine = ((Map<?, ?>) e.get("invitees")).get(r.userId);
                if (mine == null || !(status == null || "ALL".equals(status) || status.equals(mine))) continue;
                Map<String, Object> shown = new LinkedHashMap<>(e);
                shown.remove("invitees");
                shown.put("status", mine);
                out.add(shown);
            }
            out.sort(Comparator.comparing(e -> ((Number) e.get("startDate")).longValue()));
            int from = Math.min(r.qInt("offset", 0), out.size());
            return Resp.json(new ArrayList<>(out.subList(from, Math.min(from + r.qInt("limit", 20), out.size()))));
        });
        s.route("GET", "/api/events/{id}", r -> {
            Map<String, Object> e = db.get("events", r.p("id"));
            if (e == null) return Resp.error(404, "No such event");
            Object mine = ((Map<?, ?>) e.get("invitees")).get(r.userId);
            if (mine == null) return Resp.error(403, "Not invited");
            Map<String, Object> shown = new LinkedHashMap<>(e);
            shown.remove("invitees");
            shown.put("status", mine);
            return Resp.json(shown);
        });
        s.route("PUT", "/api/events/{id}/status", r -> {
            Map<String, Object> e = db.get("events", r.p("id"));
            if (e == null) return Resp.error(404, "No such event");
            @SuppressWarnings("unchecked") Map<String, Object> invitees = (Map<String, Object>) e.get("invitees");
            if (!invitees.containsKey(r.userId)) return Resp.error(403, "Not invited");
            String status = str(r.json().get("status"));
            if (!List.of("PENDING", "ATTENDING", "NOT_ATTENDING", "MAYBE_ATTENDING").contains(status)) return Resp.error(400, "No such status");
            invitees.put(r.userId, status);
            return Resp.json(obj("id", r.p("id"), "status", status));
        });
        s.route("GET", "/api/events/{id}/participants", r -> {
            Map<String, Object> e = db.get("events", r.p("id"));
            if (e == null) return Resp.error(404, "No such event");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<?, ?> i : ((Map<?, ?>) e.get("invitees")).entrySet()) {
                Map<String, Object> u = db.get("users", str(i.getKey()));
                out.add(obj("userId", i.getKey(), "displayName", u == null ? null : u.get("displayName"), "status", i.getValue()));
            }
            return Resp.json(out);
        });
        s.route("POST", "/api/users/{userId}/reports", r -> {
            if (db.get("users", r.p("userId")) == null) return Resp.error(404, "No such user");
            String reason = str(r.json().get("reason"));
            if (reason == null || reason.isBlank()) return Resp.error(400, "No reason");
            db.put("reports", obj("id", null, "targetId", r.p("userId"), "userId", r.userId, "reason", reason));
            return Resp.status(204);
        });
        s.route("POST", "/api/users/{userId}/followers", r -> {
            if (db.get("users", r.p("userId")) == null) return Resp.error(404, "No such user");
            db.put("follows", obj("id", r.userId + ":" + r.p("userId"), "userId", r.userId, "followedId", r.p("userId")));
            return Resp.json(obj());
        });
        s.route("DELETE", "/api/users/{userId}/followers", r -> {
            db.remove("follows", r.userId + ":" + r.p("userId"));
            return Resp.json(obj());
        });
        s.route("GET", "/api/users/{userId}/subscriptions", r -> {
            if (!r.userId.equals(r.p("userId"))) return Resp.error(403, "Only your own subscriptions");
            return Resp.json(subscriptions(db, r.userId, r.qList("senderIds")));
        });
        s.route("POST", "/api/subscriptions", r -> {
            Map<String, Object> body = r.json();
            String senderId = str(body.get("senderId"));
            Map<String, Object> sender = db.get("pages", senderId);
            if (sender == null) sender = db.get("communities", senderId);
            if (sender == null) return Resp.error(404, "No such sender");
            String id = r.userId + ":" + senderId;
            if (db.get("subscriptions", id) == null) {
                sender.put("subscriberCount", num(sender.get("subscriberCount")) + 1);
            }
            db.put("subscriptions", obj("id", id, "userId", r.userId, "senderId", senderId, "pageId", body.get("pageId"),
                    "senderType", body.get("senderType"), "autoSubscribe", false));
            return Resp.json(obj("senderId", senderId, "pageId", body.get("pageId"), "senderType", body.get("senderType"), "autoSubscribe", false));
        });
        s.route("DELETE", "/api/subscriptions/{senderId}", r -> {
            Map<String, Object> sub = db.remove("subscriptions", r.userId + ":" + r.p("senderId"));
            if (sub == null) return Resp.error(404, "Not subscribed");
            Map<String, Object> sender = db.get("pages", r.p("senderId"));
            if (sender == null) sender = db.get("communities", r.p("senderId"));
            if (sender != null) sender.put("subscriberCount", Math.max(0, num(sender.get("subscriberCount")) - 1));
            return Resp.status(204);
        });

        // ---- communities of one local type, membership and following
        s.route("GET", "/api/communities/local", r -> {
            String type = String.valueOf(r.q("localType")).toUpperCase();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : db.all("communities")) {
                boolean member = db.get("memberships", r.userId + ":" + c.get("id")) != null;
                boolean following = db.get("subscriptions", r.userId + ":" + c.get("id")) != null;
                boolean keep = type.contains("SUB") || type.contains("FOLLOW") ? following
                        : type.contains("MEMBER") || type.contains("MY") || type.contains("JOIN") ? member
                        : !bool(c.get("archived"));
                if (keep) out.add(community(db, c, r.userId));
            }
            int from = Math.min(r.qInt("offset", 0), out.size());
            return Resp.json(out.subList(from, Math.min(from + r.qInt("size", 20), out.size())));
        });
        s.route("GET", "/api/communities/{communityId}", r -> {
            Map<String, Object> c = db.get("communities", r.p("communityId"));
            return c == null ? Resp.error(404, "No such community") : Resp.json(community(db, c, r.userId));
        });
        s.route("POST", "/api/communities/{communityId}/members", r -> {
            Map<String, Object> c = db.get("communities", r.p("communityId"));
            if (c == null) return Resp.error(404, "No such community");
            db.put("memberships", obj("id", r.userId + ":" + c.get("id"), "userId", r.userId, "communityId", c.get("id")));
            Map<String, Object> chat = communityChat(db, c, r.userId, true);
            s.stomp.toMembers(chat, "/user/topic/messaging", obj("type", "CHANNEL_UPDATED", "content", chat));
            return Resp.json(community(db, c, r.userId));
        });
        s.route("DELETE", "/api/communities/{communityId}/members", r -> {
            Map<String, Object> c = db.get("communities", r.p("communityId"));
            if (c == null) return Resp.error(404, "No such community");
            db.remove("memberships", r.userId + ":" + c.get("id"));
            Map<String, Object> chat = communityChat(db, c, r.userId, false);
            // as leaving the chat itself: the one who left is told it is gone, the members see it changed
            s.stomp.toUser(r.userId, "/user/topic/messaging", obj("type", "CHANNEL_DELETED", "content", obj("channelId", chat.get("id"))));
            s.stomp.toMembers(chat, "/user/topic/messaging", obj("type", "CHANNEL_UPDATED", "content", chat));
            return Resp.json(community(db, c, r.userId));
        });
        s.route("POST", "/api/communities/{communityId}/subscription", r -> {
            Map<String, Object> c = db.get("communities", r.p("communityId"));
            if (c == null) return Resp.error(404, "No such community");
            db.put("subscriptions", obj("id", r.userId + ":" + c.get("id"), "userId", r.userId, "senderId", c.get("id"),
                    "senderType", "community", "autoSubscribe", false));
            return Resp.json(community(db, c, r.userId));
        });
        s.route("DELETE", "/api/communities/{communityId}/subscription", r -> {
            Map<String, Object> c = db.get("communities", r.p("communityId"));
            if (c == null) return Resp.error(404, "No such community");
            db.remove("subscriptions", r.userId + ":" + c.get("id"));
            return Resp.json(community(db, c, r.userId));
        });
        s.route("PUT", "/api/subscriptions/{senderId}/muted", r -> {
            Map<String, Object> sub = db.get("subscriptions", r.userId + ":" + r.p("senderId"));
            if (sub == null) return Resp.error(404, "Not subscribed");
            sub.put("muted", Boolean.parseBoolean(r.q("muted")));
            db.put("subscriptions", sub);
            return Resp.status(204);
        });
        s.route("POST", "/api/pages/{pageId}/views", r -> {
            if (db.get("pages", r.p("pageId")) == null) return Resp.error(404, "No such page");
            Long start = r.qLong("start");
            Long end = r.qLong("end");
            if (start == null || end == null || end < start) return Resp.error(400, "Bad time range");
            db.put("pageViews", obj("id", null, "pageId", r.p("pageId"), "userId", r.userId, "start", start, "end", end));
            return Resp.status(204);
        });

        // ---- files of posts (composer): the body is the file, its name a parameter
        s.route("POST", "/api/files", r -> {
            String name = r.q("name");
            if (name == null || name.isBlank() || r.bytes.length == 0) return Resp.error(400, "No file");
            String type = r.raw.getHeader("Content-Type");
            Map<String, Object> file = db.put("uploads", obj("id", null, "name", name, "contentType", type,
                    "length", (long) r.bytes.length, "userId", r.userId, "content", java.util.Base64.getEncoder().encodeToString(r.bytes)));
            file.put("downloadUrl", "https://" + s.host() + "/api/files/" + file.get("id") + "/content");
            return Resp.json(obj("id", file.get("id"), "name", name, "contentType", type, "length", (long) r.bytes.length,
                    "downloadUrl", file.get("downloadUrl")));
        });
        // an uploaded file's content, for its uploader, the members of a chat it was sent in and whoever sees a comment with it
        s.route("GET", "/api/files/{id}/content", r -> {
            Map<String, Object> f = db.get("uploads", r.p("id"));
            if (f == null) return Resp.error(404, "No such file");
            java.util.function.Predicate<Map<String, Object>> withFile = m -> ((List<?>) m.getOrDefault("attachments", List.of())).stream()
                    .anyMatch(a -> f.get("id").equals(a instanceof Map ? ((Map<?, ?>) a).get("id") : a));
            boolean visible = r.userId.equals(f.get("userId")) || !db.where("comments", withFile).isEmpty()
                    || !db.where("messages", m -> withFile.test(m) && isMember(db.get("channels", str(m.get("channelId"))), r.userId)).isEmpty();
            if (!visible) return Resp.error(404, "No such file");
            return Resp.bytes(java.util.Base64.getDecoder().decode(str(f.get("content"))), str(f.getOrDefault("contentType", "application/octet-stream")));
        });

        // ---- timeline, senders, homepages and apps
        s.route("GET", "/api/timeline-items", r -> {
            String type = r.q("type");
            String senderId = r.q("senderId"); // a sender's timeline: the items posted to it
            List<Map<String, Object>> items = db.where("timelineItems", t -> senderId != null ? senderId.equals(t.get("recipientId"))
                    : !"personal".equals(type) || r.userId.equals(t.get("authorId")) || r.userId.equals(t.get("recipientId"))
                    || db.get("subscriptions", r.userId + ":" + t.get("recipientId")) != null);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : items) out.add(timelineItem(db, t, r.userId));
            return Resp.json(StandInServer.page(out, "created,DESC", r.qInt("page", 0), r.qInt("size", 20)));
        });
        s.route("POST", "/api/timeline-items", r -> {
            Map<String, Object> body = r.json();
            if (!r.userId.equals(body.get("authorId"))) return Resp.error(403, "Posts are written as yourself");
            String text = str(body.get("text"));
            if (text == null || text.isBlank()) return Resp.error(400, "Empty post");
            String recipient = str(body.get("recipientId"));
            if (db.get("users", recipient) == null && db.get("pages", recipient) == null && db.get("communities", recipient) == null) {
                return Resp.error(404, "No such recipient");
            }
            Map<String, Object> item = db.put("timelineItems", obj("id", null, "type", "POST", "authorId", r.userId, "recipientId", recipient,
                    "text", text, "created", System.currentTimeMillis(), "attachments", body.getOrDefault("attachments", List.of()),
                    "linkPreviewUrls", body.getOrDefault("linkPreviewUrls", List.of())));
            Map<String, Object> shown = timelineItem(db, item, r.userId);
            if (db.get("users", recipient) != null && !recipient.equals(r.userId)) {
                Map<String, Object> n = db.put("notifications", obj("id", null, "userId", recipient, "category", "TIMELINE_ITEM",
                        "message", text, "created", System.currentTimeMillis(), "read", false, "authorId", r.userId,
                        "target", obj("name", "timeline-item", "params", obj("id", item.get("id")))));
                s.stomp.toUser(recipient, "/user/topic/notification", obj("type", "NOTIFICATION_CREATED", "content", notification(db, n)));
            }
            for (Map<String, Object> u : db.all("users")) {
                s.stomp.toUser(str(u.get("id")), "/user/topic/timeline.item.created", obj("type", "ITEM_CREATED", "content", shown));
            }
            return Resp.json(shown);
        });
        s.route("GET", "/api/timeline-items/{id}", r -> {
            Map<String, Object> t = db.get("timelineItems", r.p("id"));
            return t == null ? Resp.error(404, "No such item") : Resp.json(timelineItem(db, t, r.userId));
        });
        s.route("POST", "/api/timeline-items/{id}/reports", r -> {
            if (db.get("timelineItems", r.p("id")) == null) return Resp.error(404, "No such item");
            String reason = str(r.json().get("reason"));
            if (reason == null || reason.isBlank()) return Resp.error(400, "No reason");
            db.put("reports", obj("id", null, "targetId", r.p("id"), "userId", r.userId, "reason", reason));
            return Resp.status(204);
        });
        // the signed-in user's bookmark, subscription and read time of a timeline item
        s.route("GET", "/api/timeline-items/{id}/social", r -> {
            if (db.get("timelineItems", r.p("id")) == null) return Resp.error(404, "No such item");
            String key = r.userId + ":" + r.p("id");
            return Resp.json(obj("bookmarked", db.get("bookmarks", key) != null, "subscribed", db.get("itemSubscriptions", key) != null));
        });
        s.route("POST", "/api/bookmarks/{targetType}/{targetId}", r -> {
            if (db.get("timelineItems", r.p("targetId")) == null) return Resp.error(404, "No such item");
            return Resp.json(db.put("bookmarks", obj("id", r.userId + ":" + r.p("targetId"), "userId", r.userId,
                    "targetId", r.p("targetId"), "targetType", r.p("targetType"))));
        });
        s.route("DELETE", "/api/bookmarks/{targetType}/{targetId}", r ->
                db.remove("bookmarks", r.userId + ":" + r.p("targetId")) == null ? Resp.error(404, "Not bookmarked") : Resp.status(204));
        s.route("POST", "/api/timeline-items/{id}/subscription", r -> {
            if (db.get("timelineItems", r.p("id")) == null) return Resp.error(404, "No such item");
            db.put("itemSubscriptions", obj("id", r.userId + ":" + r.p("id"), "userId", r.userId, "targetId", r.p("id")));
            return Resp.status(204);
        });
        s.route("DELETE", "/api/timeline-items/{id}/subscription", r ->
                db.remove("itemSubscriptions", r.userId + ":" + r.p("id")) == null ? Resp.error(404, "Not subscribed") : Resp.status(204));
        s.route("PUT", "/api/timeline-items/{id}/read", r -> {
            if (db.get("timelineItems", r.p("id")) == null) return Resp.error(404, "No such item");
            db.put("reads", obj("id", r.userId + ":" + r.p("id"), "userId", r.userId, "targetId", r.p("id"), "readAt", r.qLong("time")));
            return Resp.status(204);
        });
        s.route("GET", "/api/senders/{senderId}", r -> {
            Map<String, Object> sender = db.get("pages", r.p("senderId"));
            if (sender == null) sender = db.get("communities", r.p("senderId"));
            if (sender == null) sender = db.get("homepages", r.p("senderId"));
            if (sender == null && db.get("users", r.p("senderId")) != null) sender = Store.publicUser(db.get("users", r.p("senderId")));
            return sender == null ? Resp.error(404, "No such sender")
                    : Resp.json(obj("id", sender.get("id"), "slug", sender.get("slug") == null ? sender.get("id") : sender.get("slug"),
                            "created", 0L, "modified", 0L, "public", true, "imageUrls", obj(), "displayName", sender.get("displayName")));
        });
        s.route("GET", "/api/homepages", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : db.all("homepages")) out.add(app(h));
            return Resp.json(out);
        });
        s.route("GET", "/api/senders/{senderId}/widgets", r -> {
            List<Map<String, Object>> list = db.where("widgets", w -> r.p("senderId").equals(w.get("senderId")));
            list.sort(Comparator.comparingLong((Map<String, Object> w) -> num(w.get("order"))));
            return Resp.json(list);
        });
        s.route("GET", "/api/senders/{senderId}/apps", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : db.where("apps", a -> r.p("senderId").equals(a.get("senderId")))) out.add(app(a));
            return Resp.json(out);
        });

        // ---- form apps: a form app of a sender, its fields, the entries sent to it
        s.route("GET", "/api/senders/{senderId}/apps/{appId}/form", r -> {
            Map<String, Object> app = formApp(db, r);
            if (app == null) return Resp.error(404, "No such form");
            return Resp.json(obj("id", app.get("id"), "key", "form", "name", app.get("displayName"),
                    "displayName", app.get("displayName"), "senderId", app.get("senderId"), "active", true, "settings", app.get("settings")));
        });
        s.route("GET", "/api/senders/{senderId}/apps/{appId}/form/fields", r -> {
            if (formApp(db, r) == null) return Resp.error(404, "No such form");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : db.where("formFields", f -> r.p("appId").equals(f.get("appId")))) {
                Map<String, Object> field = new LinkedHashMap<>(f);
                field.remove("updatedId");
                out.add(field);
            }
            return Resp.json(out);
        });
        s.route("POST", "/api/senders/{senderId}/apps/{appId}/form/entries", r -> {
            if (formApp(db, r) == null) return Resp.error(404, "No such form");
            Map<String, Object> values = new LinkedHashMap<>();
            for (Object o : (List<?>) Json.parse(r.body)) {
                Map<?, ?> v = (Map<?, ?>) o;
                values.put(str(v.get("fieldId")), v.get("value"));
            }
            for (Map<String, Object> f : db.where("formFields", f -> r.p("appId").equals(f.get("appId")))) {
                Object v = values.get(str(f.get("id")));
                boolean empty = v == null || "".equals(v) || Boolean.FALSE.equals(v) && "checkbox".equals(f.get("key"));
                if (bool(f.get("required")) && empty) return Resp.error(400, "Field " + f.get("name") + " is required");
            }
            db.put("formEntries", obj("id", "entry-" + db.nextSeq(), "appId", r.p("appId"), "userId", r.userId, "values", values));
            return Resp.status(201);
        });

        // ---- files: a file's details and its content
        s.route("GET", "/api/senders/{senderId}/documents/{id}", r -> {
            Map<String, Object> f = senderFile(db, r);
            if (f == null) return Resp.error(404, "No such file");
            Map<String, Object> author = db.get("users", str(f.get("authorId")));
            return Resp.json(obj("id", f.get("id"), "senderId", r.p("senderId"), "parentId", f.get("appId"),
                    "displayName", f.get("title") != null ? f.get("title") : f.get("name"), "contentType", f.get("contentType"),
                    "modified", f.get("created"), "authorName", author == null ? null : author.get("displayName")));
        });
        s.route("GET", "/api/senders/{senderId}/documents/{id}/content", r -> {
            Map<String, Object> f = senderFile(db, r);
            if (f == null) return Resp.error(404, "No such file");
            Resp resp = new Resp(200, "Content of " + f.get("name"), str(f.getOrDefault("contentType", "application/octet-stream")));
            resp.headers.put("Content-Disposition", "attachment; filename=\"" + f.get("name") + "\"");
            return resp;
        });

        // ---- push: the device token of the signed-in user
        s.route("POST", "/api/push/devices", r -> {
            Map<String, Object> body = r.json();
            String token = str(body.get("token"));
            if (token == null || token.isEmpty()) return Resp.error(400, "No token");
            db.put("devices", obj("id", token, "token", token, "userId", r.userId, "platform", body.get("platform")));
            return Resp.status(204);
        });
        // ---- the signed-in user's notification settings: the workspace's groups, the user's own once changed
        s.route("GET", "/api/users/me/notification-settings", r -> Resp.json(notificationSettings(db, r.userId)));
        s.route("PUT", "/api/users/me/notification-settings", r -> {
            Map<String, Object> group = r.json();
            if (db.get("notificationSettings", "default:" + group.get("groupName")) == null) return Resp.error(404, "No such group");
            group.put("id", r.userId + ":" + group.get("groupName"));
            db.put("notificationSettings", group);
            return Resp.json(notificationSettings(db, r.userId));
        });
    }

    static Map<String, Object> community(Store db, Map<String, Object> c, String userId) {
        long members = db.where("memberships", m -> c.get("id").equals(m.get("communityId"))).size();
        return obj("id", c.get("id"), "slug", c.get("slug"), "displayName", c.get("displayName"), "description", c.get("description"),
                "color", c.getOrDefault("color", ""), "visibility", c.getOrDefault("visibility", "PUBLIC"),
                "membershipStatus", db.get("memberships", userId + ":" + c.get("id")) != null ? "MEMBER" : "NONE",
                "subscribed", db.get("subscriptions", userId + ":" + c.get("id")) != null, "memberCount", members);
    }

    /** The notification settings of [userId]: each group of the workspace ("default:" ids), as the user changed it or not. */
    static List<Object> notificationSettings(Store db, String userId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : db.where("notificationSettings", g -> str(g.get("id")).startsWith("default:"))) {
            Map<String, Object> own = db.get("notificationSettings", userId + ":" + d.get("groupName"));
            Map<String, Object> g = own != null ? own : d;
            out.add(obj("groupName", g.get("groupName"), "notificationChannelSettingResponseBody", g.get("notificationChannelSettingResponseBody")));
        }
        return out;
    }

    /** The community's chat: a group channel of the community's id, which [userId] joins or leaves with it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> communityChat(Store db, Map<String, Object> c, String userId, boolean member) {
        Map<String, Object> channel = db.get("channels", str(c.get("id")));
        if (channel == null) channel = obj("id", c.get("id"), "name", c.get("displayName"), "type", "GROUP", "blocked", false, "members", new ArrayList<>());
        List<Object> members = (List<Object>) channel.get("members");
        members.removeIf(m -> userId.equals(((Map<?, ?>) ((Map<?, ?>) m).get("user")).get("id")));
        members.add(obj("user", Store.publicUser(db.get("users", userId)), "isActive", member, "isLeft", !member));
        return db.put("channels", channel);
    }

    /** The file [id] of an app of sender [senderId], or null. */
    static Map<String, Object> senderFile(Store db, Req r) {
        Map<String, Object> f = db.get("files", r.p("id"));
        if (f == null) return null;
        Map<String, Object> app = db.get("apps", str(f.get("appId")));
        return app != null && r.p("senderId").equals(app.get("senderId")) ? f : null;
    }

    static Map<String, Object> formApp(Store db, Req r) {
        Map<String, Object> app = db.get("apps", r.p("appId"));
        return app != null && "form".equals(app.get("key")) && r.p("senderId").equals(app.get("senderId")) ? app : null;
    }

    static Map<String, Object> app(Map<String, Object> a) {
        return obj("id", a.get("id"), "key", a.get("key"), "displayName", a.get("displayName"), "senderId", a.get("senderId"),
                "rootFolderId", a.get("rootFolderId"), "isEnabled", !Boolean.FALSE.equals(a.get("isEnabled")));
    }

    static Map<String, Object> timelineItem(Store db, Map<String, Object> t, String userId) {
        Map<String, Object> author = db.get("users", str(t.get("authorId")));
        List<Map<String, Object>> likes = db.where("likes", l -> t.get("id").equals(l.get("targetId")));
        boolean mine = false;
        for (Map<String, Object> l : likes) if (userId.equals(l.get("userId"))) mine = true;
        long comments = db.where("comments", c -> t.get("id").equals(c.get("targetId"))).size();
        Map<String, Object> out = new LinkedHashMap<>(t);
        out.remove("updatedId");
        out.put("authorName", author == null ? null : author.get("displayName"));
        out.put("message", t.get("text"));
        out.put("likeCount", obj("count", (long) likes.size(), "likedBySender", mine));
        out.put("commentCount", comments);
        out.put("permissions", obj("comment", true, "like", true, "delete", userId.equals(t.get("authorId"))));
        return out;
    }

    static Map<String, Object> comment(Store db, Map<String, Object> c) {
        Map<String, Object> author = db.get("users", str(c.get("authorId")));
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.remove("updatedId");
        out.put("authorName", author == null ? null : author.get("displayName"));
        out.putIfAbsent("created", 0L);
        out.put("replyCount", (long) db.where("comments", r -> c.get("id").equals(r.get("targetId"))).size());
        List<Object> files = new ArrayList<>(); // the attached files (api/files) by id and name
        for (Object id : (List<?>) c.getOrDefault("attachments", List.of())) {
            Map<String, Object> f = db.get("uploads", str(id));
            files.add(f == null ? obj("id", id) : obj("id", id, "name", f.get("name"), "contentType", f.get("contentType"), "downloadUrl", f.get("downloadUrl")));
        }
        out.put("attachments", files);
        return out;
    }

    static Map<String, Object> likeCount(Store db, String targetType, String targetId, String userId) {
        List<Map<String, Object>> likes = db.where("likes", l -> targetId.equals(l.get("targetId")) && targetType.equals(l.get("targetType")));
        boolean mine = false;
        for (Map<String, Object> l : likes) if (userId.equals(l.get("userId"))) mine = true;
        return obj("count", (long) likes.size(), "likedBySender", mine);
    }

    static String sortOf(String sort) {
        if (sort == null) return "displayName,ASC";
        String field = sort.split(",")[0];
        // "displayNameSort.en" / "displayName.sort" sort by the display name
        if (field.startsWith("displayName")) return "displayName," + (sort.toUpperCase().endsWith("DESC") ? "DESC" : "ASC");
        return sort;
    }

    static List<Object> subscriptions(Store db, String userId, List<String> senderIds) {
        List<Object> out = new ArrayList<>();
        for (String id : senderIds) {
            Map<String, Object> sub = db.get("subscriptions", userId + ":" + id);
            if (sub != null) out.add(obj("senderId", id, "senderType", sub.get("senderType"), "autoSubscribe", bool(sub.get("autoSubscribe"))));
        }
        return out;
    }

    /**
     * A poll's results as the app's PollDataResponse: votes per option index, the total, and each
     * option's share as text ("66.7%"). A broadcast names no user's own vote.
     */
    static Map<String, Object> pollData(Store db, String pollId) {
        List<Object> votes = votes(db, pollId);
        long total = 0;
        for (Object v : votes) total += (Long) ((Map<?, ?>) v).get("count");
        Map<String, Object> answers = new LinkedHashMap<>();
        Map<String, Object> percentages = new LinkedHashMap<>();
        for (int i = 0; i < votes.size(); i++) {
            long count = (Long) ((Map<?, ?>) votes.get(i)).get("count");
            answers.put(String.valueOf(i), count);
            percentages.put(String.valueOf(i), String.format(java.util.Locale.ROOT, "%.1f%%", total == 0 ? 0.0 : 100.0 * count / total));
        }
        return obj("totalVotes", total, "answers", answers, "votePercentages", percentages);
    }

    static List<Object> votes(Store db, String pollId) {
        Map<String, Object> poll = db.get("polls", pollId);
        List<Object> out = new ArrayList<>();
        for (Object option : (List<?>) poll.getOrDefault("options", List.of())) {
            long count = db.where("pollAnswers", a -> pollId.equals(a.get("pollId")) && option.equals(a.get("optionId"))).size();
            out.add(obj("optionId", option, "count", count));
        }
        return out;
    }

    static Map<String, Object> likeCounts(Store db, Req r, boolean reactions) {
        Map<String, Object> out = new LinkedHashMap<>();
        String targetType = r.q("targetType");
        String userId = r.q("userId") == null ? r.userId : r.q("userId");
        for (String id : r.qList("ids")) {
            List<Map<String, Object>> likes = db.where("likes", l -> id.equals(l.get("targetId")) && Objects.equals(targetType, l.get("targetType")));
            Map<String, Object> mine = null;
            for (Map<String, Object> l : likes) if (userId.equals(l.get("userId"))) mine = l;
            Map<String, Object> count = obj("count", (long) likes.size(), "likedBySender", mine != null);
            if (reactions) count.put("senderReaction", mine == null ? null : mine.get("reaction"));
            out.put(id, count);
        }
        return out;
    }

    static Map<String, Object> preview(Store db, StandInServer s, String url, int position) {
        URI uri = URI.create(url);
        String host = uri.getHost() == null ? "" : uri.getHost();
        int dot = host.lastIndexOf('.');
        Map<String, Object> known = null;
        for (Map<String, Object> v : db.all("linkTargets")) if (url.equals(v.get("url"))) known = v;
        Map<String, Object> p = obj("url", url, "tld", dot < 0 ? host : host.substring(dot + 1), "internal", s.host().startsWith(host),
                "title", known != null ? known.get("title") : host, "type", known != null ? known.get("type") : "LINK", "position", (long) position);
        if (known != null) {
            p.put("thumbnailUrl", known.get("thumbnailUrl"));
            p.put("description", known.get("description"));
        }
        return p;
    }

    static String loginPage(String error) {
        return "<html><head><title>Sign in</title></head><body><h1>Sign in</h1>"
                + (error == null ? "" : "<p class=\"error\">" + error + "</p>")
                + "<form method=\"post\" action=\"/f/login\"><input name=\"username\" placeholder=\"User name\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\"><button type=\"submit\">Sign in</button></form>"
                + "<script>if(window.AndroidJavascriptBridge){AndroidJavascriptBridge.postMessage(JSON.stringify("
                + "{type:'com.quaranix.messenger.android.feature.onboard.weblogin.ScriptMessage.OnContextLoaded'}));}</script></body></html>";
    }
}
