// Local stand-in of the app's servers: one MockWebServer on 127.0.0.1 serving every API of the app.
package localserver;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The servers of the app in one, over in-memory state seeded from {@code stubs/localserver/seed.json}.
 * All services share one base URL; their paths don't collide:
 * <ul>
 * <li>{@code POST .../velmerenAPI?output=JSON}: the "req=" API (and the sign-in login)</li>
 * <li>{@code POST .../velmerenAPI/validation}: the registration's field validator</li>
 * <li>{@code POST token}: sign-in token</li>
 * <li>{@code login}, {@code ping}, {@code experts/...}: the advisor API</li>
 * <li>{@code [...]/attachments/chat}, {@code [...]/attachments/<path>}: attachments</li>
 * <li>{@code getfreecontent}: horoscope content</li>
 * <li>{@code api/v2/locales/<code>/download}: PhraseApp translations</li>
 * <li>{@code graphql}: the GraphQL operations</li>
 * <li>{@code chat/websocket}: the chat websocket (see {@link #websocketUrl()})</li>
 * <li>{@code <project>/<region>/<function>}: callable Cloud Functions, as their emulator serves them</li>
 * </ul>
 */
public final class LocalServer {
    private final Store store;
    private final MockWebServer server = new MockWebServer();
    private final AdvisorApi advisorApi;
    private final MemberApi memberApi;
    private final SideApis sideApis;
    private final GraphQl graphQl;
    private final ChatRelay chat;

    /** A server over the seed at {@code stubs/localserver/seed.json} (relative to the working directory). */
    public LocalServer() throws IOException {
        this(Paths.get(Store.DEFAULT_SEED));
    }

    public LocalServer(Path seed) throws IOException {
        store = new Store(seed);
        // one log line per request is noise in the app's run
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        advisorApi = new AdvisorApi(store);
        memberApi = new MemberApi(store);
        sideApis = new SideApis(store);
        graphQl = new GraphQl(store, memberApi);
        chat = new ChatRelay(store);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return route(new Exchange(request));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return Exchange.json(500, Json.of("error", String.valueOf(e)));
                }
            }
        });
    }

    private MockResponse route(Exchange ex) {
        String p = ex.path;
        if (p.endsWith("velmerenAPI")) return memberApi.handle(ex);
        if (p.endsWith("velmerenAPI/validation")) return memberApi.validation(ex);
        if (p.equals("token")) return sideApis.token(ex);
        if (advisorApi.handles(p)) return advisorApi.handle(ex);
        if (p.equals("graphql") || p.endsWith("/graphql")) return graphQl.handle(ex);
        if (p.startsWith("chat") && p.contains("websocket")) return chat.upgrade(ex);
        if (p.startsWith("attachments/") || p.contains("/attachments/")) return sideApis.attachments(ex);
        if (p.endsWith("getfreecontent")) return sideApis.horoscope(ex);
        if (p.startsWith("api/v2/locales/") || p.contains("/api/v2/locales/")) return sideApis.phraseApp(ex);
        if (p.matches("[^/]+/[a-z]+-[a-z]+[0-9]+/[A-Za-z]+")) return sideApis.function(ex);
        return Exchange.notFound();
    }

    /** Binds 127.0.0.1 on a free port. */
    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        synchronized (store) {
            store.baseUrl = url();
        }
    }

    /** A stored field of a customer (found by e-mail or member id) as text, null when absent: what the server stored. */
    public String customerField(String login, String field) {
        synchronized (store) {
            com.google.gson.JsonObject c = store.customerByLogin(login);
            return c == null ? null : Json.str(c, field);
        }
    }

    /** The support mails the "mailSupport" function has taken, oldest first: each {email, subject, text}. */
    public java.util.List<java.util.Map<String, String>> supportMails() {
        synchronized (store) {
            java.util.List<java.util.Map<String, String>> out = new java.util.ArrayList<>();
            for (com.google.gson.JsonObject m : Json.objects(store.list("supportMails"))) {
                java.util.Map<String, String> mail = new java.util.LinkedHashMap<>();
                for (String k : new String[]{"email", "subject", "text"}) mail.put(k, Json.str(m, k));
                out.add(mail);
            }
            return out;
        }
    }

    /** The addresses the server has sent mails to (the "outbox": password resets), oldest first. */
    public java.util.List<String> outboxRecipients() {
        synchronized (store) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (com.google.gson.JsonObject m : Json.objects(store.list("outbox"))) out.add(Json.str(m, "to"));
            return out;
        }
    }

    /** A stored field of the newest chat as text (e.g. "no", "expertParticipantId", "messages"), null without chats. */
    public String lastChatField(String field) {
        synchronized (store) {
            com.google.gson.JsonArray chats = store.list("chats");
            return chats.size() == 0 ? null : Json.str(chats.get(chats.size() - 1).getAsJsonObject(), field);
        }
    }

    /** A stored field of the newest call connection (e.g. "listingNo", "connectionPackageNo"), null without calls. */
    public String lastConnectionField(String field) {
        synchronized (store) {
            com.google.gson.JsonArray connections = store.list("connections");
            return connections.size() == 0 ? null : Json.str(connections.get(connections.size() - 1).getAsJsonObject(), field);
        }
    }

    /** The base URL of every service, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** The address of the chat websocket. */
    public String websocketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/chat/websocket";
    }

    public int port() {
        return server.getPort();
    }

    public void shutdown() throws IOException {
        chat.closeAll();
        server.shutdown();
    }
}
