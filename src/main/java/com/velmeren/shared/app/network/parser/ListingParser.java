/*
 * Reads two fields from a listing JSON object: the product type's parent group as an int, and the
 * availability string mapped onto a CallAvailability value.
 */
package com.velmeren.shared.app.network.parser;

import com.velmeren.shared.app.model.expert.CallAvailability;
import com.google.gson.JsonObject;

public class ListingParser {
    public static final float INVALID = -1;

    public static int getProductTypeParentGroup(JsonObject listing) {
        return listing.get("productTypeParentGroup").getAsInt();
    }

    public static CallAvailability getAvailability(JsonObject listing) {
        CallAvailability result = CallAvailability.OFFLINE;

        // Unknown strings fall back to OFFLINE, just like "call_notavailable_queue", while a
        // missing "availability" key makes listing.get return null, so the call throws.
        String availability = listing.get("availability").getAsString();
        switch (availability) {
            case "call_available":
                result = CallAvailability.AVAILABLE;
                break;
            case "call_notavailable_queue":
                result = CallAvailability.OFFLINE;
                break;
            case "call_busy_queue":
                result = CallAvailability.QUEUE;
                break;
        }

        return result;
    }
}
