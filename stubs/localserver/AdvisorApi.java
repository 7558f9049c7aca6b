// Local stand-in of the app's servers: the advisor (reader) REST API.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * POST login, GET ping, GET/PUT experts/{no}, GET/PUT experts/{no}/services,
 * GET/PUT/POST experts/{no}/phones, DELETE experts/{no}/phones/{terminalNo},
 * GET/POST/DELETE experts/{no}/rota. Calls after the login need "Authorization: Bearer <token>".
 */
final class AdvisorApi {
    /** the switch names of Availability.ServiceName, in the order of Services (calls, chats, free, prs) */
    static final String PHONE = "phone", CHAT = "chat", FREE = "phone_free_option", PRS = "phone_0190";
    static final String AVAILABLE = "Available", UNAVAILABLE = "Unavailable";

    private final Store store;

    AdvisorApi(Store store) {
        this.store = store;
    }

    boolean handles(String path) {
        return path.equals("login") || path.equals("ping") || path.startsWith("experts/") || path.equals("experts");
    }

    MockResponse handle(Exchange ex) {
        synchronized (store) {
            if (ex.path.equals("ping") && ex.method.equals("GET")) {
                return Exchange.ok(Json.of("runlevel", Json.str(store.root, "runlevel", "YES")));
            }
            if (ex.path.equals("login") && ex.method.equals("POST")) {
                return login(ex);
            }
            String[] parts = ex.path.split("/");
            if (parts.length < 2) return Exchange.notFound();
            JsonObject advisor = store.advisorByNo(parts[1]);
            if (advisor == null) return Exchange.notFound();
            MockResponse refused = checkToken(ex, advisor);
            if (refused != null) return refused;
            String sub = parts.length > 2 ? parts[2] : "";
            switch (sub) {
                case "":
                    if (ex.method.equals("PUT")) updateProfile(advisor, ex.json());
                    return Exchange.ok(profile(advisor));
                case "services":
                    if (ex.method.equals("PUT")) putServices(advisor, ex.json());
                    return Exchange.ok(services(advisor));
                case "phones":
                    return phones(ex, advisor, parts.length > 3 ? parts[3] : null);
                case "rota":
                    return rota(ex, advisor);
                default:
                    return Exchange.notFound();
            }
        }
    }

    // region login and token

    private MockResponse login(Exchange ex) {
        JsonElement body = ex.json();
        JsonObject credentials = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String username = Json.str(credentials, "username");
        String password = Json.str(credentials, "password");
        JsonObject advisor = store.advisorByUsername(username);
        if (advisor == null) {
            // a customer is a member, but not an expert
            JsonObject customer = store.customerByLogin(username);
            if (customer == null) {
                return errors(404, "error.login.nomember");
            }
            if (!password(customer).equals(password)) {
                return errors(401, "error.login.wrongpassword");
            }
            return errors(403, "member is not an expert");
        }
        if (!password(advisor).equals(password)) {
            return errors(401, "error.login.wrongpassword");
        }
        if (Json.bool(advisor, "blocked", false)) {
            return errors(403, "error.login.memberblocked");
        }
        String token = store.newToken();
        store.advisorTokens.put(token, Json.str(advisor, "expertNo"));
        JsonObject model = new JsonObject();
        model.add("token", Json.of("authToken", token));
        model.add("expert", profile(advisor));
        model.add("expertSwitches", switches(advisor));
        model.add("terminals", Json.arr(advisor, "phones").deepCopy());
        model.add("rota", sortedRota(advisor));
        return Exchange.ok(model);
    }

    private static String password(JsonObject account) {
        return Json.str(account, "password", "");
    }

    private MockResponse checkToken(Exchange ex, JsonObject advisor) {
        String auth = ex.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return errors(401, "error.login.notloggedin");
        }
        String expertNo = store.advisorTokens.get(auth.substring("Bearer ".length()).trim());
        if (expertNo == null) {
            return errors(401, "error.login.notloggedin");
        }
        if (!expertNo.equals(Json.str(advisor, "expertNo"))) {
            return errors(403, "error.login.no_login_permission_on_this_site");
        }
        return null;
    }

    static MockResponse errors(int code, String... errorCodes) {
        JsonArray list = new JsonArray();
        for (String c : errorCodes) list.add(Json.of("error", c));
        return Exchange.json(code, Json.of("errors", list));
    }

    // endregion

    // region profile

    /** The ExpertProfile JSON of an advisor. */
    JsonObject profile(JsonObject a) {
        JsonObject p = new JsonObject();
        p.addProperty("expertNo", Json.str(a, "expertNo"));
        p.addProperty("expertId", Json.str(a, "expertId"));
        p.addProperty("firstName", Json.str(a, "firstName"));
        p.addProperty("lastName", Json.str(a, "lastName"));
        p.addProperty("photoPath", store.url(Json.str(a, "photoPath")));
        p.addProperty("status", status(a));
        p.addProperty("language", Json.str(a, "language"));
        p.addProperty("country", Json.str(a, "country"));
        p.addProperty("actualAdvice", Json.str(a, "note", ""));
        p.add("balance", Json.copy(Json.obj(a, "balance")));
        p.add("expertSwitches", switches(a));
        p.add("terminals", Json.arr(a, "phones").deepCopy());
        p.add("pause", Json.copy(Json.obj(a, "pause")));
        return p;
    }

    /**
     * The status follows the state: PAUSE while paused, BUSY while in a session, FREE when a paid
     * phone or chat service is switched on, otherwise OFFLINE.
     */
    static String status(JsonObject a) {
        if (Json.bool(Json.obj(a, "pause"), "activated", false)) return "PAUSE";
        if (Json.bool(a, "inSession", false)) return "BUSY";
        JsonObject s = Json.obj(a, "services");
        for (String name : new String[]{PHONE, CHAT, PRS}) {
            String state = Json.str(s, name);
            if (AVAILABLE.equalsIgnoreCase(state) || "Scheduled".equalsIgnoreCase(state)) return "FREE";
        }
        return "OFFLINE";
    }

    private void updateProfile(JsonObject a, JsonElement body) {
        if (!body.isJsonObject()) return;
        JsonObject p = body.getAsJsonObject();
        String note = Json.str(p, "actualAdvice");
        if (note != null && !note.equals(Json.str(a, "note"))) a.addProperty("noteTime", System.currentTimeMillis());
        for (String[] m : new String[][]{{"firstName", "firstName"}, {"lastName", "lastName"}, {"photoPath", "photoPath"},
                {"language", "language"}, {"country", "country"}, {"actualAdvice", "note"}}) {
            if (p.has(m[0]) && !p.get(m[0]).isJsonNull()) a.addProperty(m[1], p.get(m[0]).getAsString());
        }
        JsonObject pause = Json.obj(p, "pause");
        if (pause != null) {
            JsonObject stored = Json.obj(a, "pause");
            if (stored == null) {
                stored = new JsonObject();
                a.add("pause", stored);
            }
            boolean was = Json.bool(stored, "activated", false);
            boolean now = Json.bool(pause, "activated", was);
            long attempts = Json.num(stored, "availableAttempts", 0);
            if (now && !was) {
                if (attempts <= 0) {
                    now = false; // no pause left
                } else {
                    attempts--;
                }
            }
            stored.addProperty("availableAttempts", attempts);
            stored.addProperty("activated", now);
        }
        JsonArray switches = p.has("expertSwitches") && p.get("expertSwitches").isJsonArray()
                ? p.getAsJsonArray("expertSwitches") : null;
        if (switches != null) putServices(a, switches);
        JsonArray terminals = p.has("terminals") && p.get("terminals").isJsonArray() ? p.getAsJsonArray("terminals") : null;
        if (terminals != null && terminals.size() > 0) replacePhones(a, terminals);
    }

    // endregion

    // region services

    private static String state(JsonObject a, String name) {
        return Json.str(Json.obj(a, "services"), name, "Not allowed");
    }

    private static JsonObject availability(JsonObject a, String name) {
        String stat = state(a, name);
        String calculated = stat;
        if (AVAILABLE.equalsIgnoreCase(stat) && Json.bool(Json.obj(a, "pause"), "activated", false)) {
            calculated = UNAVAILABLE;
        }
        return Json.of("expertSwitchName", name, "staticState", stat, "calculatedSate", calculated);
    }

    static JsonArray switches(JsonObject a) {
        JsonArray out = new JsonArray();
        for (String n : new String[]{PHONE, CHAT, FREE, PRS}) out.add(availability(a, n));
        return out;
    }

    static JsonObject services(JsonObject a) {
        return Json.of("calls", availability(a, PHONE), "chats", availability(a, CHAT),
                "free", availability(a, FREE), "prs", availability(a, PRS));
    }

    /** Stores the states of a list of Availability; a forbidden service stays forbidden. */
    private void putServices(JsonObject a, JsonElement body) {
        if (!body.isJsonArray()) return;
        JsonObject s = Json.obj(a, "services");
        if (s == null) {
            s = new JsonObject();
            a.add("services", s);
        }
        for (JsonObject item : Json.objects(body.getAsJsonArray())) {
            String name = Json.str(item, "expertSwitchName");
            String state = Json.str(item, "staticState");
            if (name == null || state == null) continue;
            name = name.toLowerCase(Locale.ROOT);
            if (!Arrays.asList(PHONE, CHAT, FREE, PRS).contains(name)) continue;
            if ("Not allowed".equalsIgnoreCase(Json.str(s, name))) continue;
            s.addProperty(name, state);
        }
    }

    // endregion

    // region phones

    private MockResponse phones(Exchange ex, JsonObject a, String terminalNo) {
        JsonElement body = ex.json();
        switch (ex.method) {
            case "GET":
                return Exchange.ok(Json.arr(a, "phones"));
            case "PUT":
                if (!body.isJsonArray()) return errors(400, "error.request.body");
                MockResponse bad = checkNumbers(a, body.getAsJsonArray(), true);
                if (bad != null) return bad;
                replacePhones(a, body.getAsJsonArray());
                return Exchange.ok(Json.arr(a, "phones"));
            case "POST":
                if (!body.isJsonArray()) return errors(400, "error.request.body");
                MockResponse bad2 = checkNumbers(a, body.getAsJsonArray(), false);
                if (bad2 != null) return bad2;
                JsonArray phones = Json.arr(a, "phones");
                for (JsonObject n : Json.objects(body.getAsJsonArray())) {
                    JsonObject phone = Json.of("active", Json.bool(n, "active", false),
                            "number", Json.str(n, "number"),
                            "terminalNo", String.valueOf(store.nextId()),
                            "chargeType", Json.str(n, "chargeType", "mobile"));
                    if (Json.bool(n, "active", false)) clearDefault(phones);
                    phones.add(phone);
                }
                ensureDefault(phones);
                return Exchange.ok(phones);
            case "DELETE":
                JsonArray list = Json.arr(a, "phones");
                for (JsonObject p : Json.objects(list)) {
                    if (terminalNo != null && terminalNo.equals(Json.str(p, "terminalNo"))) {
                        list.remove(p);
                        ensureDefault(list);
                        return Exchange.empty(204);
                    }
                }
                return Exchange.notFound();
            default:
                return Exchange.empty(405);
        }
    }

    /** A number may be used by one advisor only ("dedicated"), and must be given. */
    private MockResponse checkNumbers(JsonObject a, JsonArray phones, boolean replacing) {
        List<String> seen = new ArrayList<>();
        for (JsonObject p : Json.objects(phones)) {
            String n = normalize(Json.str(p, "number"));
            if (n.length() < 6) return errors(400, "nls.error.checkphonenumber.invalid_phonenumber");
            if (seen.contains(n)) return errors(409, "nls.error.checkphonenumber.dedicated_phonenumber");
            seen.add(n);
            for (JsonObject other : Json.objects(store.list("advisors"))) {
                for (JsonObject op : Json.objects(Json.arr(other, "phones"))) {
                    if (!n.equals(normalize(Json.str(op, "number")))) continue;
                    boolean mine = other == a;
                    if (!mine || (!replacing)) {
                        return errors(409, "nls.error.checkphonenumber.dedicated_phonenumber");
                    }
                }
            }
        }
        return null;
    }

    private static String normalize(String number) {
        if (number == null) return "";
        String n = number.replaceAll("[^0-9+]", "");
        return n.startsWith("+") ? "00" + n.substring(1) : n;
    }

    private void replacePhones(JsonObject a, JsonArray given) {
        JsonArray out = new JsonArray();
        for (JsonObject p : Json.objects(given)) {
            String no = Json.str(p, "terminalNo");
            out.add(Json.of("active", Json.bool(p, "active", false), "number", Json.str(p, "number"),
                    "terminalNo", no != null ? no : String.valueOf(store.nextId()),
                    "chargeType", Json.str(p, "chargeType", "mobile")));
        }
        // one default at most: the last one marked wins
        JsonObject chosen = null;
        for (JsonObject p : Json.objects(out)) if (Json.bool(p, "active", false)) chosen = p;
        if (chosen != null) {
            clearDefault(out);
            chosen.addProperty("active", true);
        }
        ensureDefault(out);
        a.add("phones", out);
    }

    private static void clearDefault(JsonArray phones) {
        for (JsonObject p : Json.objects(phones)) p.addProperty("active", false);
    }

    private static void ensureDefault(JsonArray phones) {
        for (JsonObject p : Json.objects(phones)) if (Json.bool(p, "active", false)) return;
        if (phones.size() > 0) phones.get(0).getAsJsonObject().addProperty("active", true);
    }

    // endregion

    // region rota

    private MockResponse rota(Exchange ex, JsonObject a) {
        JsonArray rota = Json.arr(a, "rota");
        switch (ex.method) {
            case "GET":
                return Exchange.ok(sortedRota(a));
            case "POST": {
                JsonElement body = ex.json();
                if (!body.isJsonObject()) return errors(400, "error.request.body");
                JsonObject r = body.getAsJsonObject();
                long from = when(Json.str(r, "startDate"), Json.str(r, "startTime"));
                long to = when(Json.str(r, "endDate"), Json.str(r, "endTime"));
                if (from < 0 || to < 0) return errors(400, "error.rota.invalid_date");
                if (to <= from) return errors(400, "error.rota.end_before_start");
                JsonObject stored = Json.of("startDate", Json.str(r, "startDate"), "endDate", Json.str(r, "endDate"),
                        "startTime", Json.str(r, "startTime"), "endTime", Json.str(r, "endTime"),
                        "type", Json.str(r, "type", "104"), "id", String.valueOf(store.nextId()),
                        "expertId", Json.str(a, "expertNo"), "repeat", Json.bool(r, "repeat", false));
                rota.add(stored);
                return Exchange.ok(sortedRota(a));
            }
            case "DELETE": {
                JsonElement body = ex.json();
                if (!body.isJsonObject()) return errors(400, "error.request.body");
                JsonObject r = body.getAsJsonObject();
                String id = Json.str(r, "id");
                for (JsonObject h : Json.objects(rota)) {
                    boolean match = id != null ? id.equals(Json.str(h, "id"))
                            : same(h, r, "startDate") && same(h, r, "endDate") && same(h, r, "startTime") && same(h, r, "endTime");
                    if (match) {
                        rota.remove(h);
                        return Exchange.empty(204);
                    }
                }
                return Exchange.notFound();
            }
            default:
                return Exchange.empty(405);
        }
    }

    private static boolean same(JsonObject x, JsonObject y, String key) {
        String a = Json.str(x, key), b = Json.str(y, key);
        return a == null ? b == null : a.equals(b);
    }

    private JsonArray sortedRota(JsonObject a) {
        List<JsonObject> sorted = new ArrayList<>(Json.objects(Json.arr(a, "rota")));
        Collections.sort(sorted, (x, y) -> Long.compare(when(Json.str(x, "startDate"), Json.str(x, "startTime")),
                when(Json.str(y, "startDate"), Json.str(y, "startTime"))));
        JsonArray out = new JsonArray();
        for (JsonObject o : sorted) out.add(o.deepCopy());
        return out;
    }

    /** dd.MM.yyyy + HH:mm as epoch milliseconds, -1 when unreadable. */
    static long when(String date, String time) {
        if (date == null) return -1;
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
        f.setLenient(false);
        try {
            return f.parse(date + " " + (time == null ? "00:00" : time)).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    // endregion
}
