// Local stand-in of the app's servers: the GraphQL operations the app sends.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * POST graphql, body {operationName, variables, query}. The query is parsed (fields, aliases,
 * arguments, nested selections); each root field is resolved from the state and the answer holds
 * exactly the selected fields, {"data": {...}} plus "errors" when a field failed.
 * <p>
 * The member of a request: the memberNo variable, else the member of the bearer token (an api or
 * sign-in token), else the member who last signed in on the "req=" API.
 */
final class GraphQl {
    private final Store store;
    private final MemberApi members;
    private final Experts experts;

    GraphQl(Store store, MemberApi members) {
        this.store = store;
        this.members = members;
        this.experts = members.experts;
    }

    /** A failure of one field, reported in "errors". */
    static final class GqlError extends RuntimeException {
        private static final long serialVersionUID = 1L;

        GqlError(String message) {
            super(message);
        }
    }

    MockResponse handle(Exchange ex) {
        synchronized (store) {
            JsonElement body = ex.json();
            if (!body.isJsonObject()) return Exchange.json(400, Json.of("errors", errors("request body is not JSON")));
            JsonObject request = body.getAsJsonObject();
            String query = Json.str(request, "query");
            JsonObject variables = Json.obj(request, "variables");
            if (variables == null) variables = new JsonObject();
            if (query == null) return Exchange.json(400, Json.of("errors", errors("query missing")));
            List<Field> selection;
            try {
                selection = new Parser(query, variables).operation();
            } catch (GqlError e) {
                return Exchange.json(400, Json.of("errors", errors(e.getMessage())));
            }
            String bearer = ex.header("Authorization");
            JsonObject data = new JsonObject();
            JsonArray errors = new JsonArray();
            for (Field f : selection) {
                try {
                    JsonElement value = resolve(f, variables, bearer);
                    data.add(f.key(), project(value, f.selection, typeName(f.name)));
                } catch (GqlError e) {
                    data.add(f.key(), JsonNull.INSTANCE);
                    errors.add(Json.of("message", e.getMessage(), "path", Json.array(java.util.Collections.singletonList(new JsonPrimitive(f.key())))));
                }
            }
            JsonObject answer = Json.of("data", data);
            if (errors.size() > 0) answer.add("errors", errors);
            return Exchange.ok(answer);
        }
    }

    private static JsonArray errors(String message) {
        JsonArray a = new JsonArray();
        a.add(Json.of("message", message));
        return a;
    }

    // region query parsing

    /** A selected field: alias, name, arguments (variables substituted) and sub-selection. */
    static final class Field {
        String alias, name;
        JsonObject args = new JsonObject();
        List<Field> selection;

        String key() {
            return alias != null ? alias : name;
        }
    }

    static final class Parser {
        private final String s;
        private final JsonObject variables;
        private int i;

        Parser(String s, JsonObject variables) {
            this.s = s;
            this.variables = variables;
        }

        /** The root selection of the first operation (query or mutation). */
        List<Field> operation() {
            skip();
            if (peek() != '{') {
                name(); // query | mutation
                skip();
                if (Character.isLetter(peek()) || peek() == '_') name();
                skip();
                // Variable definitions are skipped whole, default values included, so a default
                // declared in the operation never applies here, unlike GraphQL, which uses that
                // default when the request does not supply the variable.
                if (peek() == '(') skipBalanced('(', ')');
                skip();
                while (peek() == '@') {
                    i++;
                    name();
                    skip();
                    if (peek() == '(') skipBalanced('(', ')');
                    skip();
                }
            }
            // Parsing stops after the first operation's selection set and operationName is never
            // read, whereas a GraphQL server runs the operation that operationName names when the
            // document holds several.
            return selectionSet();
        }

        private List<Field> selectionSet() {
            expect('{');
            List<Field> fields = new ArrayList<>();
            while (true) {
                skip();
                if (peek() == '}') {
                    i++;
                    return fields;
                }
                // Fragment spreads and inline fragments end the request with an error in this
                // stub, unlike GraphQL, which supports both.
                if (s.startsWith("...", i)) throw new GqlError("fragments are not supported");
                Field f = new Field();
                String n = name();
                skip();
                if (peek() == ':') {
                    i++;
                    skip();
                    f.alias = n;
                    n = name();
                    skip();
                }
                f.name = n;
                if (peek() == '(') {
                    i++;
                    while (true) {
                        skip();
                        if (peek() == ')') {
                            i++;
                            break;
                        }
                        String arg = name();
                        skip();
                        expect(':');
                        f.args.add(arg, value());
                        skip();
                        if (peek() == ',') i++;
                    }
                    skip();
                }
                // Directives are dropped without being evaluated, so @skip(if: true) or
                // @include(if: false) still leaves the field in the answer, unlike GraphQL, which
                // removes it.
                while (peek() == '@') { // directives are accepted and ignored
                    i++;
                    name();
                    skip();
                    if (peek() == '(') skipBalanced('(', ')');
                    skip();
                }
                if (peek() == '{') f.selection = selectionSet();
                fields.add(f);
            }
        }

        private JsonElement value() {
            skip();
            char c = peek();
            if (c == '$') {
                i++;
                JsonElement v = variables.get(name());
                // A variable that the request does not supply becomes an explicit null argument
                // here, while in GraphQL such an argument counts as not given at all.
                return v == null ? JsonNull.INSTANCE : v;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (peek() != '"') {
                    char x = s.charAt(i++);
                    if (x == '\\') x = s.charAt(i++);
                    sb.append(x);
                }
                i++;
                return new JsonPrimitive(sb.toString());
            }
            if (c == '[') {
                i++;
                JsonArray a = new JsonArray();
                while (true) {
                    skip();
                    if (peek() == ']') {
                        i++;
                        return a;
                    }
                    a.add(value());
                    skip();
                    if (peek() == ',') i++;
                }
            }
            if (c == '{') {
                i++;
                JsonObject o = new JsonObject();
                while (true) {
                    skip();
                    if (peek() == '}') {
                        i++;
                        return o;
                    }
                    String k = name();
                    skip();
                    expect(':');
                    o.add(k, value());
                    skip();
                    if (peek() == ',') i++;
                }
            }
            if (c == '-' || Character.isDigit(c)) {
                int start = i++;
                while (i < s.length() && (Character.isDigit(peek()) || peek() == '.' || peek() == 'e' || peek() == 'E' || peek() == '-')) i++;
                // Every numeric literal is held as a double, so an Int literal such as 5 arrives
                // as 5.0, while GraphQL keeps Int and Float apart.
                return new JsonPrimitive(Double.parseDouble(s.substring(start, i)));
            }
            String word = name();
            if (word.equals("true") || word.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(word));
            if (word.equals("null")) return JsonNull.INSTANCE;
            return new JsonPrimitive(word); // enum value
        }

        private String name() {
            int start = i;
            while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
            if (start == i) throw new GqlError("syntax error at " + i);
            return s.substring(start, i);
        }

        private void skip() {
            while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')) i++;
            if (i < s.length() && s.charAt(i) == '#') {
                while (i < s.length() && s.charAt(i) != '\n') i++;
                skip();
            }
        }

        private char peek() {
            if (i >= s.length()) throw new GqlError("unexpected end of query");
            return s.charAt(i);
        }

        private void expect(char c) {
            skip();
            if (peek() != c) throw new GqlError("expected '" + c + "' at " + i);
            i++;
        }

        private void skipBalanced(char open, char close) {
            int depth = 0;
            do {
                char c = peek();
                if (c == open) depth++;
                if (c == close) depth--;
                i++;
            } while (depth > 0);
        }
    }

    /** Keeps the selected fields of a value; __typename comes from the value, else from the field. */
    static JsonElement project(JsonElement value, List<Field> selection, String defaultType) {
        if (value == null || value.isJsonNull()) return JsonNull.INSTANCE;
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) out.add(project(e, selection, defaultType));
            return out;
        }
        if (selection == null || !value.isJsonObject()) return value;
        JsonObject o = value.getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Field f : selection) {
            if (f.name.equals("__typename")) {
                out.addProperty(f.key(), Json.str(o, "__typename", defaultType));
            } else {
                // A selected field missing from the stored object answers null here, and a
                // sub-selection on a scalar returns the scalar unchanged, where GraphQL validation
                // would reject the query instead.
                out.add(f.key(), project(o.get(f.name), f.selection, typeName(f.name)));
            }
        }
        return out;
    }

    private static String typeName(String field) {
        return field.isEmpty() ? field : Character.toUpperCase(field.charAt(0)) + field.substring(1);
    }

    // endregion

    // region resolvers

    private JsonElement resolve(Field f, JsonObject vars, String bearer) {
        JsonObject a = f.args;
        switch (f.name) {
            case "addToFavorites":
                return favorite(member(a, bearer), Json.str(a, "listingNumber"), true);
            case "deleteFromFavorites":
                return favorite(member(a, bearer), Json.str(a, "listingNumber"), false);
            case "favoritesListings":
                return favoritesListings(member(a, bearer), a);
            case "expertListings":
                return expertListings(optionalMember(a, bearer), a);
            case "expertListing": {
                JsonObject e = store.expertByListing(Json.str(a, "listingNo"));
                if (e == null) throw new GqlError("listing not found");
                return experts.contentItem(e, memberNo(optionalMember(a, bearer)));
            }
            case "expertListingsSuggestions": {
                JsonArray out = new JsonArray();
                String text = Json.str(a, "search", "");
                if (text.trim().isEmpty()) return out;
                for (JsonObject e : experts.search(text)) out.add(experts.contentItem(e, memberNo(optionalMember(a, bearer))));
                return out;
            }
            case "callAdvisor":
                return callAdvisor(member(a, bearer), a);
            case "chatExpert":
                return chatExpert(member(a, bearer), a);
            case "connectionQueue":
                return connectionQueue(member(a, bearer), a);
            case "createCallbackRequest":
                return createCallback(member(a, bearer), Json.obj(a, "command"));
            case "editCallbackRequest":
                return editCallback(member(a, bearer), Json.str(a, "connectionQueueNo"), Json.obj(a, "command"));
            case "deleteCallbackRequest":
                return deleteCallback(member(a, bearer), Json.str(a, "connectionQueueNo"));
            case "qmails":
                return qmails(member(a, bearer), a);
            case "qmailById":
                return qmailJson(ownQmail(member(a, bearer), Json.str(a, "qmailId")));
            case "qmailsCount": {
                String me = memberNo(member(a, bearer));
                return Json.of("__typename", "QmailsCount", "total", members.countQmails(me, false), "unread", members.countQmails(me, true),
                        "qmails", members.countQmails(me, true));
            }
            case "markAsRead": {
                JsonObject q = ownQmail(member(a, bearer), Json.str(a, "qmailId"));
                q.addProperty("read", true);
                return qmailJson(q);
            }
            case "deleteQmailsById": {
                JsonArray ids = new JsonArray();
                ids.add(a.get("qmailId"));
                return deleteQmails(member(a, bearer), ids);
            }
            case "deleteAllQmailsById":
                return deleteQmails(member(a, bearer), a.has("qmailIds") && a.get("qmailIds").isJsonArray() ? a.getAsJsonArray("qmailIds") : new JsonArray());
            case "createNewQmail":
                return createQmail(member(a, bearer), a);
            case "members":
                return membersPage(a);
            case "categories":
                return categories(a);
            case "nmdsRegister":
            case "nmdsUnregister":
            case "nmdsSubscribe":
            case "nmdsUnsubscribe":
                return nmds(f.name, Json.obj(a, "notificationRequest"));
            case "nmdsGetSubscriptionStatusWithTokens":
                return subscriptionStatus(a);
            default:
                // An unknown root field fails only its own key, with null in data, while the other
                // fields still run, whereas GraphQL validation rejects the whole request and
                // executes nothing.
                throw new GqlError("Validation error: field '" + f.name + "' is undefined");
        }
    }

    private JsonObject optionalMember(JsonObject args, String bearer) {
        String no = Json.str(args, "memberNo");
        if (no != null) return store.customerByNo(String.valueOf((long) Double.parseDouble(no)));
        if (bearer != null && bearer.startsWith("Bearer ")) {
            String m = store.accessTokens.get(bearer.substring(7).trim());
            if (m != null) return store.customerByNo(m);
        }
        return store.lastMember == null ? null : store.customerByNo(store.lastMember);
    }

    private JsonObject member(JsonObject args, String bearer) {
        JsonObject m = optionalMember(args, bearer);
        if (m == null) throw new GqlError("Unauthorized: no member signed in");
        return m;
    }

    private static String memberNo(JsonObject m) {
        return m == null ? null : Json.str(m, "memberNo");
    }

    private static String longText(JsonObject o, String key) {
        String s = Json.str(o, key);
        if (s == null) return null;
        try {
            return String.valueOf((long) Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return s;
        }
    }

    // experts

    private JsonElement favorite(JsonObject m, String listingNo, boolean add) {
        JsonObject e = store.expertByListing(listingNo);
        if (e == null) throw new GqlError("listing not found");
        JsonArray favs = Json.arr(m, "favorites");
        boolean present = false;
        for (int i = favs.size() - 1; i >= 0; i--) {
            if (favs.get(i).getAsString().equals(Json.str(e, "listingNo"))) {
                present = true;
                if (!add) favs.remove(i);
            }
        }
        if (add && !present) favs.add(Json.num(e, "listingNo", 0));
        return new JsonPrimitive(add ? !present : present);
    }

    private JsonObject page(List<JsonObject> list, JsonObject args, String memberNo) {
        List<String> excluded = new ArrayList<>();
        if (args.has("excludeListingNos") && args.get("excludeListingNos").isJsonArray()) {
            for (JsonElement x : args.getAsJsonArray("excludeListingNos")) if (!x.isJsonNull()) excluded.add(longText(Json.of("v", x), "v"));
        }
        int size = (int) Json.num(args, "size", 20);
        JsonArray content = new JsonArray();
        int remaining = 0;
        for (JsonObject e : list) {
            if (excluded.contains(Json.str(e, "listingNo"))) continue;
            if (content.size() < size) content.add(experts.contentItem(e, memberNo));
            else remaining++;
        }
        return Json.of("__typename", "ExpertListingPage", "content", content, "size", content.size(), "isLast", remaining == 0);
    }

    private JsonObject favoritesListings(JsonObject m, JsonObject args) {
        return page(members.favorites(m), args, memberNo(m));
    }

    /** filter: gender, language, availability, price + pricePredicate (lt); orderBy: field, order. */
    private JsonObject expertListings(JsonObject m, JsonObject args) {
        JsonObject filter = Json.obj(args, "filter");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : Json.objects(store.list("experts"))) {
            JsonObject item = experts.contentItem(e, null);
            if (filter != null) {
                String gender = Json.str(filter, "gender");
                if (gender != null && !gender.equalsIgnoreCase(Json.str(e, "sex"))) continue;
                String language = Json.str(filter, "language");
                if (language != null && !item.getAsJsonArray("languages").contains(new JsonPrimitive(language))) continue;
                String availability = Json.str(filter, "availability");
                if (availability != null && !availability.equals(Experts.availabilityType(experts.callAvailability(e)))) continue;
                if (Json.str(filter, "price") != null) {
                    double limit = Json.dbl(filter, "price", 0);
                    double price = Json.dbl(e, "callPrice", 0);
                    if ("lt".equalsIgnoreCase(Json.str(filter, "pricePredicate", "lt")) ? !(price < limit) : price != limit) continue;
                }
            }
            list.add(e);
        }
        experts.sort(list);
        JsonObject orderBy = Json.obj(args, "orderBy");
        if (orderBy != null && Json.str(orderBy, "field") != null) {
            String field = Json.str(orderBy, "field");
            Comparator<JsonObject> c;
            switch (field) {
                case "price":
                    c = Comparator.comparingDouble(e -> Json.dbl(e, "callPrice", 0));
                    break;
                case "rating":
                case "ratingAverage":
                    c = Comparator.comparingDouble(experts::rating);
                    break;
                case "numberOfReadings":
                case "readings":
                    c = Comparator.comparingLong(e -> Json.num(e, "readings", 0));
                    break;
                case "createdAt":
                case "newest":
                    c = Comparator.comparing(e -> Json.str(e, "createdAt", ""));
                    break;
                default:
                    c = null;
            }
            if (c != null) {
                if ("DESC".equals(Json.str(orderBy, "order"))) c = c.reversed();
                list.sort(c);
            }
        }
        return page(list, args, memberNo(m));
    }

    // calls and chats

    private JsonObject callAdvisor(JsonObject m, JsonObject a) {
        JsonObject e = store.expertByListing(longText(a, "listingNumber"));
        if (e == null) return Json.of("__typename", "CallAdvisorResult", "error", "listing_not_found");
        String availability = experts.callAvailability(e);
        // a chosen prepaid package must be one of the expert's; then its price is what must be payable
        String packageNo = Json.str(a, "connectionPackageNo");
        JsonObject chosen = null;
        for (JsonObject p : Json.objects(Json.arr(e, "callPackages"))) {
            if (String.valueOf(Json.num(p, "connectionPackageNo", -1)).equals(packageNo)) chosen = p;
        }
        if (packageNo != null && chosen == null) return Json.of("__typename", "CallAdvisorResult", "error", "package_not_found");
        double balance = Json.dbl(m, "balance", 0);
        JsonObject payment = Json.obj(m, "payment");
        boolean canPay = balance >= (chosen != null ? Json.dbl(chosen, "price", 0) : Json.dbl(e, "callPrice", 0)) || Json.bool(m, "gratisCall", false)
                || (payment != null && Json.str(payment, "active") != null);
        if (!canPay) return Json.of("__typename", "CallAdvisorResult", "error", "not_enough_credit");
        if (availability.equals("call_notavailable_queue")) return Json.of("__typename", "CallAdvisorResult", "error", "error.makecall.listing_not_online");
        if (availability.equals("call_available")) {
            // the call is put through at once
            String no = String.valueOf(store.nextId());
            store.list("connections").add(Json.of("no", no, "memberNo", Json.str(m, "memberNo"),
                    "listingNo", Json.num(e, "listingNo", 0), "connectionPackageNo", packageNo));
            return Json.of("__typename", "CallAdvisorResult", "connectionQueueNo", no,
                    "positionInQueue", 0, "error", null);
        }
        JsonObject cb = newCallback(m, e, (int) Json.num(a, "productTypeParentGroup", Experts.CALL_GROUP), Json.str(a, "phoneNumber"));
        cb.addProperty("connectionPackageNo", Json.str(a, "connectionPackageNo"));
        store.list("callbacks").add(cb);
        return Json.of("__typename", "CallAdvisorResult", "connectionQueueNo", Json.str(cb, "no"),
                "positionInQueue", position(cb), "error", null);
    }

    private JsonObject chatExpert(JsonObject m, JsonObject a) {
        JsonObject e = store.expertByListing(longText(a, "contractProductNo"));
        if (e == null) return Json.of("__typename", "ChatExpertResult", "error", "listing_not_found");
        if (!experts.chatAvailable(e) && !"yes".equalsIgnoreCase(Json.str(a, "chatanyway"))) {
            return Json.of("__typename", "ChatExpertResult", "error", "expert_not_available");
        }
        if (Json.dbl(m, "balance", 0) < Json.dbl(e, "chatPrice", 0) && !Json.bool(m, "gratisCall", false)) {
            return Json.of("__typename", "ChatExpertResult", "error", "not_enough_credit");
        }
        JsonObject chat = Json.of("no", store.nextId(), "memberNo", memberNo(m), "listingNo", Json.str(e, "listingNo"),
                "expertNo", Json.str(e, "expertNo"), "memberParticipantId", String.valueOf(store.nextId()),
                "expertParticipantId", String.valueOf(store.nextId()),
                "memberNickname", Json.str(m, "firstName", Json.str(m, "memberId")), "expertNickname", Json.str(e, "expertId"),
                "messages", new JsonArray(), "ended", false, "created", System.currentTimeMillis());
        store.list("chats").add(chat);
        return Json.of("__typename", "ChatExpertResult", "chatId", Json.str(chat, "no"),
                "memberParticipantId", Json.str(chat, "memberParticipantId"), "expertId", Json.str(e, "expertNo"),
                "chatServer", store.baseUrl + "chat", "webSocketPath", "/websocket", "error", null);
    }

    // callbacks (connection queue)

    private JsonObject newCallback(JsonObject m, JsonObject e, int group, String phone) {
        long now = System.currentTimeMillis();
        return Json.of("no", store.nextId(), "memberNo", memberNo(m), "listingNo", Json.str(e, "listingNo"),
                "productTypeParentGroup", group, "memberPhoneNumber", phone != null ? phone : Json.str(m, "phoneNumber"),
                "validFromMillis", now, "validToMillis", now + 24L * 3600 * 1000, "connectionType", "call",
                "numberOfAttempt", 0, "timeSlots", new JsonArray());
    }

    private int position(JsonObject cb) {
        JsonObject e = store.expertByListing(Json.str(cb, "listingNo"));
        int n = 0;
        for (JsonObject other : Json.objects(store.list("callbacks"))) {
            if (e != null && Json.str(e, "listingNo").equals(Json.str(other, "listingNo"))) {
                n++;
                if (other == cb) return n;
            }
        }
        return n;
    }

    private JsonObject callbackJson(JsonObject cb) {
        JsonObject m = store.customerByNo(Json.str(cb, "memberNo"));
        Long terminal = null;
        if (m != null) {
            for (JsonObject t : Json.objects(Json.arr(m, "terminals"))) {
                if (String.valueOf(Json.str(cb, "memberPhoneNumber")).equals(Json.str(t, "phoneNumber"))) terminal = Json.num(t, "no", 0);
            }
        }
        JsonArray slots = new JsonArray();
        for (JsonObject s : Json.objects(Json.arr(cb, "timeSlots"))) {
            slots.add(Json.of("__typename", "TimeSlot", "validFrom", Json.num(s, "validFrom", 0), "validTo", Json.num(s, "validTo", 0)));
        }
        return Json.of("__typename", "ConnectionQueue", "connectionQueueNo", Json.str(cb, "no"),
                "validFrom", millis(cb, "validFromMillis", "validFrom"), "validTo", millis(cb, "validToMillis", "validTo"),
                "listingNo", Json.num(cb, "listingNo", 0), "positionInQueue", position(cb),
                "memberTerminalNo", terminal, "memberBonusMinutes", Json.num(cb, "memberBonusMinutes", 0),
                "numberOfAttempt", Json.num(cb, "numberOfAttempt", 0), "messageForExpert", Json.str(cb, "messageForExpert"),
                "timeSlots", slots);
    }

    /** Milliseconds of a stored time: the millis field, else "yyyy-MM-dd HH:mm" local time. */
    private static long millis(JsonObject o, String millisKey, String textKey) {
        if (o.has(millisKey)) return Json.num(o, millisKey, 0);
        String t = Json.str(o, textKey);
        if (t == null) return 0;
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(t).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The member's own queue entries with the expert. */
    private JsonArray connectionQueue(JsonObject m, JsonObject a) {
        String expertNo = longText(a, "expertNo");
        JsonArray out = new JsonArray();
        for (JsonObject cb : Json.objects(store.list("callbacks"))) {
            JsonObject e = store.expertByListing(Json.str(cb, "listingNo"));
            if (e != null && Json.str(e, "expertNo").equals(expertNo) && memberNo(m).equals(Json.str(cb, "memberNo"))) out.add(callbackJson(cb));
        }
        return out;
    }

    private JsonObject createCallback(JsonObject m, JsonObject command) {
        if (command == null) throw new GqlError("command missing");
        JsonObject e = store.expertByListing(longText(command, "listingNo"));
        if (e == null) throw new GqlError("listing not found");
        for (JsonObject cb : Json.objects(store.list("callbacks"))) {
            if (memberNo(m).equals(Json.str(cb, "memberNo")) && Json.str(e, "listingNo").equals(Json.str(cb, "listingNo"))) {
                throw new GqlError("callback request exists already");
            }
        }
        String phone = null;
        String terminalNo = longText(command, "terminalNumber");
        for (JsonObject t : Json.objects(Json.arr(m, "terminals"))) {
            if (Json.str(t, "no").equals(terminalNo)) phone = Json.str(t, "phoneNumber");
        }
        if (phone == null) throw new GqlError("terminal not found");
        JsonObject cb = newCallback(m, e, (int) Json.num(command, "productTypeParentGroup", Experts.CALL_GROUP), phone);
        applyCommand(cb, command);
        store.list("callbacks").add(cb);
        return callbackJson(cb);
    }

    private void applyCommand(JsonObject cb, JsonObject command) {
        for (String k : new String[]{"connectionPackageNo", "memberBonusMinutes", "messageForExpert", "hourCallback"}) {
            if (command.has(k) && !command.get(k).isJsonNull()) cb.add(k, command.get(k));
        }
        if (command.has("positiveTimeSlots") && command.get("positiveTimeSlots").isJsonArray()) {
            JsonArray slots = new JsonArray();
            long first = Long.MAX_VALUE, last = 0;
            for (JsonObject s : Json.objects(command.getAsJsonArray("positiveTimeSlots"))) {
                long from = Json.num(s, "validFrom", 0), to = Json.num(s, "validTo", 0);
                if (to <= from) throw new GqlError("time slot ends before it starts");
                slots.add(Json.of("validFrom", from, "validTo", to));
                first = Math.min(first, from);
                last = Math.max(last, to);
            }
            cb.add("timeSlots", slots);
            if (slots.size() > 0) {
                cb.addProperty("validFromMillis", first);
                cb.addProperty("validToMillis", last);
            }
        }
    }

    private JsonObject ownCallback(JsonObject m, String no) {
        for (JsonObject cb : Json.objects(store.list("callbacks"))) {
            if (Json.str(cb, "no").equals(no) && memberNo(m).equals(Json.str(cb, "memberNo"))) return cb;
        }
        throw new GqlError("callback request not found");
    }

    private JsonObject editCallback(JsonObject m, String no, JsonObject command) {
        JsonObject cb = ownCallback(m, no);
        if (command != null) {
            // the edit names the phone to call back by its terminal (applicationGroupNo)
            String phone = null;
            for (JsonObject t : Json.objects(Json.arr(m, "terminals"))) {
                if (Json.str(t, "no").equals(longText(command, "applicationGroupNo"))) phone = Json.str(t, "phoneNumber");
            }
            if (phone == null) throw new GqlError("terminal not found");
            applyCommand(cb, command);
            cb.addProperty("memberPhoneNumber", phone);
        }
        return callbackJson(cb);
    }

    private JsonPrimitive deleteCallback(JsonObject m, String no) {
        store.list("callbacks").remove(ownCallback(m, no));
        return new JsonPrimitive(true);
    }

    // qmails

    /** memberId is the member's number as text (the app sends a reply to the sender's memberId); nickname its shown name. */
    private JsonObject memberRef(String memberNo) {
        JsonObject c = store.customerByNo(memberNo);
        if (c != null) {
            return Json.of("__typename", "Member", "memberNo", Json.num(c, "memberNo", 0), "memberId", Json.str(c, "memberNo"),
                    "nickname", Json.str(c, "firstName"), "expert", false);
        }
        JsonObject e = store.expertByNo(memberNo);
        if (e != null) {
            return Json.of("__typename", "Member", "memberNo", Json.num(e, "expertNo", 0), "memberId", Json.str(e, "expertNo"),
                    "nickname", Json.str(e, "expertId"), "expert", true);
        }
        return null;
    }

    private JsonObject qmailJson(JsonObject q) {
        String content = Json.str(q, "content", "");
        return Json.of("__typename", "Qmail", "id", Json.num(q, "no", 0), "folder", Json.str(q, "folder"),
                "read", Json.bool(q, "read", false), "title", Json.str(q, "subject"), "content", content,
                "preview", content.length() > 60 ? content.substring(0, 60) + "…" : content,
                "timestamp", q.has("timestamp") ? Json.num(q, "timestamp", 0) : Instant.parse(Json.str(q, "created", "1970-01-01T00:00:00Z")).toEpochMilli(),
                "price", Json.dbl(q, "price", 0),
                "sender", memberRef(Json.str(q, "fromMemberNo")), "receiver", memberRef(Json.str(q, "toMemberNo")),
                "attachments", attachmentsJson(q));
    }

    /** The app reads an attachment's size as a string. */
    private static JsonArray attachmentsJson(JsonObject q) {
        JsonArray list = Json.arr(q, "attachments").deepCopy();
        for (JsonObject a : Json.objects(list)) {
            if (a.has("size")) a.addProperty("size", String.valueOf(Json.num(a, "size", 0)));
        }
        return list;
    }

    private JsonObject ownQmail(JsonObject m, String id) {
        String no = id == null ? null : String.valueOf((long) Double.parseDouble(id));
        for (JsonObject q : Json.objects(store.list("qmails"))) {
            if (Json.str(q, "no").equals(no) && memberNo(m).equals(Json.str(q, "owner"))) return q;
        }
        throw new GqlError("qmail not found");
    }

    /** folder (INBOX, OUTBOX, ARCHIVED), search in subject/content/sender, read, page (0-based), size; newest first. */
    private JsonObject qmails(JsonObject m, JsonObject a) {
        String folder = Json.str(a, "folder", "INBOX").toUpperCase(Locale.ROOT);
        String search = Json.str(a, "search");
        String read = Json.str(a, "read");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : Json.objects(store.list("qmails"))) {
            if (!memberNo(m).equals(Json.str(q, "owner")) || !folder.equals(Json.str(q, "folder"))) continue;
            if (read != null && Boolean.parseBoolean(read) != Json.bool(q, "read", false)) continue;
            if (search != null && !search.isEmpty()) {
                String hay = (Json.str(q, "subject", "") + " " + Json.str(q, "content", "") + " " + Json.str(q, "fromName", "") + " " + Json.str(q, "toName", "")).toLowerCase(Locale.ROOT);
                if (!hay.contains(search.toLowerCase(Locale.ROOT))) continue;
            }
            list.add(qmailJson(q));
        }
        list.sort(Comparator.comparingLong((JsonObject q) -> Json.num(q, "timestamp", 0)).reversed());
        int size = (int) Math.max(1, Json.num(a, "size", 20)), pageNo = (int) Math.max(0, Json.num(a, "page", 0));
        JsonArray content = new JsonArray();
        for (int i = pageNo * size; i < list.size() && i < (pageNo + 1) * size; i++) content.add(list.get(i));
        return Json.of("__typename", "QmailPage", "totalElements", list.size(), "totalPages", (list.size() + size - 1) / size, "content", content);
    }

    /** Deleting moves a qmail to ARCHIVED; deleting an archived one removes it. */
    private JsonObject deleteQmails(JsonObject m, JsonArray ids) {
        JsonArray failed = new JsonArray();
        for (JsonElement id : ids) {
            try {
                JsonObject q = ownQmail(m, id.getAsString());
                if ("ARCHIVED".equals(Json.str(q, "folder"))) store.list("qmails").remove(q);
                else q.addProperty("folder", "ARCHIVED");
            } catch (GqlError e) {
                failed.add((int) id.getAsDouble());
            }
        }
        return Json.of("__typename", "DeleteQmailsResult", "failedIds", failed);
    }

    private JsonObject createQmail(JsonObject m, JsonObject a) {
        String to = longText(a, "toMemberNo");
        JsonObject receiver = memberRef(to);
        if (receiver == null) throw new GqlError("receiver not found");
        String subject = Json.str(a, "subject", "");
        String content = Json.str(a, "content", "");
        if (content.trim().isEmpty()) throw new GqlError("content must not be empty");
        double price = Json.dbl(a, "price", 0);
        if (price > Json.dbl(m, "balance", 0)) throw new GqlError("not enough credit");
        long now = System.currentTimeMillis();
        JsonObject sent = Json.of("no", store.nextId(), "owner", memberNo(m), "folder", "OUTBOX", "fromMemberNo", memberNo(m),
                "toMemberNo", to, "fromName", Json.str(m, "firstName"), "toName", Json.str(receiver, "nickname"),
                "subject", subject, "content", content, "read", true, "price", price, "timestamp", now);
        JsonObject received = sent.deepCopy();
        received.addProperty("no", store.nextId());
        received.addProperty("owner", to);
        received.addProperty("folder", "INBOX");
        received.addProperty("read", false);
        store.list("qmails").add(sent);
        store.list("qmails").add(received);
        if (price > 0) m.addProperty("balance", Json.dbl(m, "balance", 0) - price);
        return qmailJson(sent);
    }

    private JsonObject membersPage(JsonObject a) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : Json.objects(store.list("customers"))) all.add(memberRef(Json.str(c, "memberNo")));
        for (JsonObject e : Json.objects(store.list("experts"))) all.add(memberRef(Json.str(e, "expertNo")));
        List<String> filter = new ArrayList<>();
        if (a.has("memberNoFilter") && a.get("memberNoFilter").isJsonArray()) {
            for (JsonElement x : a.getAsJsonArray("memberNoFilter")) filter.add(String.valueOf((long) x.getAsDouble()));
        }
        String memberId = Json.str(a, "memberId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : all) {
            if (!filter.isEmpty() && !filter.contains(Json.str(r, "memberNo"))) continue;
            if (memberId != null && !memberId.equalsIgnoreCase(Json.str(r, "memberId"))) continue;
            list.add(r);
        }
        return pageOf(list, a, "MemberPage");
    }

    private JsonObject categories(JsonObject a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Json.objects(store.list("categories"))) {
            list.add(Json.of("__typename", "Category", "categoryNo", Json.num(c, "no", 0), "name", Json.str(c, "categoryId")));
        }
        return pageOf(list, a, "CategoryPage");
    }

    private static JsonObject pageOf(List<JsonObject> list, JsonObject a, String type) {
        int size = (int) Math.max(1, Json.num(a, "size", 20)), pageNo = (int) Math.max(0, Json.num(a, "page", 0));
        JsonArray content = new JsonArray();
        for (int i = pageNo * size; i < list.size() && i < (pageNo + 1) * size; i++) content.add(list.get(i));
        return Json.of("__typename", type, "totalElements", list.size(), "totalPages", (list.size() + size - 1) / size, "content", content);
    }

    // notification subscriptions (nmds)

    private JsonPrimitive nmds(String op, JsonObject r) {
        if (r == null) throw new GqlError("notificationRequest missing");
        String subscriber = longText(r, "subscriberNo");
        JsonObject nmds = Json.obj(store.root, "nmds");
        if (nmds == null) {
            nmds = Json.of("tokens", new JsonObject(), "subscriptions", new JsonArray());
            store.root.add("nmds", nmds);
        }
        JsonObject tokens = Json.obj(nmds, "tokens");
        JsonArray subs = Json.arr(nmds, "subscriptions");
        String token = Json.str(r, "token");
        String key = subscriber + "|" + longText(r, "providerNo") + "|" + Json.str(r, "eventType");
        switch (op) {
            case "nmdsRegister": {
                if (subscriber == null || token == null) throw new GqlError("subscriberNo and token are required");
                JsonArray list = Json.arr(tokens, subscriber);
                if (!list.contains(new JsonPrimitive(token))) list.add(token);
                return new JsonPrimitive(true);
            }
            case "nmdsUnregister": {
                JsonArray list = Json.arr(tokens, String.valueOf(subscriber));
                return new JsonPrimitive(token != null && list.remove(new JsonPrimitive(token)));
            }
            case "nmdsSubscribe":
                if (subscriber == null) throw new GqlError("subscriberNo is required");
                if (!subs.contains(new JsonPrimitive(key))) subs.add(key);
                return new JsonPrimitive(true);
            default:
                return new JsonPrimitive(subs.remove(new JsonPrimitive(key)));
        }
    }

    private JsonObject subscriptionStatus(JsonObject a) {
        String subscriber = longText(a, "subscriberNo");
        JsonObject nmds = Json.obj(store.root, "nmds");
        String key = subscriber + "|" + longText(a, "providerNo") + "|" + Json.str(a, "eventType");
        boolean active = nmds != null && Json.arr(nmds, "subscriptions").contains(new JsonPrimitive(key));
        JsonArray tokens = nmds == null ? new JsonArray() : Json.arr(Json.obj(nmds, "tokens"), String.valueOf(subscriber)).deepCopy();
        return Json.of("__typename", "SubscriptionStatus", "subscriptionActive", active, "tokens", tokens);
    }

    // endregion
}
