// Local stand-in of the app's servers: the "req=" REST API (POST velmerenAPI?output=JSON, form fields).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;

/**
 * Every operation the app sends as {@code req=<op>}: the member is found by the session id of a
 * login, else by the username and password fields. Answers are the JSON of VelmerenModel /
 * ExpertList: commonResponse (error, sessionId, apiToken, mandator), memberData and the
 * operation's own part.
 */
final class MemberApi {
    static final int ERR_NOT_LOGGED_IN = 1001, ERR_LOGIN = 1002, ERR_INPUT = 1010, ERR_UNKNOWN_OP = 1099;

    private final Store store;
    final Experts experts;

    MemberApi(Store store) {
        this.store = store;
        this.experts = new Experts(store);
    }

    /** The request's state while answering. */
    private static final class Call {
        Exchange ex;
        JsonObject member;
        String sessionId;
        JsonObject model = new JsonObject();
        JsonObject error = error(0, "0", "");
    }

    MockResponse handle(Exchange ex) {
        synchronized (store) {
            Call c = new Call();
            c.ex = ex;
            String op = ex.param("req");
            if (op == null) op = "";
            if (op.equalsIgnoreCase("login")) {
                login(c);
            } else {
                identify(c);
                dispatch(c, op.toLowerCase(Locale.ROOT));
            }
            return Exchange.ok(envelope(c));
        }
    }

    // region envelope and identity

    static JsonObject error(int no, String code, String message) {
        return Json.of("errorNo", no, "errorCode", code, "errorMessage", message);
    }

    private JsonObject envelope(Call c) {
        JsonObject common = Json.of("error", c.error, "requestCountThisDay", 1, "milliSecondsToGenerate", 3,
                "mandator", Json.num(store.root, "mandatorNo", 1), "language", "de",
                "sessionId", c.sessionId, "xmlschemaVersion", "1.0");
        if (c.member != null) {
            common.addProperty("apiToken", Json.str(c.member, "apiToken"));
        }
        c.model.add("commonResponse", common);
        if (!c.model.has("memberData")) {
            c.model.add("memberData", c.member != null ? profile(c.member) : Json.of("loggedin", false));
        }
        return c.model;
    }

    private void identify(Call c) {
        String session = c.ex.param("sessionId");
        if (session != null && store.sessions.containsKey(session)) {
            c.member = store.customerByNo(store.sessions.get(session));
            c.sessionId = session;
            store.lastMember = Json.str(c.member, "memberNo");
            return;
        }
        String username = c.ex.param("username"), password = c.ex.param("password");
        JsonObject m = store.customerByLogin(username);
        if (m != null && Json.str(m, "password", "").equals(password)) {
            c.member = m;
            c.sessionId = openSession(m);
            store.lastMember = Json.str(m, "memberNo");
        }
    }

    private String openSession(JsonObject m) {
        String id = store.newToken();
        store.sessions.put(id, Json.str(m, "memberNo"));
        if (Json.str(m, "apiToken") == null) {
            String token = store.newToken();
            m.addProperty("apiToken", token);
            store.accessTokens.put(token, Json.str(m, "memberNo"));
        }
        return id;
    }

    /** Refuses a request without a logged-in member; true when it may go on. */
    private boolean needMember(Call c) {
        if (c.member != null) return true;
        c.error = error(ERR_NOT_LOGGED_IN, String.valueOf(ERR_NOT_LOGGED_IN), "API_ERROR_NOTLOGGEDIN");
        return false;
    }

    private void login(Call c) {
        String username = c.ex.param("username"), password = c.ex.param("password");
        JsonObject m = store.customerByLogin(username);
        if (m == null || !Json.str(m, "password", "").equals(password)) {
            c.error = error(ERR_LOGIN, String.valueOf(ERR_LOGIN), "API_ERROR_LOGGINERROR");
            return;
        }
        if (Json.bool(m, "blocked", false)) {
            c.error = error(ERR_LOGIN, "error.login.memberblocked", "API_ERROR_LOGGINERROR");
            return;
        }
        c.member = m;
        c.sessionId = openSession(m);
        store.lastMember = Json.str(m, "memberNo");
    }

    /** The UserProfile JSON of a customer. */
    JsonObject profile(JsonObject m) {
        JsonObject p = new JsonObject();
        p.addProperty("memberId", Json.str(m, "memberId"));
        p.addProperty("memberTypeNo", Json.num(m, "memberTypeNo", 1));
        p.addProperty("accountBalance", Json.dbl(m, "balance", 0));
        p.addProperty("loggedin", true);
        p.addProperty("gratisCall", Json.bool(m, "gratisCall", false));
        p.addProperty("countNewMail", countQmails(Json.str(m, "memberNo"), true));
        p.addProperty("countTotalMail", countQmails(Json.str(m, "memberNo"), false));
        for (String k : new String[]{"firstName", "lastName", "phoneNumber", "nationalPhoneNumber", "email", "country",
                "currency", "sex", "language", "salutation"}) {
            p.add(k, Json.el(Json.str(m, k)));
        }
        p.addProperty("birthdate", Json.num(m, "birthdate", 0));
        JsonObject settings = Json.obj(m, "settings");
        for (String k : new String[]{"newsletterMarketing", "forwardQMail", "emailNotifications"}) {
            p.add(k, Json.el(Json.str(settings, k, "no")));
        }
        p.add("terminal", Json.arr(m, "terminals").deepCopy());
        p.add("addressData", Json.copy(Json.obj(m, "address")));
        JsonArray promotions = new JsonArray();
        for (JsonObject promotion : Json.objects(store.list("promotions"))) promotions.add(promotion(promotion));
        p.add("promotions", Json.of("promotion", promotions));
        JsonArray favs = new JsonArray();
        for (JsonObject e : favorites(m)) favs.add(experts.listItem(e));
        p.add("favoriteListings", Json.of("totalCount", favs.size(), "startNo", 0, "pageSize", favs.size(), "listing", favs));
        p.addProperty("no", Json.num(m, "memberNo", 0));
        return p;
    }

    int countQmails(String memberNo, boolean unreadOnly) {
        int n = 0;
        for (JsonObject q : Json.objects(store.list("qmails"))) {
            if (!memberNo.equals(Json.str(q, "owner"))) continue;
            if (!"INBOX".equals(Json.str(q, "folder"))) continue;
            if (unreadOnly && Json.bool(q, "read", false)) continue;
            n++;
        }
        return n;
    }

    List<JsonObject> favorites(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement f : Json.arr(m, "favorites")) {
            JsonObject e = store.expertByListing(f.getAsString());
            if (e != null) out.add(e);
        }
        return out;
    }

    // endregion

    private void dispatch(Call c, String op) {
        switch (op) {
            case "memberdata":
                needMember(c);
                break;
            case "memberupdate":
                if (needMember(c)) memberUpdate(c);
                break;
            case "category":
                category(c);
                break;
            case "listing":
                listing(c);
                break;
            case "favorites":
                if (needMember(c)) favorites(c);
                break;
            case "getpromotions":
                promotions(c);
                break;
            case "searchcompletion":
                searchCompletion(c);
                break;
            case "listcallback":
                if (needMember(c)) listCallbacks(c);
                break;
            case "insertcallback":
                if (needMember(c)) insertCallback(c);
                break;
            case "deletecallback":
                if (needMember(c)) deleteCallback(c);
                break;
            case "call":
                if (needMember(c)) call(c);
                break;
            case "passwordforgotten":
                passwordForgotten(c);
                break;
            case "jointhin":
                join(c);
                break;
            case "redeemvoucher":
                if (needMember(c)) redeemVoucher(c);
                break;
            case "getaccountdata":
                if (needMember(c)) accountData(c);
                break;
            case "getpaymentdata":
                if (needMember(c)) paymentData(c);
                break;
            case "getpaymentpublickey":
                if (needMember(c)) publicKey(c);
                break;
            case "insertcreditcard":
                if (needMember(c)) insertCreditCard(c);
                break;
            case "insertbankaccount":
                if (needMember(c)) insertBankAccount(c);
                break;
            case "setbankaccountactiv":
                if (needMember(c)) setActive(c, "bankaccount");
                break;
            case "setcreditcardactiv":
                if (needMember(c)) setActive(c, "creditcard");
                break;
            case "version":
                c.model.add("version", Json.of("forceUpdate", false, "content", "", "versionCode",
                        Json.str(store.root, "appVersionCode", "1")));
                break;
            case "index":
                c.model.add("indexResponse", Json.of("error", null, "categories", categoryTree()));
                break;
            default:
                c.error = error(ERR_UNKNOWN_OP, String.valueOf(ERR_UNKNOWN_OP), "API_ERROR_UNKNOWN_REQUEST");
        }
    }

    // region member

    private void memberUpdate(Call c) {
        JsonObject m = c.member;
        Exchange ex = c.ex;
        JsonObject changeError = new JsonObject();
        String password = ex.param("Password");
        if (password != null && !password.equals(ex.param("PasswordRetyped"))) {
            changeError.addProperty("errorPassword", "passwords differ");
        }
        String email = ex.param("Email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            changeError.addProperty("errorEmail", "invalid e-mail");
        } else if (email != null) {
            JsonObject other = store.customerByLogin(email);
            if (other != null && other != m) changeError.addProperty("errorEmail", "e-mail in use");
        }
        if (changeError.size() > 0) {
            c.error = error(ERR_INPUT, String.valueOf(ERR_INPUT), "API_ERROR_INPUT");
            JsonObject profile = profile(m);
            profile.add("changeError", changeError);
            c.model.add("memberData", profile);
            return;
        }
        if (password != null && !password.isEmpty()) m.addProperty("password", password);
        if (email != null) m.addProperty("email", email);
        String salutation = ex.param("Salutation");
        if (salutation != null) {
            m.addProperty("sex", salutation.equalsIgnoreCase("mrs") ? "female" : "male");
            m.addProperty("salutation", salutation.equalsIgnoreCase("mrs") ? "Frau" : "Herr");
        }
        if (ex.param("FirstName") != null) m.addProperty("firstName", ex.param("FirstName"));
        if (ex.param("LastName") != null) m.addProperty("lastName", ex.param("LastName"));
        JsonObject address = Json.obj(m, "address");
        if (address == null) {
            address = new JsonObject();
            m.add("address", address);
        }
        for (String[] k : new String[][]{{"Street", "street"}, {"HouseNumber", "houseNumber"}, {"ZipCode", "zipCode"}, {"City", "city"}}) {
            if (ex.param(k[0]) != null) address.addProperty(k[1], ex.param(k[0]));
        }
        JsonObject settings = Json.obj(m, "settings");
        if (settings == null) {
            settings = new JsonObject();
            m.add("settings", settings);
        }
        for (String[] k : new String[][]{{"NewsletterMarketing", "newsletterMarketing"}, {"ForwardQMail", "forwardQMail"},
                {"EmailNotifications", "emailNotifications"}}) {
            if (ex.param(k[0]) != null) settings.addProperty(k[1], ex.param(k[0]));
        }
        // phones: Phone<Class>Number sets a number, phoneactive=Phone<Class>Active picks the active one
        JsonArray terminals = Json.arr(m, "terminals");
        for (String cls : new String[]{"home", "office", "mobile"}) {
            String key = "Phone" + Character.toUpperCase(cls.charAt(0)) + cls.substring(1);
            String number = ex.param(key + "Number");
            if (number == null) continue;
            JsonObject t = terminal(terminals, cls);
            if (t == null) {
                t = Json.of("no", store.nextId(), "chargeTerminalType", cls, "terminalActive", 0, "terminalClass", cls);
                terminals.add(t);
            }
            t.addProperty("phoneNumber", number);
        }
        String active = ex.param("phoneactive");
        if (active != null) {
            for (JsonObject t : Json.objects(terminals)) {
                String cls = Json.str(t, "terminalClass", "");
                String name = cls.isEmpty() ? "" : "Phone" + Character.toUpperCase(cls.charAt(0)) + cls.substring(1) + "Active";
                t.addProperty("terminalActive", name.equalsIgnoreCase(active) ? 1 : 0);
                if (name.equalsIgnoreCase(active)) m.addProperty("phoneNumber", Json.str(t, "phoneNumber"));
            }
        }
    }

    private static JsonObject terminal(JsonArray terminals, String cls) {
        for (JsonObject t : Json.objects(terminals)) {
            if (cls.equalsIgnoreCase(Json.str(t, "terminalClass"))) return t;
        }
        return null;
    }

    // endregion

    // region experts

    private void category(Call c) {
        Exchange ex = c.ex;
        JsonArray responses = new JsonArray();
        responses.add(categoryResponse("", ex.param("category"), ex.params("filter_flag"), ex.param("listingfilterby"), ex.param("pagesize")));
        for (Map.Entry<String, List<String>> f : ex.form().entrySet()) {
            String key = f.getKey();
            if (key.endsWith(".req") && "category".equals(f.getValue().get(0))) {
                String prefix = key.substring(0, key.length() - 3);
                responses.add(categoryResponse(prefix, ex.param(prefix + "category"), ex.params("filter_flag"),
                        ex.param(prefix + "listingfilterby"), ex.param(prefix + "pagesize")));
            }
        }
        c.model.add("categoryResponse", responses);
    }

    private JsonObject categoryResponse(String prefix, String category, List<String> flags, String filterBy, String pageSize) {
        List<JsonObject> list = experts.select(category, flags, filterBy);
        int size = parseInt(pageSize, 100);
        if (size <= 0) size = 100;
        JsonArray listing = new JsonArray();
        for (int i = 0; i < list.size() && i < size; i++) listing.add(experts.listItem(list.get(i)));
        JsonObject cat = category == null ? null : store.findIn("categories", "no", category);
        return Json.of("categories", null, "prefix", prefix,
                "listings", Json.of("categoryId", cat == null ? null : Json.str(cat, "categoryId"),
                        "category", category == null ? null : parseInt(category, 0),
                        "totalCount", list.size(), "startNo", 0, "pageSize", size, "listing", listing, "prefix", prefix));
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void listing(Call c) {
        JsonObject e = store.expertByListing(c.ex.param("listingno"));
        if (e == null) {
            c.error = error(ERR_INPUT, "listing_not_found", "API_ERROR_LISTING_NOT_FOUND");
            c.model.add("listingResponse", new JsonArray());
            return;
        }
        JsonArray list = new JsonArray();
        list.add(Json.of("listing", experts.details(e, c.member == null ? null : Json.str(c.member, "memberNo")), "prefix", null));
        c.model.add("listingResponse", list);
    }

    private void favorites(Call c) {
        JsonObject m = c.member;
        JsonArray favs = Json.arr(m, "favorites");
        String add = c.ex.param("addExpertNo"), remove = c.ex.param("removeExpertNo");
        if (add != null) {
            JsonObject e = byExpertOrListing(add);
            if (e == null) {
                c.error = error(ERR_INPUT, "expert_not_found", "API_ERROR_EXPERT_NOT_FOUND");
            } else if (!contains(favs, Json.str(e, "listingNo"))) {
                favs.add(Json.num(e, "listingNo", 0));
            }
        }
        if (remove != null) {
            JsonObject e = byExpertOrListing(remove);
            if (e != null) {
                String no = Json.str(e, "listingNo");
                for (int i = favs.size() - 1; i >= 0; i--) {
                    if (favs.get(i).getAsString().equals(no)) favs.remove(i);
                }
            }
        }
        JsonArray listing = new JsonArray();
        for (JsonObject e : favorites(m)) listing.add(experts.listItem(e));
        c.model.add("favoritesResponse", Json.of("favorites", Json.of("totalCount", listing.size(), "listing", listing), "prefix", null));
        JsonArray responses = new JsonArray();
        responses.add(Json.of("categories", null, "prefix", "",
                "listings", Json.of("totalCount", listing.size(), "startNo", 0, "pageSize", listing.size(), "listing", listing.deepCopy())));
        c.model.add("categoryResponse", responses);
    }

    /** The favourite operations name an expert by its expertNo; a listingNo is accepted too. */
    private JsonObject byExpertOrListing(String no) {
        JsonObject e = store.expertByNo(no);
        return e != null ? e : store.expertByListing(no);
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement x : a) if (x.getAsString().equals(value)) return true;
        return false;
    }

    private void promotions(Call c) {
        JsonObject data = c.member != null ? profile(c.member) : Json.of("loggedin", false);
        JsonArray valid = new JsonArray();
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
        for (JsonObject p : Json.objects(store.list("promotions"))) {
            if (now.compareTo(Json.str(p, "validToDateTime", "9999")) <= 0) valid.add(promotion(p));
        }
        data.add("promotions", Json.of("promotion", valid));
        c.model.add("memberData", data);
    }

    /** A promotion as answered: its image as the absolute URL the app loads it from. */
    private JsonObject promotion(JsonObject stored) {
        JsonObject p = stored.deepCopy();
        p.addProperty("imageUrl", store.url(Json.str(p, "imageUrl")));
        return p;
    }

    private void searchCompletion(Call c) {
        String text = c.ex.param("searchtext");
        JsonArray entries = new JsonArray();
        for (JsonObject e : experts.search(text)) {
            entries.add(experts.contentItem(e, c.member == null ? null : Json.str(c.member, "memberNo")));
        }
        c.model.add("searchCompletion", Json.of("searchText", text, "entryCount", entries.size(), "searchTextEntry", entries));
    }

    JsonArray categoryTreeChildren(int parent) {
        JsonArray children = new JsonArray();
        for (JsonObject cat : Json.objects(store.list("categories"))) {
            if (Json.num(cat, "parentCategoryNo", -1) != parent) continue;
            int no = (int) Json.num(cat, "no", 0);
            int count = 0;
            for (JsonObject e : Json.objects(store.list("experts"))) if (experts.inCategory(e, String.valueOf(no))) count++;
            children.add(Json.of("categoryId", Json.str(cat, "categoryId"), "parentCategoryNo", parent,
                    "childCategory", categoryTreeChildren(no), "listingCount", count, "no", no));
        }
        return children;
    }

    private JsonObject categoryTree() {
        return Json.of("categoryId", "root", "parentCategoryNo", null, "childCategory", categoryTreeChildren(0),
                "listingCount", store.list("experts").size(), "no", 0);
    }

    // endregion

    // region callbacks and calls

    private JsonArray callbacksOf(JsonObject m) {
        JsonArray out = new JsonArray();
        int position = 0;
        for (JsonObject cb : Json.objects(store.list("callbacks"))) {
            if (!Json.str(m, "memberNo").equals(Json.str(cb, "memberNo"))) continue;
            JsonObject e = store.expertByListing(Json.str(cb, "listingNo"));
            position++;
            out.add(Json.of("memberNo", Json.str(cb, "memberNo"), "listingNo", Json.str(cb, "listingNo"),
                    "expertNo", e == null ? null : Json.str(e, "expertNo"), "expertId", e == null ? null : Json.str(e, "expertId"),
                    "expertPhotoPath", e == null ? null : store.url(Json.str(e, "photo")), "listingId", e == null ? null : Json.str(e, "listingId"),
                    "memberPhoneNumber", Json.str(cb, "memberPhoneNumber"),
                    "price", e == null ? null : String.valueOf(Json.dbl(e, "callPrice", 0)), "commission", "0",
                    "validFrom", wireDate(Json.str(cb, "validFrom")), "validTo", wireDate(Json.str(cb, "validTo")),
                    "positionInQueue", position, "productTypeParentGroup", Json.num(cb, "productTypeParentGroup", Experts.CALL_GROUP),
                    "connectionType", Json.str(cb, "connectionType", "call"), "connectionPackageNo", cb.get("connectionPackageNo"),
                    "hourFrom", Json.str(cb, "hourFrom"), "hourTo", Json.str(cb, "hourTo"), "no", Json.num(cb, "no", 0)));
        }
        return out;
    }

    /** A stored "yyyy-MM-dd HH:mm" as the app reads server dates (yyyyMMddHHmmss); as stored when it isn't one. */
    private static String wireDate(String stored) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(stored));
        } catch (java.text.ParseException | NullPointerException e) {
            return stored;
        }
    }

    private void listCallbacks(Call c) {
        c.model.add("queuedConnectionResponse", Json.of("queuedConnection", callbacksOf(c.member)));
    }

    private void insertCallback(Call c) {
        JsonObject e = store.expertByListing(c.ex.param("listingno"));
        if (e == null) {
            c.error = error(ERR_INPUT, "listing_not_found", "API_ERROR_LISTING_NOT_FOUND");
        } else {
            for (JsonObject cb : Json.objects(store.list("callbacks"))) {
                if (Json.str(c.member, "memberNo").equals(Json.str(cb, "memberNo")) && Json.str(e, "listingNo").equals(Json.str(cb, "listingNo"))) {
                    c.error = error(ERR_INPUT, "callback_exists", "API_ERROR_CALLBACK_EXISTS");
                    listCallbacks(c);
                    return;
                }
            }
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
            Calendar cal = Calendar.getInstance();
            String from = f.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
            JsonObject cb = Json.of("no", store.nextId(), "memberNo", Json.str(c.member, "memberNo"), "listingNo", Json.str(e, "listingNo"),
                    "productTypeParentGroup", parseInt(c.ex.param("product_type_parentgroup"), Experts.CALL_GROUP),
                    "memberPhoneNumber", Json.str(c.member, "phoneNumber"), "validFrom", from, "validTo", f.format(cal.getTime()),
                    "hourFrom", "00:00", "hourTo", "23:59", "connectionType", "call",
                    "connectionPackageNo", c.ex.param("connectionpackageno"), "messageForExpert", c.ex.param("message_for_expert"));
            store.list("callbacks").add(cb);
        }
        listCallbacks(c);
    }

    private void deleteCallback(Call c) {
        String no = c.ex.param("queued_connection_no");
        JsonArray all = store.list("callbacks");
        boolean removed = false;
        for (JsonObject cb : Json.objects(all)) {
            if (Json.str(cb, "no").equals(no) && Json.str(c.member, "memberNo").equals(Json.str(cb, "memberNo"))) {
                all.remove(cb);
                removed = true;
            }
        }
        if (!removed) c.error = error(ERR_INPUT, "callback_not_found", "API_ERROR_CALLBACK_NOT_FOUND");
        listCallbacks(c);
    }

    private void call(Call c) {
        JsonObject e = store.expertByListing(c.ex.param("listingno"));
        JsonObject result = new JsonObject();
        if (e == null) {
            result.addProperty("error", "listing_not_found");
        } else {
            String availability = experts.callAvailability(e);
            double price = Json.dbl(e, "callPrice", 0);
            double balance = Json.dbl(c.member, "balance", 0);
            JsonObject payment = Json.obj(c.member, "payment");
            boolean canPay = balance >= price || Json.bool(c.member, "gratisCall", false)
                    || (payment != null && Json.str(payment, "active") != null);
            if (!availability.equals("call_available")) {
                result.addProperty("error", availability.equals("call_busy_queue") ? "expert_busy" : "expert_offline");
            } else if (!canPay) {
                result.addProperty("error", "not_enough_credit");
            } else {
                result = Json.of("error", null, "listingNo", Json.num(e, "listingNo", 0), "expertNo", Json.num(e, "expertNo", 0),
                        "memberNo", Json.num(c.member, "memberNo", 0), "memberPhone", Json.str(c.member, "phoneNumber"),
                        "conditionNo", 0, "conditionMsg", "", "openConnection", true, "generateRating", false,
                        "duration", "0", "status", "connecting", "no", store.nextId());
                if (Json.bool(c.member, "gratisCall", false)) c.member.addProperty("gratisCall", false);
            }
        }
        c.model.add("connectionResponse", result);
    }

    // endregion

    // region account

    private void passwordForgotten(Call c) {
        String email = c.ex.param("email");
        JsonObject m = store.customerByLogin(email);
        // an address that is not a member's is refused with the key the app translates
        c.model.add("passwordForgottenResponse", Json.of("email", email,
                "displayText", m != null ? "Wir haben dir eine E-Mail gesendet." : "password_forgotten.no_valid_parameter",
                "error", m == null ? "no_valid_parameter" : null,
                "success", m != null ? "yes" : "no",
                "sent", m != null ? "yes" : "no"));
        if (m != null) {
            store.list("outbox").add(Json.of("to", email, "subject", "password", "memberNo", Json.str(m, "memberNo")));
        }
    }

    private void join(Call c) {
        Exchange ex = c.ex;
        JsonObject errors = new JsonObject();
        String email = ex.param("email"), password = ex.param("passWord");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.addProperty("errorEmail", "invalid e-mail");
        else if (store.customerByLogin(email) != null || store.advisorByUsername(email) != null) errors.addProperty("errorEmail", "e-mail in use");
        if (password == null || password.length() < 6) errors.addProperty("errorPassword", "password too short");
        else if (!password.equals(ex.param("passWord_retyped"))) errors.addProperty("errorPasswordRetyped", "passwords differ");
        if (!"yes".equalsIgnoreCase(ex.param("accept_agb"))) errors.addProperty("errorAcceptAGB", "terms not accepted");
        JsonObject data = Json.of("salutation", ex.param("salutation"), "firstName", ex.param("accountOwnerFirstName"),
                "lastName", ex.param("accountOwnerLastName"), "street", ex.param("accountOwnerStreet"), "hnr", ex.param("accountOwnerHnr"),
                "zip", ex.param("accountOwnerZipCode"), "city", ex.param("accountOwnerCity"), "country", ex.param("country"),
                "phoneNumber", ex.param("phoneNumber"), "email", email, "sex", ex.param("sex"));
        if (errors.size() > 0) {
            JsonObject err = error(ERR_INPUT, String.valueOf(ERR_INPUT), "API_ERROR_INPUT");
            c.model.add("joinResponse", Json.of("error", err, "joinData", Json.of("joinType", "thin", "error", errors, "data", data), "prefix", null));
            return;
        }
        JsonObject m = Json.of("memberNo", String.valueOf(store.nextId()), "memberId", email, "email", email, "password", password,
                "memberTypeNo", 1, "salutation", ex.param("salutation"), "sex", ex.param("sex"),
                "firstName", ex.param("accountOwnerFirstName"), "lastName", ex.param("accountOwnerLastName"),
                "country", ex.param("country"), "currency", "EUR", "language", "de", "phoneNumber", ex.param("phoneNumber"),
                "balance", 0.0, "gratisCall", true,
                "address", Json.of("street", ex.param("accountOwnerStreet"), "houseNumber", ex.param("accountOwnerHnr"),
                        "zipCode", ex.param("accountOwnerZipCode"), "city", ex.param("accountOwnerCity")),
                "settings", Json.of("newsletterMarketing", "no", "forwardQMail", "no", "emailNotifications", ex.param("emailNotifications")),
                "terminals", new JsonArray(), "favorites", new JsonArray(),
                "payment", Json.of("active", null, "bankAccount", null, "creditCard", null), "transactions", new JsonArray());
        String day = ex.param("birthday"), month = ex.param("birthmonth"), year = ex.param("birthyear");
        if (day != null && month != null && year != null) {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.clear();
            cal.set(parseInt(year, 1970), parseInt(month, 1) - 1, parseInt(day, 1));
            m.addProperty("birthdate", cal.getTimeInMillis());
        }
        store.list("customers").add(m);
        c.member = m;
        c.sessionId = openSession(m);
        c.model.add("joinResponse", Json.of("error", error(0, "0", ""), "joinData", Json.of("joinType", "thin", "error", null, "data", data), "prefix", null));
    }

    /** The registration's field validator: each field sent comes back with its errorCode (0 valid, 10013 e-mail taken, 2 invalid). */
    MockResponse validation(Exchange ex) {
        synchronized (store) {
            JsonObject req = ex.json().getAsJsonObject();
            JsonObject email = Json.obj(req, "email");
            if (email != null) {
                String v = Json.str(email, "value", "").trim();
                email.addProperty("errorCode", !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? 2
                        : store.customerByLogin(v) != null || store.advisorByUsername(v) != null ? 10013 : 0);
            }
            for (String name : new String[]{"firstname", "lastname"}) {
                JsonObject f = Json.obj(req, name);
                if (f != null) f.addProperty("errorCode", Json.str(f, "value", "").trim().matches("[\\p{L}][\\p{L} .'-]*") ? 0 : 2);
            }
            JsonObject birth = Json.obj(req, "birthdate");
            if (birth != null) {
                int code = 2;
                try {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
                    f.setLenient(false);
                    Calendar adult = Calendar.getInstance();
                    adult.add(Calendar.YEAR, -18);
                    if (!f.parse(Json.str(birth, "value", "")).after(adult.getTime())) code = 0;
                } catch (java.text.ParseException e) {
                    code = 2;
                }
                birth.addProperty("errorCode", code);
            }
            JsonObject address = Json.obj(req, "address");
            if (address != null) {
                JsonObject v = Json.obj(address, "value");
                String country = first(v, "country"), zip = first(v, "zipcode"), city = first(v, "city"), street = first(v, "street");
                String zipRule = "DE".equalsIgnoreCase(country) ? "\\d{5}" : "AT".equalsIgnoreCase(country) || "CH".equalsIgnoreCase(country) ? "\\d{4}" : "[A-Za-z0-9 -]{2,10}";
                boolean ok = country != null && country.matches("[A-Za-z]{2}")
                        && (zip == null || zip.isEmpty() || zip.matches(zipRule))
                        && (city == null || city.isEmpty() || city.trim().matches("[\\p{L}][\\p{L} .'-]*"))
                        && (street == null || !street.trim().isEmpty());
                address.addProperty("errorCode", ok ? 0 : 2);
            }
            return Exchange.ok(req);
        }
    }

    private static String first(JsonObject o, String key) {
        JsonArray a = o == null || !o.has(key) || !o.get(key).isJsonArray() ? null : o.getAsJsonArray(key);
        return a == null || a.size() == 0 || a.get(0).isJsonNull() ? null : a.get(0).getAsString();
    }

    private void redeemVoucher(Call c) {
        String code = c.ex.param("code");
        JsonObject v = store.findIn("vouchers", "code", code == null ? null : code.trim());
        String problem = null;
        if (v == null) problem = "voucher_unknown";
        else {
            JsonArray by = Json.arr(v, "redeemedBy");
            String me = Json.str(c.member, "memberNo");
            if (contains(by, me)) problem = "voucher_already_redeemed";
            else if (by.size() >= Json.num(v, "maxUses", 1)) problem = "voucher_used_up";
            else if (Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())) > Json.num(v, "useTo", 99999999)) problem = "voucher_expired";
        }
        if (problem != null) {
            c.model.add("redeemVoucherResponse", Json.of("error", Json.of("errorNo", ERR_INPUT, "errorCode", problem,
                    "errorMessage", problem, "errors", problem), "voucher", null));
            return;
        }
        Json.arr(v, "redeemedBy").add(Json.str(c.member, "memberNo"));
        c.member.addProperty("balance", Json.dbl(c.member, "balance", 0) + Json.dbl(v, "value", 0));
        addTransaction(c.member, "Gutschein " + Json.str(v, "code"), 20300, Json.dbl(v, "value", 0));
        c.model.add("redeemVoucherResponse", Json.of("error", error(0, "0", ""),
                "voucher", Json.of("value", v.get("value"), "type", v.get("type"), "description", Json.str(v, "description"),
                        "fee", v.get("fee"), "useTo", Json.num(v, "useTo", 0), "code", Json.str(v, "code"))));
    }

    private void addTransaction(JsonObject m, String product, long productTypeNo, double amount) {
        Calendar cal = Calendar.getInstance();
        int yearMonth = cal.get(Calendar.YEAR) * 100 + cal.get(Calendar.MONTH) + 1;
        JsonArray t = Json.arr(m, "transactions");
        t.add(Json.of("sequenceNo", t.size() + 1, "product", product, "productTypeNo", productTypeNo, "productTypeParentGroup", 0,
                "startDateTimeInt", Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(cal.getTime())), "yearMonth", yearMonth, "price", amount, "soll", 0, "haben", amount));
    }

    /** Account of a month (yearmonth=yyyyMM): its costs (soll) and incomes (haben). */
    private void accountData(Call c) {
        int yearMonth = parseInt(c.ex.param("yearmonth"), 0);
        JsonArray costs = new JsonArray(), incomes = new JsonArray();
        double sumCosts = 0, sumIncomes = 0;
        for (JsonObject t : Json.objects(Json.arr(c.member, "transactions"))) {
            if (yearMonth != 0 && Json.num(t, "yearMonth", 0) != yearMonth) continue;
            JsonObject tx = t.deepCopy();
            tx.addProperty("memberNo", Json.num(c.member, "memberNo", 0));
            tx.addProperty("memberId", Json.str(c.member, "memberId"));
            // the app names the row by its operation
            if (!t.has("operation")) tx.addProperty("operation", Json.str(t, "product", ""));
            if (Json.dbl(t, "soll", 0) > 0) {
                costs.add(tx);
                sumCosts += Json.dbl(t, "soll", 0);
            } else {
                incomes.add(tx);
                sumIncomes += Json.dbl(t, "haben", 0);
            }
        }
        JsonArray costList = new JsonArray(), incomeList = new JsonArray();
        costList.add(Json.of("cost", costs));
        incomeList.add(Json.of("income", incomes));
        c.model.add("memberAccountResponse", Json.of("costs", costList, "incomes", incomeList,
                "sumCosts", round(sumCosts), "sumIncomes", round(sumIncomes), "balanceUntil", Json.dbl(c.member, "balance", 0)));
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    // endregion

    // region payment

    private JsonObject payment(JsonObject m) {
        JsonObject p = Json.obj(m, "payment");
        if (p == null) {
            p = Json.of("active", null, "bankAccount", null, "creditCard", null);
            m.add("payment", p);
        }
        return p;
    }

    private JsonObject paymentResponse(JsonObject m) {
        JsonObject p = payment(m);
        JsonObject bank = Json.copy(Json.obj(p, "bankAccount"));
        if (bank != null) bank.addProperty("active", "bankaccount".equals(Json.str(p, "active")) ? "yes" : "no");
        JsonObject card = Json.copy(Json.obj(p, "creditCard"));
        if (card != null) card.remove("encrypted");
        // the app reads both parts of every answer: one not stored comes as an empty part
        if (bank == null) bank = new JsonObject();
        if (card == null) card = new JsonObject();
        // the app names the active type directdebitingsystem, creditcard or nopayment; a success carries no error code
        String active = Json.str(p, "active");
        String type = "bankaccount".equals(active) ? "directdebitingsystem" : "creditcard".equals(active) ? "creditcard" : "nopayment";
        return Json.of("error", Json.of("errorNo", 0, "errorMessage", ""), "prefix", "", "creditCardData", card, "bankAccountData", bank,
                "insertPaymentData", Json.of("paymentType", type));
    }

    private void paymentData(Call c) {
        c.model.add("paymentResponse", paymentResponse(c.member));
    }

    private void publicKey(Call c) {
        JsonObject r = paymentResponse(c.member);
        JsonArray companies = new JsonArray();
        for (String name : new String[]{"VISA", "MASTERCARD", "AMEX"}) companies.add(name);
        r.add("paymentPublicKey", Json.of("publicKey", store.paymentPublicKey(),
                "creditCardCompanies", Json.of("creditCardCompany", companies)));
        c.model.add("paymentResponse", r);
    }

    /** Stores the card the app encrypted with the public key, after the checks a card processor makes. */
    private void insertCreditCard(Call c) {
        String data = c.ex.param("creditCardClientSideEncryptedData");
        String plain = store.decryptPayment(data);
        JsonObject card = plain == null ? null : Json.parse(plain).getAsJsonObject();
        String number = card == null ? "" : Json.str(card, "number", "");
        int month = card == null ? 0 : parseInt(Json.str(card, "expiryMonth"), 0), year = card == null ? 0 : parseInt(Json.str(card, "expiryYear"), 0);
        Calendar now = Calendar.getInstance();
        boolean expired = year * 100 + month < now.get(Calendar.YEAR) * 100 + now.get(Calendar.MONTH) + 1;
        if (card == null || !luhn(number) || month < 1 || month > 12 || expired || !Json.str(card, "cvc", "").matches("[0-9]{3,4}")) {
            // 1014: the card could not be verified (no field of the form is wrong)
            paymentError(c, 1014, null);
            return;
        }
        JsonObject p = payment(c.member);
        p.add("creditCard", Json.of("cardCompany", Json.str(card, "paymentMethod", ""),
                "cardNumber", "**** **** **** " + number.substring(number.length() - 4),
                "cardExpirationMonth", String.valueOf(month), "cardExpirationYear", String.valueOf(year), "cardIssuerNo", 0,
                "cardHolder", Json.str(card, "holderName"), "encrypted", data));
        p.addProperty("active", "creditcard");
        c.model.add("paymentResponse", paymentResponse(c.member));
    }

    /** The mod-10 check digit of a card number. */
    static boolean luhn(String number) {
        if (!number.matches("[0-9]{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private void insertBankAccount(Call c) {
        Exchange ex = c.ex;
        String iban = ex.param("accountIban");
        String normalized = iban == null ? "" : iban.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
        if (!validIban(normalized)) {
            paymentError(c, ERR_INPUT, Json.of("no", 1, "errorAccountIBAN", "invalid IBAN"));
            return;
        }
        boolean owner = !"no".equalsIgnoreCase(ex.param("accountIsMemberOwner")) && !"false".equalsIgnoreCase(ex.param("accountIsMemberOwner"));
        JsonObject bank = Json.of("accountNo", String.valueOf(store.nextId()), "accountIBAN", normalized,
                "accountBIC", ex.param("accountBic"), "accountIsMemberOwner", owner ? "yes" : "no",
                "accountOwnerFirstName", owner ? Json.str(c.member, "firstName") : ex.param("accountOwnerFirstName"),
                "accountOwnerLastName", owner ? Json.str(c.member, "lastName") : ex.param("accountOwnerLastName"),
                "accountOwnerStreet", ex.param("accountOwnerStreet"), "accountOwnerStreetNr", ex.param("accountOwnerStreetNr"),
                "accountOwnerZipCode", ex.param("accountOwnerZipCode"), "accountOwnerCity", ex.param("accountOwnerCity"),
                "accountOwnerCountry", ex.param("accountOwnerCountry"),
                "validFrom", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        JsonObject p = payment(c.member);
        p.add("bankAccount", bank);
        p.addProperty("active", "bankaccount");
        c.model.add("paymentResponse", paymentResponse(c.member));
    }

    /** ISO 13616 check (mod 97). */
    static boolean validIban(String iban) {
        if (iban.length() < 15 || iban.length() > 34 || !iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]+")) return false;
        String r = iban.substring(4) + iban.substring(0, 4);
        int mod = 0;
        for (char ch : r.toCharArray()) {
            String v = Character.isDigit(ch) ? String.valueOf(ch) : String.valueOf(ch - 'A' + 10);
            for (char d : v.toCharArray()) mod = (mod * 10 + (d - '0')) % 97;
        }
        return mod == 1;
    }

    private void paymentError(Call c, int errorNo, JsonObject insertError) {
        JsonObject r = paymentResponse(c.member);
        r.add("error", error(errorNo, String.valueOf(errorNo), "API_ERROR_PAYMENT"));
        // InsertPaymentError reports its first filled field as its text
        if (insertError != null) r.add("insertPaymentError", insertError.deepCopy());
        c.model.add("paymentResponse", r);
    }

    private void setActive(Call c, String type) {
        JsonObject p = payment(c.member);
        String key = type.equals("bankaccount") ? "bankAccount" : "creditCard";
        if (Json.obj(p, key) == null) {
            paymentError(c, ERR_INPUT, Json.of("no", 1, "errorPaymentType", "no " + type + " stored"));
            return;
        }
        p.add("active", new JsonPrimitive(type));
        c.model.add("paymentResponse", paymentResponse(c.member));
    }

    // endregion
}
