// Local stand-in of the app's servers: sign-in token, attachments, horoscope content, PhraseApp translations
// and the callable Cloud Functions.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Calendar;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Serves the local server's side endpoints from the shared Store: password sign-in, chat
 * attachments, free horoscope content, locale text downloads and callable functions. Each handler
 * holds the store's lock while it reads or changes the store.
 */
final class SideApis {
    private final Store store;

    SideApis(Store store) {
        this.store = store;
    }

    /**
     * POST token (form: grant_type=password, username, password, scope, client_id): an access
     * token for a stored customer or advisor, 400 invalid_grant otherwise.
     */
    MockResponse token(Exchange ex) {
        synchronized (store) {
            if (!"password".equals(ex.param("grant_type"))) {
                return Exchange.json(400, Json.of("error", "unsupported_grant_type"));
            }
            String username = ex.param("username"), password = ex.param("password");
            JsonObject m = store.customerByLogin(username);
            if (m == null) m = store.advisorByUsername(username);
            if (m == null || !Json.str(m, "password", "").equals(password)) {
                return Exchange.json(400, Json.of("error", "invalid_grant", "error_description", "Invalid user credentials"));
            }
            String token = store.newToken();
            // The token is kept with no expiry, although the answer gives expires_in 3600. An
            // OAuth server stops honouring a token once that lifetime has passed.
            store.accessTokens.put(token, Json.str(m, "memberNo"));
            return Exchange.ok(Json.of("access_token", token, "token_type", "bearer", "expires_in", 3600,
                    "refresh_token", store.newToken(), "scope", ex.param("scope")));
        }
    }

    /**
     * POST attachments/chat: JSON {chatId?, fileName?, content (base64)} stores a file and answers
     * its path; GET attachments/<path>: the stored bytes.
     */
    MockResponse attachments(Exchange ex) {
        synchronized (store) {
            // the attachments host is the main base URL plus "/attachments/"
            String path = ex.path.substring(ex.path.indexOf("attachments/") + "attachments/".length());
            if (ex.method.equals("POST") && path.equals("chat")) {
                JsonElement body = ex.json();
                JsonObject req = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                String chatId = Json.str(req, "chatId", String.valueOf(store.nextId()));
                String name = Json.str(req, "fileName", "file-" + store.nextId());
                String content = Json.str(req, "content", "");
                byte[] bytes;
                try {
                    bytes = Base64.getDecoder().decode(content);
                } catch (IllegalArgumentException e) {
                    return Exchange.json(400, Json.of("error", "content is not base64"));
                }
                String stored = "chat/" + chatId + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
                store.files.put(stored, bytes);
                return Exchange.ok(Json.of("chatId", chatId, "path", stored, "url", "attachments/" + stored));
            }
            if (ex.method.equals("GET")) {
                byte[] bytes = store.files.get(path);
                if (bytes == null) return Exchange.notFound();
                return new MockResponse().setResponseCode(200)
                        .setHeader("Content-Type", "application/octet-stream")
                        .setBody(new Buffer().write(bytes));
            }
            return Exchange.empty(405);
        }
    }

    /**
     * POST getfreecontent: productid 101 (daily horoscope of signno, or of the sign of date
     * yyyy-MM-dd) or 123 (quote of the day, seven topics).
     */
    MockResponse horoscope(Exchange ex) {
        synchronized (store) {
            String product = ex.param("productid");
            long from = startOfDay(), to = from + 24L * 3600 * 1000 - 1;
            JsonObject common = Json.of("errorNo", 0, "errorMessage", null, "sessionId", null, "milliSecondsToGenerate", 2,
                    "xmlschemaVersion", "1.0", "requestCountThisDay", 1, "parameter", new JsonArray());
            JsonArray topics = new JsonArray();
            JsonObject sign;
            if ("123".equals(product)) {
                JsonArray quotes = store.list("quotes");
                int day = (int) (from / (24L * 3600 * 1000));
                String quote = quotes.size() == 0 ? "" : quotes.get(day % quotes.size()).getAsString();
                int comma = quote.indexOf(',');
                for (int i = 0; i < 7; i++) {
                    String text = i == 0 ? (comma > 0 ? quote.substring(0, comma + 1) : quote)
                            : i == 2 ? (comma > 0 ? quote.substring(comma + 1).trim() : "") : "";
                    topics.add(Json.of("topicname", "Tageshoroskop", "text", text, "stars", 0, "image", i == 6 ? ex.request.getRequestUrl().resolve("/attachments/photos/quote.png").toString() : null));
                }
                sign = Json.of("id", 0, "name", "quote");
            } else if ("101".equals(product)) {
                int no = ex.param("signno") != null ? parse(ex.param("signno")) : signOf(ex.param("date"));
                String text = Json.str(Json.obj(store.root, "horoscopes"), String.valueOf(no));
                if (text == null) {
                    common.addProperty("errorNo", 1);
                    common.addProperty("errorMessage", "unknown sign");
                    return Exchange.ok(Json.of("commonResponse", common, "horoscope", null));
                }
                topics.add(Json.of("topicname", "Tageshoroskop", "text", text, "stars", 1 + (no + (int) (from / 86400000L)) % 5, "image", null));
                sign = Json.of("id", no, "name", SIGNS[no - 1][0], "startday", Integer.parseInt(SIGNS[no - 1][1]),
                        "startmonth", Integer.parseInt(SIGNS[no - 1][2]), "endday", Integer.parseInt(SIGNS[no - 1][3]),
                        "endmonth", Integer.parseInt(SIGNS[no - 1][4]));
            } else {
                common.addProperty("errorNo", 1);
                common.addProperty("errorMessage", "unknown product");
                return Exchange.ok(Json.of("commonResponse", common, "horoscope", null));
            }
            JsonObject h = Json.of("language", ex.param("language"), "type", product, "sign", sign, "topic", topics,
                    "validfrom", from / 1000, "validto", to / 1000, "decade", 0);
            return Exchange.ok(Json.of("commonResponse", common, "horoscope", h));
        }
    }

    /** name, start day, start month, end day, end month; the sign number is the index + 1. */
    private static final String[][] SIGNS = {
            {"Widder", "21", "3", "20", "4"}, {"Stier", "21", "4", "20", "5"}, {"Zwillinge", "21", "5", "21", "6"},
            {"Krebs", "22", "6", "22", "7"}, {"Löwe", "23", "7", "23", "8"}, {"Jungfrau", "24", "8", "23", "9"},
            {"Waage", "24", "9", "23", "10"}, {"Skorpion", "24", "10", "22", "11"}, {"Schütze", "23", "11", "21", "12"},
            {"Steinbock", "22", "12", "20", "1"}, {"Wassermann", "21", "1", "19", "2"}, {"Fische", "20", "2", "20", "3"}};

    private static int signOf(String date) {
        if (date == null || date.length() < 10) return 0;
        int month = parse(date.substring(5, 7)), day = parse(date.substring(8, 10));
        for (int i = 0; i < SIGNS.length; i++) {
            int sd = Integer.parseInt(SIGNS[i][1]), sm = Integer.parseInt(SIGNS[i][2]);
            int ed = Integer.parseInt(SIGNS[i][3]), em = Integer.parseInt(SIGNS[i][4]);
            if ((month == sm && day >= sd) || (month == em && day <= ed)) return i + 1;
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long startOfDay() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** GET api/v2/locales/{code}/download?file_format=simple_json: the flat key/text map of a locale. */
    MockResponse phraseApp(Exchange ex) {
        // No access token is checked here, whereas the Phrase API refuses requests that carry
        // none.
        synchronized (store) {
            String[] parts = ex.path.substring(ex.path.indexOf("api/v2/locales/")).split("/");
            String locale = parts.length > 3 ? parts[3] : "";
            if (!"simple_json".equals(ex.query.containsKey("file_format") ? ex.query.get("file_format").get(0) : null)) {
                return Exchange.json(400, Json.of("message", "unsupported file_format"));
            }
            JsonObject texts = Json.obj(Json.obj(store.root, "translations"), locale);
            if (texts == null) return Exchange.json(404, Json.of("message", "Not Found"));
            return Exchange.ok(texts);
        }
    }

    /**
     * POST <project>/<region>/<name> with {"data": ...}, as the functions emulator takes a callable
     * function: "mailSupport" {email, subject, text} stores the mail for the support and answers
     * {"result": true}; a missing field or an address without '@' is INVALID_ARGUMENT (400).
     */
    MockResponse function(Exchange ex) {
        synchronized (store) {
            String name = ex.path.substring(ex.path.lastIndexOf('/') + 1);
            if (!ex.method.equals("POST")) return functionError(405, "INVALID_ARGUMENT", "Request has invalid method. " + ex.method);
            JsonElement body = ex.json();
            JsonObject data = body != null && body.isJsonObject() ? Json.obj(body.getAsJsonObject(), "data") : null;
            if (data == null) return functionError(400, "INVALID_ARGUMENT", "Request body is missing data.");
            if (!name.equals("mailSupport")) return functionError(404, "NOT_FOUND", "Function " + name + " does not exist");
            String email = Json.str(data, "email"), subject = Json.str(data, "subject"), text = Json.str(data, "text");
            if (email == null || !email.contains("@") || subject == null || text == null || text.trim().isEmpty()) {
                return functionError(400, "INVALID_ARGUMENT", "email, subject and text are required");
            }
            store.list("supportMails").add(Json.of("email", email, "subject", subject, "text", text));
            return Exchange.ok(Json.of("result", true));
        }
    }

    private static MockResponse functionError(int code, String status, String message) {
        return Exchange.json(code, Json.of("error", Json.of("status", status, "message", message)));
    }
}
