// Local stand-in of the app's servers: one request as the handlers see it, and answer helpers.
package localserver;

import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Exchange {
    final String method;
    /** path without the query, without the leading slash */
    final String path;
    final Map<String, List<String>> query;
    final byte[] bodyBytes;
    final String body;
    final RecordedRequest request;
    private Map<String, List<String>> form;

    Exchange(RecordedRequest request) {
        this.request = request;
        this.method = request.getMethod();
        String full = request.getPath() == null ? "/" : request.getPath();
        int q = full.indexOf('?');
        String p = q >= 0 ? full.substring(0, q) : full;
        // base URLs that end in "/" get another "/" from the app's settings: "//login" is "login"
        p = p.replaceAll("/+", "/");
        this.path = p.startsWith("/") ? p.substring(1) : p;
        this.query = parseForm(q >= 0 ? full.substring(q + 1) : "");
        Buffer b = request.getBody();
        this.bodyBytes = b == null ? new byte[0] : b.readByteArray();
        this.body = new String(bodyBytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    String header(String name) {
        return request.getHeader(name);
    }

    Map<String, List<String>> form() {
        if (form == null) {
            String type = header("Content-Type");
            form = type != null && type.contains("x-www-form-urlencoded") ? parseForm(body) : new LinkedHashMap<>();
        }
        return form;
    }

    /** A form field (first value), else a query parameter. */
    String param(String name) {
        List<String> v = form().get(name);
        if (v == null) v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    List<String> params(String name) {
        List<String> v = form().get(name);
        return v == null ? new ArrayList<>() : v;
    }

    JsonElement json() {
        return Json.parse(body);
    }

    static Map<String, List<String>> parseForm(String text) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq >= 0 ? pair.substring(0, eq) : pair);
            String v = decode(eq >= 0 ? pair.substring(eq + 1) : "");
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Json.GSON.toJson(body));
    }

    static MockResponse ok(JsonElement body) {
        return json(200, body);
    }

    static MockResponse empty(int code) {
        return new MockResponse().setResponseCode(code);
    }

    static MockResponse notFound() {
        return json(404, Json.of("errors", Json.array(java.util.Collections.singletonList(Json.of("error", "not found")))));
    }
}
