// Local stand-in of the app's servers: the expert listings, their availability, filters, order and shapes.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The experts of the seed rendered as the app reads them: as {@code Expert} (lists), as
 * {@code ExpertDetails} (the listing request) and as the listing of the GraphQL API. An expert
 * whose expertNo belongs to a seeded advisor takes its availability from that advisor's state.
 */
final class Experts {
    static final int CALL_GROUP = 1, CHAT_GROUP = 2;

    private final Store store;

    Experts(Store store) {
        this.store = store;
    }

    /** call_available, call_busy_queue or call_notavailable_queue. */
    String callAvailability(JsonObject e) {
        String a = Json.str(e, "availability", "call_notavailable_queue");
        if (!a.equals("advisor")) return a;
        JsonObject advisor = store.advisorByNo(Json.str(e, "expertNo"));
        if (advisor == null) return "call_notavailable_queue";
        String status = AdvisorApi.status(advisor);
        if (status.equals("BUSY")) return "call_busy_queue";
        String phone = Json.str(Json.obj(advisor, "services"), AdvisorApi.PHONE);
        return status.equals("FREE") && AdvisorApi.AVAILABLE.equalsIgnoreCase(phone) ? "call_available" : "call_notavailable_queue";
    }

    boolean chatAvailable(JsonObject e) {
        if (!Json.bool(e, "chat", false)) return false;
        JsonObject advisor = store.advisorByNo(Json.str(e, "expertNo"));
        if (advisor == null) return callAvailability(e).equals("call_available");
        return AdvisorApi.status(advisor).equals("FREE")
                && AdvisorApi.AVAILABLE.equalsIgnoreCase(Json.str(Json.obj(advisor, "services"), AdvisorApi.CHAT));
    }

    double rating(JsonObject e) {
        JsonArray r = Json.arr(e, "ratings");
        double sum = 0, n = 0;
        for (int i = 0; i < r.size(); i++) {
            sum += (i + 1) * r.get(i).getAsDouble();
            n += r.get(i).getAsDouble();
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    int ratingCount(JsonObject e) {
        int n = 0;
        for (JsonElement x : Json.arr(e, "ratings")) n += x.getAsInt();
        return n;
    }

    JsonArray products(JsonObject e) {
        JsonArray out = new JsonArray();
        Double strike = Json.str(e, "strikePrice") == null ? null : Json.dbl(e, "strikePrice", 0);
        double call = Json.dbl(e, "callPrice", 0);
        out.add(Json.of("productType", "call", "priceStationary", call, "priceMobile", call,
                "strikeThroughPriceStationary", strike, "strikeThroughPriceMobile", strike,
                "productTypeParentGroup", CALL_GROUP, "availability", availabilityType(callAvailability(e)),
                "timedSlot", new JsonArray(), "packages", new JsonArray(), "packageList", callPackages(e)));
        if (Json.bool(e, "chat", false)) {
            double chat = Json.dbl(e, "chatPrice", call);
            out.add(Json.of("productType", "chat", "priceStationary", chat, "priceMobile", chat,
                    "strikeThroughPriceStationary", null, "strikeThroughPriceMobile", null,
                    "productTypeParentGroup", CHAT_GROUP, "availability", chatAvailable(e) ? "AVAILABLE" : "NOT_AVAILABLE",
                    "timedSlot", new JsonArray(), "packages", new JsonArray(), "packageList", new JsonArray()));
        }
        return out;
    }

    /** The expert's prepaid call packages (minutes for a fixed price), as the details' packageList. */
    static JsonArray callPackages(JsonObject e) {
        JsonArray out = new JsonArray();
        for (JsonObject p : Json.objects(Json.arr(e, "callPackages"))) {
            double price = Json.dbl(p, "price", 0);
            out.add(Json.of("connectionPackageNo", Json.num(p, "connectionPackageNo", 0), "duration", Json.num(p, "duration", 0),
                    "length", Json.num(p, "duration", 0), "priceStationary", price, "priceMobile", price,
                    "strikeThroughPriceStationary", 0, "strikeThroughPriceMobile", 0, "freeMinute", Json.num(p, "freeMinute", 0)));
        }
        return out;
    }

    private static String languages(JsonObject e) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement l : Json.arr(e, "languages")) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(l.getAsString());
        }
        return sb.toString();
    }

    /** The {@code Expert} of a list. Its ratingPercent is what the app shows as the rounded rating (0 to 5). */
    JsonObject listItem(JsonObject e) {
        double rating = rating(e);
        JsonArray partner = new JsonArray();
        return Json.of("listingNo", Json.num(e, "listingNo", 0), "listingId", Json.str(e, "listingId"),
                "expertId", Json.str(e, "expertId"), "expertNo", Json.num(e, "expertNo", 0),
                "product", products(e), "count", Json.num(e, "readings", 0), "callsInQueue", 0,
                "stars", String.valueOf(Math.round(rating)), "expertPhotoPath", store.url(Json.str(e, "photo")),
                "expertCode", Json.str(e, "code"), "expertKeyword", Json.str(e, "expertId"),
                "shortDescription", Json.str(e, "shortDescription"), "partnerNo", partner,
                "ratingAverage", rating, "ratingPercent", Math.round(rating * 2) / 2.0,
                "mainCategoryNo", String.valueOf(Json.arr(e, "categories").size() > 0 ? Json.arr(e, "categories").get(0).getAsInt() : 0),
                "audioAvailable", !Json.str(e, "audioProfile", "").isEmpty(), "audioProfile", Json.str(e, "audioProfile", ""),
                "videoAvailable", !Json.str(e, "videoProfile", "").isEmpty(), "logoPath", new JsonArray(),
                "languages", languages(e), "facePosition", 0.5);
    }

    /** The {@code ExpertDetails} of the listing request; ratingPercent as in the list. */
    JsonObject details(JsonObject e, String memberNo) {
        double rating = rating(e);
        JsonArray r = Json.arr(e, "ratings");
        JsonObject expert = Json.of("expertId", Json.str(e, "expertId"), "expertPhotoPath", store.url(Json.str(e, "photo")),
                "sex", Json.str(e, "sex"), "expertSign", Json.str(e, "expertId"), "expertKeyword", Json.str(e, "expertId"),
                "expertCode", Json.str(e, "code"), "listingNo", Json.array(java.util.Collections.singletonList(Json.el(Json.num(e, "listingNo", 0)))),
                "partnerNo", new JsonArray(), "logoPath", new JsonArray(), "no", Json.num(e, "expertNo", 0));
        JsonArray methods = new JsonArray(), areas = new JsonArray();
        int i = 1;
        for (JsonElement m : Json.arr(e, "adviceMethods")) methods.add(Json.of("id", String.valueOf(i++), "value", m.getAsString()));
        for (JsonElement m : Json.arr(e, "adviceAreas")) areas.add(Json.of("id", String.valueOf(i++), "value", m.getAsString()));
        JsonObject d = Json.of("expert", expert, "listingId", Json.str(e, "listingId"),
                "description", Json.str(e, "description"), "shortDescription", Json.str(e, "shortDescription"),
                "actualAdvice", note(e), "adviceMethod", methods, "adviceArea", areas, "product", products(e),
                "sex", Json.str(e, "sex"), "stars", String.valueOf(Math.round(rating)),
                "countRatings", ratingCount(e), "callsInQueue", callAvailability(e).equals("call_busy_queue") ? 1 : 0,
                "countSuccessfullConnections", Json.num(e, "readings", 0),
                "ratingAverage", rating, "ratingPercent", Math.round(rating * 2) / 2.0,
                "mainCategoryNo", String.valueOf(Json.arr(e, "categories").size() > 0 ? Json.arr(e, "categories").get(0).getAsInt() : 0),
                "audioAvailable", !Json.str(e, "audioProfile", "").isEmpty(), "audioProfile", Json.str(e, "audioProfile", ""),
                "videoProfile", Json.str(e, "videoProfile", ""), "videoAvailable", !Json.str(e, "videoProfile", "").isEmpty(),
                "languages", languages(e), "isFavorite", isFavorite(e, memberNo), "no", Json.num(e, "listingNo", 0),
                "facePosition", 0.5, "interview", Json.str(e, "interview", ""), "ratingList", new JsonArray());
        for (int k = 0; k < 5; k++) d.addProperty("ratings" + (k + 1) + "Count", k < r.size() ? r.get(k).getAsInt() : 0);
        return d;
    }

    /** The status note: an advisor's own note when the expert is a seeded advisor. */
    String note(JsonObject e) {
        JsonObject advisor = store.advisorByNo(Json.str(e, "expertNo"));
        return advisor != null ? Json.str(advisor, "note", "") : Json.str(e, "note", "");
    }

    boolean isFavorite(JsonObject e, String memberNo) {
        JsonObject c = memberNo == null ? null : store.customerByNo(memberNo);
        if (c == null) return false;
        String no = Json.str(e, "listingNo");
        for (JsonElement f : Json.arr(c, "favorites")) {
            if (f.getAsString().equals(no)) return true;
        }
        return false;
    }

    /** Filters of the category request: category number, filter_flag values, listingfilterby. */
    List<JsonObject> select(String category, List<String> flags, String filterBy) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Json.objects(store.list("experts"))) {
            if (category != null && !category.isEmpty() && !inCategory(e, category)) continue;
            boolean ok = true;
            for (String f : flags) {
                String flag = f.toLowerCase(Locale.ROOT);
                if (flag.equals("sex.male") || flag.equals("sex.female")) {
                    ok &= flag.substring(4).equalsIgnoreCase(Json.str(e, "sex"));
                } else if (flag.equals("male") || flag.equals("female")) {
                    ok &= flag.equalsIgnoreCase(Json.str(e, "sex"));
                } else if (!flag.isEmpty()) {
                    boolean speaks = false;
                    for (JsonElement l : Json.arr(e, "languages")) speaks |= l.getAsString().equalsIgnoreCase(flag);
                    ok &= speaks;
                }
            }
            if ("call_less_1".equals(filterBy)) ok &= Json.dbl(e, "callPrice", 99) < 1.0;
            if (ok) out.add(e);
        }
        sort(out);
        return out;
    }

    boolean inCategory(JsonObject e, String category) {
        for (JsonElement c : Json.arr(e, "categories")) {
            if (c.getAsString().equals(category)) return true;
        }
        // a parent category holds its children's experts
        for (JsonObject c : Json.objects(store.list("categories"))) {
            if (category.equals(Json.str(c, "parentCategoryNo"))) {
                for (JsonElement x : Json.arr(e, "categories")) {
                    if (x.getAsString().equals(Json.str(c, "no"))) return true;
                }
            }
        }
        return false;
    }

    /** Available first, then busy, then offline; within each, the better rating first. */
    void sort(List<JsonObject> list) {
        list.sort(Comparator.comparingInt((JsonObject e) -> rank(callAvailability(e)))
                .thenComparing(Comparator.comparingDouble((JsonObject e) -> rating(e)).reversed())
                .thenComparingLong(e -> Json.num(e, "listingNo", 0)));
    }

    private static int rank(String availability) {
        switch (availability) {
            case "call_available":
                return 0;
            case "call_busy_queue":
                return 1;
            default:
                return 2;
        }
    }

    /** Experts whose name, keyword, methods or areas contain the text. */
    List<JsonObject> search(String text) {
        List<JsonObject> out = new ArrayList<>();
        String t = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        for (JsonObject e : Json.objects(store.list("experts"))) {
            StringBuilder hay = new StringBuilder(Json.str(e, "expertId", "")).append(' ')
                    .append(Json.str(e, "shortDescription", "")).append(' ');
            for (JsonElement m : Json.arr(e, "adviceMethods")) hay.append(m.getAsString()).append(' ');
            for (JsonElement m : Json.arr(e, "adviceAreas")) hay.append(m.getAsString()).append(' ');
            if (t.isEmpty() || hay.toString().toLowerCase(Locale.ROOT).contains(t)) out.add(e);
        }
        sort(out);
        return out;
    }

    /** ISO 639-3 codes of the GraphQL Language enum for the seed's language names. */
    private static String iso(String language) {
        switch (language.toLowerCase(Locale.ROOT)) {
            case "german":
                return "DEU";
            case "english":
                return "ENG";
            case "french":
                return "FRA";
            case "italian":
                return "ITA";
            default:
                return language.length() >= 3 ? language.substring(0, 3).toUpperCase(Locale.ROOT) : language;
        }
    }

    /** The listing of the GraphQL API (ExpertListing) and of the search completion (ContentItemForList). */
    JsonObject contentItem(JsonObject e, String memberNo) {
        double rating = rating(e);
        JsonArray products = new JsonArray();
        for (JsonObject p : Json.objects(products(e))) {
            products.add(Json.of("__typename", "Product", "type", Json.str(p, "productType").toUpperCase(Locale.ROOT),
                    "availability", Json.str(p, "availability"),
                    "price", Json.of("__typename", "Price", "price", Json.dbl(p, "priceMobile", 0),
                            "strikethroughPrice", p.get("strikeThroughPriceMobile")),
                    "productTypeParentGroup", Json.num(p, "productTypeParentGroup", 0), "packageList", new JsonArray()));
        }
        JsonArray methods = new JsonArray(), areas = new JsonArray(), languages = new JsonArray();
        int i = 1;
        for (JsonElement m : Json.arr(e, "adviceMethods")) methods.add(Json.of("__typename", "AdviceMethod", "id", String.valueOf(i++), "value", m.getAsString()));
        for (JsonElement m : Json.arr(e, "adviceAreas")) areas.add(Json.of("__typename", "AdviceArea", "id", String.valueOf(i++), "value", m.getAsString()));
        for (JsonElement l : Json.arr(e, "languages")) languages.add(iso(l.getAsString()));
        JsonArray buckets = new JsonArray();
        JsonArray r = Json.arr(e, "ratings");
        for (int k = 0; k < r.size(); k++) buckets.add(Json.of("__typename", "RatingBucket", "ratingValue", k + 1, "ratingCount", r.get(k).getAsInt()));
        JsonObject ratingAverage = Json.of("__typename", "RatingAverage", "ratingValue", rating, "ratingRounded", Math.round(rating * 2) / 2.0);
        JsonArray media = new JsonArray();
        media.add(Json.of("__typename", "MultimediaProfile", "multimediaType", "PROFILE_PHOTO", "url", store.url(Json.str(e, "photo"))));
        if (!Json.str(e, "audioProfile", "").isEmpty()) media.add(Json.of("__typename", "MultimediaProfile", "multimediaType", "AUDIO", "url", Json.str(e, "audioProfile")));
        if (!Json.str(e, "videoProfile", "").isEmpty()) media.add(Json.of("__typename", "MultimediaProfile", "multimediaType", "VIDEO", "url", Json.str(e, "videoProfile")));
        JsonObject detail = Json.of("__typename", "ListingDetail", "adviceMethods", methods, "adviceAreas", areas,
                "customAttributes", new JsonArray(),
                "personalNote", Json.of("__typename", "PersonalNote", "text", note(e), "textTimestamp", noteTime(e)),
                "multimediaProfile", media, "expertCode", Json.str(e, "code"),
                "description", Json.str(e, "description"),
                "rating", Json.of("__typename", "Rating", "ratingAverage", ratingAverage, "ratingCount", ratingCount(e),
                        "ratingBuckets", buckets, "reviews", Json.of("__typename", "Reviews", "content", Json.arr(e, "reviews").deepCopy())),
                "interview", Json.str(e, "interview", ""), "seminars", new JsonArray(), "qualifications", new JsonArray());
        return Json.of("__typename", "ExpertListing", "listingNo", Json.str(e, "listingNo"),
                "displayName", Json.str(e, "expertId"), "titleDescription", Json.str(e, "shortDescription"),
                "photo", store.url(Json.str(e, "photo", "")), "products", products, "numberOfReadings", Json.num(e, "readings", 0),
                "listingDetail", detail, "languages", languages, "ratingAverage", ratingAverage, "tags", new JsonArray(),
                "expertNo", Json.num(e, "expertNo", 0), "isFavorite", isFavorite(e, memberNo),
                "facePosition", 0.5);
    }

    private Long noteTime(JsonObject e) {
        JsonObject advisor = store.advisorByNo(Json.str(e, "expertNo"));
        JsonObject holder = advisor != null ? advisor : e;
        return holder.has("noteTime") ? Json.num(holder, "noteTime", 0) : null;
    }

    static String availabilityType(String productAvailability) {
        return productAvailability != null && productAvailability.endsWith("_available") ? "AVAILABLE"
                : productAvailability != null && productAvailability.contains("busy") ? "BUSY" : "NOT_AVAILABLE";
    }
}
